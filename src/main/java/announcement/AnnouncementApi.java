/*
 * Requests the newest announcement for a building and turns the reply into an Anouncement.
 * getLatest hands the work to runWithContext, fetchLatest builds the URL and sends a GET through
 * ApiClient, and readAnnouncement is the parser handed to parseStateReply for the reply body.
 */
package announcement;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Community.Anouncement;

import java.util.Map;

import org.json.JSONObject;

import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.UrlBuilder;
import repository.BaseRepository;

/**
 * The building's newest announcement; null when there is none newer than the last one shown.
 */
public class AnnouncementApi extends BaseRepository {

    public void getLatest(Context context, int buildingId, Integer lastShownId, SuccessCallback<Anouncement> success, ErrorCallback error) {
        runWithContext(context, ctx -> fetchLatest(buildingId, lastShownId, success, error, ctx));
    }

    private static void fetchLatest(int buildingId, Integer lastShownId, SuccessCallback<Anouncement> success, ErrorCallback error, Context context) {
        // The context from runWithContext can be null; that is reported as NoConnectionException
        // and no request is sent.
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        UrlBuilder builder = new UrlBuilder()
            .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/announcement"), Integer.toString(buildingId));
        // Without a last-shown id the "last" query parameter is left out entirely.
        if (lastShownId != null) {
            builder.addQueryParam("last", lastShownId.toString());
        }
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(builder.build(), headers,
            response -> parseStateReply(response, AnnouncementApi::readAnnouncement, success, error), error::onError);
    }

    private static Anouncement readAnnouncement(JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        // A reply with no "data" object yields null rather than an error.
        if (data == null) {
            return null;
        }
        Anouncement anouncement = new Anouncement(data.optInt("id"));
        Anouncement.parseJson(anouncement, data);
        return anouncement;
    }
}
