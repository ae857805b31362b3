/*
 * Toggles the soft keyboard through the input method manager whenever the edit dialog is
 * dismissed, whether by the close button, a finished update or delete, or a cancel, undoing the
 * forced show made on opening.
 */
package app.maintenance.message;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnDismissListener implements DialogInterface.OnDismissListener {
    final EditMessageClickListener editListener;
    final InputMethodManager inputMethodManager;
    HideKeyboardOnDismissListener(EditMessageClickListener editListener, InputMethodManager inputMethodManager){
        this.editListener = editListener;
        this.inputMethodManager = inputMethodManager;
    }

    public void onDismiss(DialogInterface dialog){
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }
}
