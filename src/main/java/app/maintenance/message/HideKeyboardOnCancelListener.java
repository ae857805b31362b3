/*
 * Toggles the soft keyboard through the input method manager when the edit dialog is cancelled, as
 * by a back press or a tap outside, to undo the forced show made when the dialog opened.
 */
package app.maintenance.message;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnCancelListener implements DialogInterface.OnCancelListener {
    final EditMessageClickListener editListener;
    final InputMethodManager inputMethodManager;
    HideKeyboardOnCancelListener(EditMessageClickListener editListener, InputMethodManager inputMethodManager){
        this.editListener = editListener;
        this.inputMethodManager = inputMethodManager;
    }

    public void onCancel(DialogInterface dialog){
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }
}
