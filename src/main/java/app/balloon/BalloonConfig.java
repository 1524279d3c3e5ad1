/*
 * Holds a balloon's look and layout settings. Most are fixed in dp when the config is built, and a
 * few mutable ones are pushed by setters to a live balloon. The balloon is reached only through a
 * weak reference, so each setter first resolves it with getBalloon. If the balloon still exists,
 * the setter copies the new value onto the matching Balloon field and asks it to reapply. Every
 * setter returns early when the value is unchanged, so a repeated call causes no re-layout.
 */
package app.balloon;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.drawable.BalloonBackground;
import app.util.UiUtils;

public abstract class BalloonConfig {
	/**
	 * While this is null or its target has been collected, the setters update only this config and
	 * never touch a balloon.
	 */
	public WeakReference balloonRef;
	public OnBalloonClickListener listener;
	public String text;
	public BalloonBackground backgroundDrawable = null;
	public int backgroundColor = -1;
	public int colorRes = 0;
	/**
	 * Shadow, corner and size values go through UiUtils.dp once at construction, so they stay
	 * fixed for the life of the config.
	 */
	public final int shadowX = UiUtils.dp(0.0F);
	public final int shadowY = UiUtils.dp(3.0F);
	public final int shadowRadius = UiUtils.dp(8.0F);
	public final int shadowColor = Color.parseColor("#88757575");
	public final int cornerRadius = UiUtils.dp(5.0F);
	public int tintColor = 0;
	public Rect bounds = new Rect(UiUtils.dp(10.0F), UiUtils.dp(10.0F), UiUtils.dp(70.0F), UiUtils.dp(70.0F));
	public final Rect padding = new Rect(0, 0, 0, 0);
	public final int widthFlag;
	public final int heightFlag;
	public final int gravityFlag;
	public final Rect marginRect;
	public final Rect emptyRect;
	public Typeface typeface;
	public final int maxLines;
	public final int textGravity;
	public final TextUtils.TruncateAt ellipsizeMode;
	public int textSize;
	public int textPadding;
	public final int maxWidth;
	public final int arrowSize;
	public final boolean autoHide;
	public final int maxHeight;
	public int alignment;
	public final int minWidthPx;
	public final int minHeightPx;
	public int arrowHeight;
	public final int screenMaxWidth;
	public final int screenMaxHeight;
	public final int gap;
	public final boolean cancelable;

	public BalloonConfig() {
		widthFlag = -1;
		heightFlag = -1;
		gravityFlag = -1;
		marginRect = new Rect(UiUtils.dp(15.0F), UiUtils.dp(52.0F), UiUtils.dp(65.0F), UiUtils.dp(72.0F));
		emptyRect = new Rect(0, 0, 0, 0);
		typeface = null;
		maxLines = 1;
		textGravity = 17;
		ellipsizeMode = TextUtils.TruncateAt.MARQUEE;
		textSize = 10;
		new Rect(UiUtils.dp(70.0F), UiUtils.dp(35.0F), UiUtils.dp(280.0F), UiUtils.dp(55.0F));
		new Rect(0, 0, 0, 0);
		TextUtils.TruncateAt at = TextUtils.TruncateAt.MARQUEE;
		textPadding = UiUtils.dp(5.0F);
		maxWidth = UiUtils.dp(80.0F);
		arrowSize = UiUtils.dp(20.0F);
		autoHide = true;
		maxHeight = UiUtils.defaultLength();
		alignment = 0;
		minWidthPx = UiUtils.defaultLength();
		minHeightPx = UiUtils.defaultLength();
		arrowHeight = UiUtils.dp(40.0F);
		screenMaxWidth = UiUtils.dp(300.0F);
		screenMaxHeight = UiUtils.dp(60.0F);
		gap = UiUtils.dp(5.0F);
		cancelable = true;
	}

	// The balloon this config is attached to, or null once it is gone.
	public final Balloon getBalloon() {
		Reference ref = balloonRef;
		if (ref != null) {
			return (Balloon) ref.get();
		}
		return null;
	}

	public final void setBounds(Rect bounds) {
		// This compares references, not contents, so passing a new Rect with the same coordinates
		// still reassigns it and calls applyBounds.
		if (this.bounds != bounds) {
			this.bounds = bounds;
			Balloon balloon = getBalloon();
			if (balloon != null) {
				// The field is assigned first, so applyBounds runs while the balloon already holds
				// the new rectangle.
				balloon.bounds = bounds;
				balloon.applyBounds();
			}
		}
	}

	public final void setAlignment(int alignment) {
		if (this.alignment != alignment) {
			this.alignment = alignment;
			Balloon balloon = getBalloon();
			if (balloon != null) {
				balloon.alignment = alignment;
				balloon.applyAlignment();
			}
		}
	}

	public final void setTintColor(int tintColor) {
		if (this.tintColor != tintColor) {
			this.tintColor = tintColor;
			Balloon balloon = getBalloon();
			if (balloon != null) {
				balloon.tintColor = tintColor;
				// Only a vertical balloon whose tint is not suppressed receives tintColor. In the
				// other three cases UiUtils.applyTint is called with 0.
				if (balloon.vertical) {
					if (balloon.tintSuppressed) {
						UiUtils.applyTint(0, balloon.tintView);
					} else {
						UiUtils.applyTint(tintColor, balloon.tintView);
					}
				} else if (balloon.tintSuppressed) {
					UiUtils.applyTint(0, balloon.tintView);
				} else {
					UiUtils.applyTint(0, balloon.tintView);
				}
			}
		}
	}

	public final void setColorRes(int colorRes) {
		if (this.colorRes != colorRes) {
			this.colorRes = colorRes;
			Balloon balloon = getBalloon();
			if (balloon != null) {
				balloon.colorRes = colorRes;
			}
			// The background is updated even when the balloon is gone, because this config holds
			// the drawable directly rather than through the weak reference.
			BalloonBackground background = backgroundDrawable;
			if (background != null) {
				background.setColorRes(colorRes);
			}
		}
	}
}
