/*
 * Dismisses the edit dialog when its close button is tapped; the dismiss listener set on that
 * dialog then handles the soft keyboard.
 */
package app.maintenance.message;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final EditMessageClickListener editListener; final Dialog dialog;
    CloseDialogClickListener(EditMessageClickListener editListener, Dialog dialog){
        this.editListener = editListener;
        this.dialog = dialog;
    }

    public void onClick(View v){
        dialog.dismiss();
    }
}
