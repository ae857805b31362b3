/*
 * Fetches the names of a building's enabled features in three steps. getFeatureList first runs the
 * shared connection check. fetchFeatures then builds the URL and default headers and sends a GET.
 * parseStateReply hands a reply with state 200 to readFeatures, which turns its data array into a
 * list of strings.
 */
package settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.UrlBuilder;
import repository.BaseRepository;

/**
 * The features that the building has turned on, by name.
 */
public class SettingsApi extends BaseRepository {

    public void getFeatureList(Context context, int buildingId, SuccessCallback<ArrayList<String>> success, ErrorCallback error) {
        runWithContext(context, ctx -> fetchFeatures(buildingId, success, error, ctx));
    }

    private static void fetchFeatures(int buildingId, SuccessCallback<ArrayList<String>> success, ErrorCallback error, Context context) {
        // runWithContext passes null when the device is offline or the caller's context was null.
        // That case is reported here as NoConnectionException, and no request is sent.
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        // The building id fills the @buildingId placeholder, so id 7 gives community/7/setting.
        String url = new UrlBuilder()
            .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/setting"), Integer.toString(buildingId))
            .build();
        Map<String, String> headers = new HeaderBuilder().build();

        // Transport failures go straight to the error callback. Only a body that actually arrives
        // is checked for state 200.
        ApiClient.getInstance(context).getRequest(url, headers,
            response -> parseStateReply(response, SettingsApi::readFeatures, success, error), error::onError);
    }

    private static ArrayList<String> readFeatures(JSONObject reply) {
        ArrayList<String> features = new ArrayList<>();
        JSONArray data = reply.optJSONArray("data");
        // A missing or non-array data field gives an empty list rather than an error. Each entry
        // is read with optString, so a non-string element is turned into text.
        for (int i = 0; data != null && i < data.length(); i++) {
            features.add(data.optString(i));
        }
        return features;
    }
}
