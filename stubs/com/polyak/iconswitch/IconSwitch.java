package com.polyak.iconswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Stand-in for the IconSwitch library's two-sided switch: the thumb rests on the LEFT or the
 * RIGHT side, and the listener is told the side after each change.
 */
public class IconSwitch extends SwitchCompat {

    public enum Checked {
        LEFT,
        RIGHT
    }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    public IconSwitch(Context context) {
        super(context);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckedChangeListener(final CheckedChangeListener listener) {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckChanged(getChecked());
                }
            }
        });
    }

    public Checked getChecked() {
        return isChecked() ? Checked.RIGHT : Checked.LEFT;
    }

    public void setChecked(Checked checked) {
        setChecked(checked == Checked.RIGHT);
    }
}
