package boom;

import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Stand-in for the BoomMenu library's builder of one round piece: its text, picture and colours.
 */
public class CircleButtonBuilder {
    public String text;
    public int buttonRadius;
    public int textSize = 10;
    public int textPadding;
    public int maxLines = 1;
    public Typeface typeface;
    public Rect imageRect;
    public int normalColorRes;
    public int textColorRes;
    public int pieceColorRes;
    public int normalImageRes;

    public final CircleButtonBuilder normalText(String text) {
        this.text = text;
        return this;
    }

    public final CircleButtonBuilder imageRect(Rect imageRect) {
        this.imageRect = imageRect;
        return this;
    }

    public final CircleButtonBuilder normalColorRes(int normalColorRes) {
        this.normalColorRes = normalColorRes;
        return this;
    }

    public final CircleButtonBuilder textColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
        return this;
    }

    public final CircleButtonBuilder pieceColorRes(int pieceColorRes) {
        this.pieceColorRes = pieceColorRes;
        return this;
    }

    public final CircleButtonBuilder normalImageRes(int normalImageRes) {
        this.normalImageRes = normalImageRes;
        return this;
    }
}
