/*
 * Fetches the staff of a building and maps each JSON entry to a StaffDetail. fetchStaffDetails
 * passes through runWithContext to requestStaff, which sends a GET with the building id in the
 * path; readStaff is handed to parseStateReply to build the list from the reply.
 */
package api;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.Staff.StaffDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.UrlBuilder;
import repository.BaseRepository;

/**
 * Fetches the staff of a building.
 */
public class StaffDetailFetcher extends BaseRepository {

    public void fetchStaffDetails(Context context, int buildingId, SuccessCallback<List<StaffDetail>> success, ErrorCallback error) {
        runWithContext(context, ctx -> requestStaff(buildingId, success, error, ctx));
    }

    private static void requestStaff(int buildingId, SuccessCallback<List<StaffDetail>> success, ErrorCallback error, Context context) {
        // A null context from runWithContext ends the call with NoConnectionException before any
        // URL is built.
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        String url = new UrlBuilder()
            .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/staff"), Integer.toString(buildingId))
            .build();
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(url, headers, response -> parseStateReply(response, StaffDetailFetcher::readStaff, success, error), error::onError);
    }

    private static List<StaffDetail> readStaff(JSONObject reply) throws JSONException {
        List<StaffDetail> staff = new ArrayList<>();
        JSONArray items = reply.optJSONArray("data");
        // A missing "data" array gives an empty list, never null.
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                // getJSONObject throws JSONException when an entry is not an object, which ends
                // the whole parse; the fields below use optString, so a missing field becomes an
                // empty string.
                JSONObject item = items.getJSONObject(i);
                StaffDetail detail = new StaffDetail();
                detail.setName(item.optString("name"));
                detail.setPosition(item.optString("position"));
                detail.setPhone(item.optString("phone"));
                detail.setMobile(item.optString("mobile"));
                detail.setEmail(item.optString("email"));
                JSONObject photo = item.optJSONObject("photo");
                // An entry with no photo object gets an empty photo url rather than null.
                detail.setPhoto(photo != null ? photo.optString("url") : "");
                staff.add(detail);
            }
        }
        return staff;
    }
}
