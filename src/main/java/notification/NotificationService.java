/*
 * Wraps three calls to the server's notification path: a POST and a PUT whose replies are ignored
 * beyond success, and a GET whose JSON reply is parsed into Notification records. Each public
 * method goes through runWithContext, then a private method builds the URL with UrlBuilder and
 * sends the request through the ApiClient instance for that context. Transport errors go straight
 * to the error callback. The GET reply passes through parseNotificationResponse, which hands its
 * lists to Notification's static setters and then calls onSuccess with null, so callers read the
 * results from Notification rather than from the callback.
 */
package notification;

import android.content.Context;
import android.util.Log;

import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.JsonParams;
import app.http.UrlBuilder;

import com.melrerex.residentapp.Data.Model.NotificationCenter.Notification;

import java.util.ArrayList;
import java.util.Map;

import app.error.InvalidResponseException;
import app.error.NoConnectionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import repository.BaseRepository;

public class NotificationService extends BaseRepository {

    public void fetchNotifications(Context context, SuccessCallback<Void> onSuccess, ErrorCallback onFailure) {
        // runWithContext may hand back a null context, and the request method reports that as
        // NoConnectionException.
        runWithContext(context, ctx -> requestNotifications(onSuccess, onFailure, ctx));
    }

    /**
     * Sends an empty JSON body; only success or failure of the request is reported, never the
     * reply content.
     */
    private static void requestNotifications(SuccessCallback<Void> onSuccess, ErrorCallback onFailure, Context ctx) {
        if (ctx != null) {
            String api = new UrlBuilder(2).appendPath(UrlBuilder.PassThrough.passThrough("notification")).build();

            Map headers = new HeaderBuilder().build();
            String bodyContent = new JsonParams().toJsonString();

            ApiClient.getInstance(ctx).postRequest(api, headers, bodyContent,
                    response -> onEmptySuccess(onSuccess, response), onFailure::onError);
        } else {
            onFailure.onError(new NoConnectionException());
        }
    }

    /**
     * The response string is discarded and the callback always gets null.
     */
    private static void onEmptySuccess(SuccessCallback<Void> successCallback, String response) {
        successCallback.onSuccess(null);
    }

    public void markAsRead(Context context, String id, SuccessCallback<Void> onSuccess, ErrorCallback onFailure) {
        runWithContext(context, ctx -> requestMarkAsRead(id, onSuccess, onFailure, ctx));
    }

    /**
     * Same path as the POST with "/" and the id appended, sent as a PUT with an empty JSON body,
     * e.g. id "42" ends the URL with "/42". The id is concatenated as is, so a null id becomes
     * "/null".
     */
    private static void requestMarkAsRead(String id, SuccessCallback<Void> onSuccess, ErrorCallback onFailure, Context ctx) {
        if (ctx != null) {
            String api = new UrlBuilder(2).appendPath(UrlBuilder.PassThrough.passThrough("notification")).build() + "/" + id;
            Log.e("check_read1", api);
            Map headers = new HeaderBuilder().build();
            String bodyContent = new JsonParams().toJsonString();

            ApiClient.getInstance(ctx).putRequest(api, headers, bodyContent,
                    response -> onMarkReadSuccess(onSuccess, response), onFailure::onError);
        } else {
            onFailure.onError(new NoConnectionException());
        }
    }

    private static void onMarkReadSuccess(SuccessCallback<Void> onSuccess, String response) {
        onSuccess.onSuccess(null);
    }

    public void fetchBuildingNotifications(Context context, String buildingId, SuccessCallback<Void> onSuccess, ErrorCallback onFailure) {
        runWithContext(context, ctx -> requestBuildingNotifications(buildingId, onSuccess, onFailure, ctx));
    }

    /**
     * A GET on the same path as the POST. buildingId is not part of the URL and only reaches the
     * parser, where it is logged.
     */
    private void requestBuildingNotifications(String buildingId, SuccessCallback<Void> onSuccess, ErrorCallback onFailure, Context ctx) {
        if (ctx != null) {
            String api = new UrlBuilder(2).appendPath(UrlBuilder.PassThrough.passThrough("notification")).build();

            Map headers = new HeaderBuilder().build();

            ApiClient.getInstance(ctx).getRequest(api, headers,
                    response -> parseNotificationResponse(buildingId, onSuccess, onFailure, response), onFailure::onError);
        } else {
            onFailure.onError(new NoConnectionException());
        }
    }

