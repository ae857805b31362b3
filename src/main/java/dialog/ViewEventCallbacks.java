/*
 * Builds a MessageDialog that keeps its title and message in its arguments and its listener in a
 * field. The dialog's OK button passes the dialog to the listener.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Message dialogs whose button reports to a listener.
 */
public final class ViewEventCallbacks {

    /** Hears the dialog's button; by default it only closes the dialog. */
    public interface ViewEventListener {
        default void onDialogButton(DialogFragment dialog) {
        }
    }

    public static DialogFragment createMessageDialog(String title, String message, ViewEventListener listener) {
        MessageDialog dialog = new MessageDialog();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        // The title and message go in the arguments, which a DialogFragment keeps when it is
        // recreated. The listener is a plain field and is not kept, so on a recreated dialog the
        // button only closes it.
        dialog.setArguments(arguments);
        dialog.listener = listener;
        return dialog;
    }

    public static class MessageDialog extends DialogFragment {
        ViewEventListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // With a null listener, the button only closes the dialog.
                    if (listener != null) listener.onDialogButton(this);
                })
                .create();
        }
    }

    private ViewEventCallbacks() {}
}
