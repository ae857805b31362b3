/*
 * Posts the username and password as JSON to the sign-in endpoint and, on a successful reply,
 * stores the session. sendSignIn builds and sends the request; storeSession is the parser given to
 * parseStateReply, and it returns null only to fit the callback's Void result.
 */
package app.auth;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;
import com.melrerex.residentapp.Data.Model.UserInfo.User;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.UserPreferences;
import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.JsonParams;
import app.http.UrlBuilder;
import repository.BaseRepository;

/**
 * Signs the resident in: the token is kept for the requests that follow, and the user, the
 * resident and the building are stored.
 */
public class SignInApi extends BaseRepository {

    public void signIn(Context context, String username, String password, SuccessCallback<Void> success, ErrorCallback error) {
        runWithContext(context, ctx -> sendSignIn(username, password, success, error, ctx));
    }

    private static void sendSignIn(String username, String password, SuccessCallback<Void> success, ErrorCallback error, Context context) {
        // A null context from runWithContext is reported as NoConnectionException and nothing is
        // sent.
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("resident/login")).build();
        Map<String, String> headers = new HeaderBuilder().build();
        String body = new JsonParams()
            .putString("username", username)
            .putString("password", password)
            .toJsonString();

        ApiClient.getInstance(context).postRequest(url, headers, body,
            response -> parseStateReply(response, reply -> storeSession(context, reply), success, error), error::onError);
    }

    private static Void storeSession(Context context, JSONObject reply) throws JSONException {
        Building building = new Building();
        // Building, resident, user and token are all read with get methods before the first save,
        // so a reply missing any of them throws JSONException and nothing is stored.
        Building.parseJson(building, reply.getJSONObject("building"));
        Resident resident = new Resident();
        Resident.parseJson(resident, reply.getJSONObject("resident"));
        // The resident is linked to the parsed building before either is saved.
        resident.setBuilding(building);
        User user = new User();
        User.parseJson(user, reply.getJSONObject("user"));

        UserPreferences.saveAccessToken(context, reply.getString("token"));
        Building.save(building);
        Resident.save(resident);
        User.save(user);
        return null;
    }
}
