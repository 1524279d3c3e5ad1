/*
 * Replaces the forgot-PIN step of PinCodeActivity with a question dialog. The answer is compared
 * without regard to case against the stored one. A match clears the passcode, returns RESULT_OK
 * and closes the screen, while a wrong answer only shows a toast.
 */
package com.belrevia.calendar.pinlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.R;

import com.androidapps.apptools.text.ProductRegular;

import app.di.AppUtils;
import app.support.PinCodeActivity;
import app.util.ToastUtils;

/**
 * The app's PIN screen. It adds the "forgot PIN" recovery: the question and answer that
 * MainActivity saved in "dfPinRecovery"; the right answer removes the PIN.
 */
public class CustomPinActivity extends PinCodeActivity {

    public ProductRegular pinLabel;
    public EditText pinInput;
    public SharedPreferences pinPreferences;

    @Override
    public void showForgotDialog() {
        // The preferences are kept in a field so the OK button's lambda can read the stored answer
        // when it is clicked, not when the dialog is built.
        pinPreferences = getSharedPreferences("dfPinRecovery", Context.MODE_PRIVATE);
        String question = pinPreferences.getString("recovery_question", "");
        // An empty question is read as "recovery never set up": the user gets a hint and no dialog
        // opens.
        if (question.equals("")) {
            ToastUtils.show(Toast.LENGTH_SHORT, this, getResources().getString(R.string.recovery_not_set_hint));
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_pin_lock_recovery, null);
        pinLabel = view.findViewById(R.id.tv_question);
        pinInput = view.findViewById(R.id.et_answer);
        pinLabel.setText(question);
        new AlertDialog.Builder(this)
                .setTitle(R.string.pin_recovery_header_hint)
                .setView(view)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    // The check ignores case, so an answer typed as "paris" matches a stored
                    // "Paris".
                    if (AppUtils.getText(pinInput).equalsIgnoreCase(pinPreferences.getString("recovery_answer", ""))) {
                        // A null passcode removes the PIN lock, so the app no longer asks for a
                        // PIN.
                        appLock.setPasscode(null);
                        ToastUtils.show(Toast.LENGTH_LONG, this, getResources().getString(R.string.recovery_success_hint));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // The dialog still closes after a wrong answer, because an AlertDialog
                        // button dismisses it by default, so the user must open it again to retry.
                        ToastUtils.show(Toast.LENGTH_SHORT, this, getResources().getString(R.string.recovery_wrong_answer_text));
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }
}
