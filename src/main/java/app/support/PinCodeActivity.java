package app.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.applock.AppLockActivity;
import app.applock.DrawableRes;
import app.applock.IdRes;
import app.applock.LayoutRes;
import app.applock.StringRes;

import broadcast.LocalBroadcastHub;

/**
 * The PIN screen. The extra "type" picks the job: 0 enables the lock (a new PIN entered twice),
 * 1 disables it (the current PIN), 2 changes it (the current PIN, then a new one twice) and 4
 * unlocks the app. The PIN has four digits and is kept by the shared AppLockManager (appLock).
 * A finished job ends with RESULT_OK.
 */
public abstract class PinCodeActivity extends AppLockActivity implements View.OnClickListener {
    public static final String BROADCAST_ACTION = "app.support.PinCodeActivity.CANCEL";

    /**
     * The digit keys, in digit order.
     */
    private static final int[] DIGIT_BUTTONS = {IdRes.pin_code_button_0, IdRes.pin_code_button_1,
            IdRes.pin_code_button_2, IdRes.pin_code_button_3, IdRes.pin_code_button_4, IdRes.pin_code_button_5,
            IdRes.pin_code_button_6, IdRes.pin_code_button_7, IdRes.pin_code_button_8, IdRes.pin_code_button_9};

    public int type;
    public String pinCode = "";
    /**
     * The new PIN's first entry while it waits for the second one.
     */
    public String firstPinCode;
    public TextView stepText;
    public LinearLayout roundView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_pin_code);
        type = getIntent().getIntExtra("type", 4);
        stepText = findViewById(IdRes.pin_code_step_textview);
        roundView = findViewById(IdRes.pin_code_round_view);
        ImageView logoView = findViewById(IdRes.pin_code_logo_imageview);
        logoView.setImageResource(appLock.preferences.getInt("LOGO_ID_PREFERENCE_KEY", 0));
        TextView forgotText = findViewById(IdRes.pin_code_forgot_textview);
        forgotText.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        forgotText.setOnClickListener(this);
        for (int id : DIGIT_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(IdRes.pin_code_button_clear).setOnClickListener(this);
        showStep();
    }

    /**
     * Shown when the user taps "forgot" on a screen that asks for the current PIN.
     */
    public abstract void showForgotDialog();

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.pin_code_forgot_textview) {
            showForgotDialog();
            return;
        }
        if (id == IdRes.pin_code_button_clear) {
            if (pinCode.length() > 0) {
                pinCode = pinCode.substring(0, pinCode.length() - 1);
            }
        } else {
            for (int digit = 0; digit < DIGIT_BUTTONS.length; digit++) {
                if (DIGIT_BUTTONS[digit] == id) {
                    pinCode = pinCode + digit;
                }
            }
        }
        showDots();
        if (pinCode.length() == roundView.getChildCount()) {
            onPinEntered(pinCode);
        }
    }

    public void onPinEntered(String pin) {
        pinCode = "";
        switch (type) {
            case 0:
                if (firstPinCode == null) {
                    firstPinCode = pin;
                } else if (firstPinCode.equals(pin)) {
                    appLock.setPasscode(pin);
                    appLock.lockApp();
                    setResult(RESULT_OK);
                    finish();
                    return;
                } else {
                    // The two entries differ: start again from the first one
                    firstPinCode = null;
                    onWrongPin();
                }
                break;
            case 1:
                if (appLock.checkPasscode(pin)) {
                    appLock.setPasscode(null);
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                onWrongPin();
                break;
            case 2:
                if (appLock.checkPasscode(pin)) {
                    // The current PIN is right: go on as when enabling
                    type = 0;
                } else {
                    onWrongPin();
                }
                break;
            default:
                if (appLock.checkPasscode(pin)) {
                    appLock.lockApp();
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                onWrongPin();
                break;
        }
        showStep();
    }

    public void onWrongPin() {
        // The dots shake five times
        TranslateAnimation shake = new TranslateAnimation(0, 16, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(5));
        roundView.startAnimation(shake);
    }

    public void showStep() {
        switch (type) {
            case 0:
                stepText.setText(firstPinCode == null ? StringRes.pin_code_step_create : StringRes.pin_code_step_enable_confirm);
                break;
            case 1:
                stepText.setText(StringRes.pin_code_step_disable);
                break;
            case 2:
                stepText.setText(StringRes.pin_code_step_change);
                break;
            default:
                stepText.setText(StringRes.pin_code_step_unlock);
                break;
        }
        showDots();
    }

    public void showDots() {
        for (int i = 0; i < roundView.getChildCount(); i++) {
            ((ImageView) roundView.getChildAt(i)).setImageResource(i < pinCode.length() ? DrawableRes.pin_code_round_full : DrawableRes.pin_code_round_empty);
        }
    }

    /**
     * Leaving the unlock screen closes the app instead of showing it unlocked: the broadcast
     * finishes the lockable activities, finishAffinity the rest of the task.
     */
    @Override
    public void onBackPressed() {
        if (type == 4) {
            LocalBroadcastHub.getInstance(this).sendBroadcast(new Intent(BROADCAST_ACTION));
            finishAffinity();
            return;
        }
        super.onBackPressed();
    }
}
