package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import boom.CircleButtonBuilder;

/**
 * Stand-in for the BoomMenu library's button: a round button that, when clicked or boomed, opens
 * its pieces (one per added builder) in a dialog and tells the listener which piece was clicked.
 */
public class BoomMenuButton extends FrameLayout implements View.OnClickListener {
    private final List<CircleButtonBuilder> builders = new ArrayList<>();
    private final GradientDrawable background = new GradientDrawable();
    private OnBoomListener onBoomListener;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.DKGRAY);
        setBackground(background);
        TextView label = new TextView(context);
        label.setText("+");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        // Always DOT_9 (nine pieces) in this stub, whatever the layout or attributes, unlike the
        // library, which returns the piece place set on the button.
        return PiecePlaceEnum.DOT_9;
    }

    public void addBuilder(CircleButtonBuilder builder) {
        builders.add(builder);
    }

    public void setNormalColor(int color) {
        background.setColor(color);
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    @Override
    public void onClick(View view) {
        boom();
    }

    /**
     * Opens the pieces. Clicking one closes them and reports its index.
     */
    public void boom() {
        // The library animates its pieces out around the button; this stub lists them top to
        // bottom in a plain Dialog instead.
        Context context = getContext();
        final Dialog dialog = new Dialog(context);
        LinearLayout pieces = new LinearLayout(context);
        pieces.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        pieces.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            CircleButtonBuilder builder = builders.get(i);
            TextView piece = new TextView(context);
            piece.setText(builder.text);
            piece.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
            piece.setMaxLines(builder.maxLines);
            piece.setTypeface(builder.typeface);
            piece.setGravity(Gravity.CENTER_VERTICAL);
            piece.setPadding(padding, padding, padding, padding);
            piece.setCompoundDrawablePadding(padding);
            if (builder.textColorRes != 0) {
                piece.setTextColor(ContextCompat.getColor(context, builder.textColorRes));
            }
            GradientDrawable pieceBackground = new GradientDrawable();
            pieceBackground.setCornerRadius(builder.buttonRadius);
            if (builder.normalColorRes != 0) {
                pieceBackground.setColor(ContextCompat.getColor(context, builder.normalColorRes));
            }
            piece.setBackground(pieceBackground);
            if (builder.normalImageRes != 0) {
                Drawable image = ContextCompat.getDrawable(context, builder.normalImageRes);
                if (image != null) {
                    int size = builder.imageRect != null ? builder.imageRect.width() : image.getIntrinsicWidth();
                    image.setBounds(0, 0, size, size);
                    piece.setCompoundDrawables(image, null, null, null);
                }
            }
            piece.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onBoomListener != null) {
                        // The library's listener also receives the clicked boom button; this stub
                        // passes only the index.
                        onBoomListener.onClicked(index);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = padding;
            pieces.addView(piece, params);
        }
        dialog.setContentView(pieces);
        dialog.show();
    }
}
