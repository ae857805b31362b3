/*
 * Handles the dialog's delete button by asking the adapter's repository to delete the message by
 * its request id and message id. On success it dismisses the dialog and has the hosting
 * MaintenanceMessageActivity reload its messages; on error the dialog stays open.
 */
package app.maintenance.message;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail.MaintenanceMessageActivity;

class DeleteMessageClickListener implements View.OnClickListener {
    final EditMessageClickListener editListener; final EditText text; final Dialog dialog;
    DeleteMessageClickListener(EditMessageClickListener editListener, EditText text, Dialog dialog){
        this.editListener = editListener;
        this.text = text;
        this.dialog = dialog;
    }

    /**
     * adapter.context must be a MaintenanceMessageActivity, or this cast throws.
     */
    private void onMessageDeleted(Dialog dialog, String response) {
        dialog.dismiss();
        ((MaintenanceMessageActivity)editListener.adapter.context).loadMessages();
    }

    public void onClick(View v){
        String comment = text.getText().toString();
        // An empty text box blocks the delete, although the text itself is not sent.
        if(!comment.isEmpty()){
            this.editListener.adapter.api.deleteMessage(editListener.adapter.context, editListener.message.getRequestId(), editListener.message.getId(),(response) -> onMessageDeleted(dialog, response),
                    //error response: shown over the dialog, which stays open
                    (error) -> editListener.showError(error)
            );
        }
    }
}
