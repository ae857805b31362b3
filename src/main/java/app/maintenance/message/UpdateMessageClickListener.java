/*
 * Handles the dialog's update button by sending the edited text with the message's request id and
 * id to the adapter's repository. On success it dismisses the dialog and has the hosting
 * MaintenanceMessageActivity reload its messages. An empty box sends nothing, and errors go to
 * showError while the dialog stays open.
 */
package app.maintenance.message;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melrerex.residentapp.Activity.Maintenance.MaintenanceDetail.MaintenanceMessageActivity;

class UpdateMessageClickListener implements View.OnClickListener {
    final EditMessageClickListener editListener; final EditText text; final Dialog dialog;
    UpdateMessageClickListener(EditMessageClickListener editListener, EditText text, Dialog dialog){
        this.editListener = editListener;
        this.text = text;
        this.dialog = dialog;
    }

    /**
     * adapter.context must be a MaintenanceMessageActivity, or this cast throws.
     */
    private void onMessageUpdated(Dialog dialog, String response) {
        dialog.dismiss();
        ((MaintenanceMessageActivity)editListener.adapter.context).loadMessages();
    }

    public void onClick(View v){
        String comment = text.getText().toString();
        if(!comment.isEmpty()){
            // The text is read again here; it equals comment, as both reads happen within the same
            // click.
            this.editListener.adapter.api.updateMessage(editListener.adapter.context, editListener.message.getRequestId(), editListener.message.getId(), text.getText().toString(),(response) -> onMessageUpdated(dialog, response),
                    //error response: shown over the dialog, which stays open
                    (error) -> editListener.showError(error)
            );
        }
    }
}
