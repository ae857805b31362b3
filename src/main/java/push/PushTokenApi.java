/*
 * register passes the token through runWithContext to sendToken, which reports a null context as
 * NoConnectionException and otherwise posts the token in a JSON body to resident/push-token.
 */
package push;

import android.content.Context;

import java.util.Map;

import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.JsonParams;
import app.http.UrlBuilder;
import repository.BaseRepository;

/**
 * Tells the server the token that push messages for this device are sent to.
 */
public class PushTokenApi extends BaseRepository {

    public void register(Context context, String token, SuccessCallback<Void> success, ErrorCallback error) {
        runWithContext(context, ctx -> sendToken(token, success, error, ctx));
    }

    private static void sendToken(String token, SuccessCallback<Void> success, ErrorCallback error, Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("resident/push-token")).build();
        Map<String, String> headers = new HeaderBuilder().build();
        // The platform value is fixed to android; only the token varies between calls.
        String body = new JsonParams()
            .putString("token", token)
            .putString("platform", "android")
            .toJsonString();

        // The reader returns null, the only value a Void success callback can take.
        ApiClient.getInstance(context).postRequest(url, headers, body,
            response -> parseStateReply(response, reply -> null, success, error), error::onError);
    }
}
