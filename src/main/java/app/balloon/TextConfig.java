/*
 * Adds a text setter that stores the string and, for a live balloon, copies it over and lays it
 * out again.
 */
package app.balloon;

public abstract class TextConfig extends BalloonConfig {

	public final void setText(String text) {
		String current = this.text;
		// When current is null the text is always reassigned, even if the new text is also null.
		// Otherwise equal strings skip the update.
		if (current == null || !current.equals(text)) {
			this.text = text;
			Balloon balloon = getBalloon();
			if (balloon != null) {
				balloon.text = text;
				boolean prevVertical = balloon.vertical;
				if (prevVertical) {
					balloon.relayoutText();
				} else {
					balloon.relayout();
				}

			}
		}
	}
}