    /**
     * When state is 200 it reads data.unread, data.items.maintenance and data.items.broadcast. Any
     * missing key throws JSONException, which the catch below sends to onFailure. Setters that
     * already ran before the failing read keep their new values.
     */
    private void parseNotificationResponse(String buildingId, SuccessCallback<Void> onSuccess, ErrorCallback onFailure, String response) {
        try {
            Object json = new JSONTokener(response).nextValue();
            if (json instanceof JSONObject) {
                // optInt gives 0 when state is absent or not a number, so such a reply takes the
                // error branch.
                if (((JSONObject) json).optInt("state") == 200) {
                                Log.e("check_getListNoti", "ok");
                                JSONObject data = ((JSONObject) json).getJSONObject("data");
                                JSONObject unread = data.getJSONObject("unread");
                                JSONObject item = data.getJSONObject("items");
                                JSONArray maintenanceItems = item.getJSONArray("maintenance");
                                JSONArray broadcastItems = item.getJSONArray("broadcast");

                                // Unread counts use optString, so a missing count becomes an empty
                                // string instead of an error.
                                Notification.setUreadB(unread.optString("broadcast"));
                                Notification.setUreadM(unread.optString("maintenance"));

                                Log.e("buildingId", buildingId);
                                ArrayList<Notification> listMaintenance = new ArrayList<>();
                                for (int i = 0; i < maintenanceItems.length(); i++) {

                                    JSONObject objectIn = maintenanceItems.getJSONObject(i);
                                    // Every item needs a nested data object; getJSONObject throws
                                    // if it is missing, which aborts the whole parse.
                                    JSONObject dataIn = objectIn.getJSONObject("data");

                                    Log.e("check_in", objectIn.toString());
                                    Notification notification = new Notification();
                                    notification.setId(objectIn.optInt("id"));
                                    notification.setText(objectIn.optString("text"));
                                    notification.setTextFull(objectIn.optString("textFull"));
                                    notification.setViewTime(objectIn.optString("viewTime"));
                                    notification.setAdded(dataIn.optString("added"));
                                    // Only maintenance items get an item id; broadcast items below
                                    // leave it unset.
                                    notification.setIdItem(dataIn.optString("itemId"));

                                    listMaintenance.add(notification);

                                }
                                Notification.setListNotificationM(listMaintenance);

                                ArrayList<Notification> listBroadcast = new ArrayList<>();
                                for (int i = 0; i < broadcastItems.length(); i++) {

                                    JSONObject objectIn = broadcastItems.getJSONObject(i);
                                    JSONObject dataIn = objectIn.getJSONObject("data");

                                    Log.e("check_in", buildingId);
                                    Notification notification = new Notification();
                                    notification.setId(objectIn.optInt("id"));
                                    notification.setText(objectIn.optString("text"));
                                    notification.setTextFull(objectIn.optString("textFull"));
                                    notification.setViewTime(objectIn.optString("viewTime"));
                                    notification.setAdded(dataIn.optString("added"));

                                    listBroadcast.add(notification);

                                }
                                Notification.setListNotificationB(listBroadcast);


                                // The combined list puts maintenance items first and broadcast
                                // items after, e.g. two maintenance and three broadcast items land
                                // at indices 0-1 and 2-4.
                                ArrayList<Notification> listAll = new ArrayList<>();

                                listAll.addAll(listMaintenance);
                                listAll.addAll(listBroadcast);

                                Notification.setListAllNotification(listAll);

                                onSuccess.onSuccess(null);
                } else {
                    // A missing message makes getString throw, and the catch below then reports
                    // the JSONException instead of the server error.
                    onFailure.onError(createError(((JSONObject) json).optInt("state"), ((JSONObject) json).getString("message")));
                }

            } else {
                // A reply that parses to an array, string or number is rejected here; an empty or
                // malformed reply already fails in nextValue with JSONException.
                throw new InvalidResponseException();
            }

        } catch (JSONException | InvalidResponseException e) {
            onFailure.onError(e);
        }
    }
}
