/*
 * Passes each message-thread and request operation straight to one MaintenanceApi held by the
 * repository. The caller's context and callbacks go through unchanged, so every result and error
 * arrives from that API, and the repository keeps no state of its own.
 */
package repository;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.MaintenanceRequest.MaintenanceRequest;

import app.maintenance.api.MaintenanceApi;
import repository.BaseRepository.ErrorCallback;
import repository.BaseRepository.SuccessCallback;

/**
 * A maintenance request and its message thread, through MaintenanceApi. Fetched messages are kept
 * in Message's shared list; the success callbacks receive the reply's state.
 */
public class MessageRepository {
    /**
     * Created with the repository and shared by every method below. None of them adds checks
     * before or after the call it forwards.
     */
    private final MaintenanceApi api = new MaintenanceApi();

    public void fetchMessages(Context context, int requestId, SuccessCallback<String> success, ErrorCallback error) {
        api.getComments(context, requestId, success, error);
    }

    public void sendMessage(Context context, int requestId, String text, SuccessCallback<String> success, ErrorCallback error) {
        api.addComment(context, requestId, text, success, error);
    }

    /**
     * Here the request id is a String, whereas fetch and send take an int. Both ids are passed on
     * exactly as given.
     */
    public void updateMessage(Context context, String requestId, String messageId, String text, SuccessCallback<String> success, ErrorCallback error) {
        api.updateComment(context, requestId, messageId, text, success, error);
    }

    public void deleteMessage(Context context, String requestId, String messageId, SuccessCallback<String> success, ErrorCallback error) {
        api.deleteComment(context, requestId, messageId, success, error);
    }

    /**
     * This is the only call here whose success callback receives a MaintenanceRequest rather than
     * a String.
     */
    public void fetchRequest(Context context, int requestId, SuccessCallback<MaintenanceRequest> success, ErrorCallback error) {
        api.getRequest(context, requestId, success, error);
    }
}
