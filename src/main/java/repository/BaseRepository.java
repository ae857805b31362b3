package repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.error.ErrorMessage;
import app.error.InvalidResponseException;
import app.error.TextErrorMessage;
import app.error.UnauthorizedError;

/**
 * Base of the API classes: the callback types they report through, the connection check that
 * runs before each request, and the mapping of a reply's failed state to an error.
 */
public abstract class BaseRepository {

    public interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    public interface ErrorCallback {
        void onError(Exception e);
    }

    /**
     * A JSONException thrown here reaches the error callback through parseStateReply.
     */
    public interface ReplyReader<T> {
        T read(JSONObject reply) throws JSONException;
    }

    public interface ContextAction {
        void run(Context context);
    }

    /**
     * Runs the action with the context, or with null when the device has no connection, so that
     * the action reports NoConnectionException instead of sending the request.
     */
    protected static void runWithContext(Context context, ContextAction action) {
        // The action runs even when offline, with null in place of the context, so every action
        // must check for null before using it.
        action.run(isConnected(context) ? context : null);
    }

    private static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the service and the active network may be absent; either one counts as not
        // connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A state of 401 means the session is no longer valid; any other failed state carries the
     * server's message.
     */
    protected static ErrorMessage createError(int state, String message) {
        if (state == 401) {
            return new UnauthorizedError();
        }
        return new TextErrorMessage(message);
    }

    /**
     * Reads a reply whose "state" 200 means success: the reader's result goes to success; another
     * state goes to error as createError gives it, and a reply that is not a JSON object as
     * InvalidResponseException.
     */
    protected static <T> void parseStateReply(String body, ReplyReader<T> reader, SuccessCallback<T> success, ErrorCallback error) {
        try {
            // nextValue accepts any JSON value, so a top-level array or string is rejected here
            // instead of failing a cast. An empty body throws JSONException, which goes to error.
            Object data = new JSONTokener(body).nextValue();
            if (!(data instanceof JSONObject)) {
                throw new InvalidResponseException();
            }
            JSONObject reply = (JSONObject) data;
            // optInt gives 0 for a missing or non-numeric state, so such a reply fails with state
            // 0. optString gives "" for a missing message.
            if (reply.optInt("state") != 200) {
                error.onError(createError(reply.optInt("state"), reply.optString("message")));
                return;
            }
            success.onSuccess(reader.read(reply));
        } catch (JSONException | InvalidResponseException e) {
            error.onError(e);
        }
    }
}
