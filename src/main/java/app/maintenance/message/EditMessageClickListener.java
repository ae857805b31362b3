/*
 * Opens a dialog to edit one message when its card is tapped. The edit box starts with the message
 * comment, and the update, delete and close buttons get listeners that hold this object to reach
 * the adapter's repository, its context and the message. Cancel and dismiss listeners toggle the
 * soft keyboard, which is forced open once the dialog shows.
 */
package app.maintenance.message;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail.MaintenanceMessageActivity;
import com.melrerex.residentapp.Data.Model.MaintenanceRequest.Message;

class EditMessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter; final Message message;
    EditMessageClickListener(MessageAdapter adapter, Message message) { this.adapter = adapter; this.message=message; }

    /** A failed update or delete shows its error over the dialog, which stays open. */
    void showError(Exception e) {
        ((MaintenanceMessageActivity)adapter.context).showLoadError(e);
    }

    @Override
    public void onClick(View v) {

        // A new dialog is built on each tap, so every open starts from the message's current
        // comment.
        Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.a_message_detail);

        EditText edtMessage = dialog.findViewById(R.id.edtMessage);
        edtMessage.setText(message.getComment());

        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        Button btnDelete = dialog.findViewById(R.id.btnDelete);
        Button btnClose = dialog.findViewById(R.id.btnClose);

        btnUpdate.setOnClickListener(new UpdateMessageClickListener(this, edtMessage, dialog));
        btnDelete.setOnClickListener(new DeleteMessageClickListener(this, edtMessage, dialog));
        btnClose.setOnClickListener(new CloseDialogClickListener(this, dialog));

        // One InputMethodManager is shared by the show step below and by both dialog listeners.
        InputMethodManager inputMethodManager = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        dialog.setOnCancelListener(new HideKeyboardOnCancelListener(this, inputMethodManager));
        dialog.setOnDismissListener(new HideKeyboardOnDismissListener(this, inputMethodManager));

        dialog.show();
        // Focus and the forced keyboard are requested only once the dialog is actually showing, so
        // the keyboard is not forced open with no dialog to close it.
        if(dialog.isShowing()) {
            edtMessage.requestFocus();
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
