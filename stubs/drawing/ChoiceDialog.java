package drawing;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the DrawView library's choice dialog: a titled list of choices; the tapped one goes
 * to listener by its position.
 */
public class ChoiceDialog extends DialogFragment {

    /** Told which choice was tapped. */
    public interface OnChoiceListener {
        void onChoiceSelected(int position, String choice);
    }

    public OnChoiceListener listener;

    public static ChoiceDialog newInstance(String title, String... choices) {
        ChoiceDialog dialog = new ChoiceDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("choices", choices);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] choices = requireArguments().getStringArray("choices");
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setItems(choices, (dialog, which) -> {
                    if (listener != null) {
                        listener.onChoiceSelected(which, choices[which]);
                    }
                })
                .create();
    }
}
