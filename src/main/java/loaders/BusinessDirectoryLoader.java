/*
 * loadBusinesses passes its filters through runWithContext to the static fetchBusinesses, which
 * builds a GET URL from the building id, category and keyword and sends it through ApiClient.
 * parseStateReply is given readBusinesses, which maps each entry of the reply's data array onto a
 * BusinessDirectory. A null context is reported as NoConnectionException and no request is made.
 */
package loaders;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.BusinessDirectory.BusinessDirectory;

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
 * The businesses near a building of one category (BusinessDirectory.ALL for every category)
 * whose name or detail holds the keyword.
 */
public class BusinessDirectoryLoader extends BaseRepository {

    public void loadBusinesses(Context context, int buildingId, String categoryKey, String keyword,
                               SuccessCallback<List<BusinessDirectory>> success, ErrorCallback error) {
        runWithContext(context, ctx -> fetchBusinesses(buildingId, categoryKey, keyword, success, error, ctx));
    }

    private static void fetchBusinesses(int buildingId, String categoryKey, String keyword,
                                        SuccessCallback<List<BusinessDirectory>> success, ErrorCallback error, Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        // The building id goes in as text beside the path template and the category is sent as
        // given; a null keyword becomes empty text, so the keyword parameter is always in the
        // query.
        String url = new UrlBuilder()
            .appendPath(UrlBuilder.PassThrough.passThrough("community/@buildingId/business"), Integer.toString(buildingId))
            .addQueryParam("type", categoryKey)
            .addQueryParam("keyword", keyword == null ? "" : keyword)
            .build();
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(url, headers,
            response -> parseStateReply(response, BusinessDirectoryLoader::readBusinesses, success, error), error::onError);
    }

    private static List<BusinessDirectory> readBusinesses(JSONObject reply) throws JSONException {
        List<BusinessDirectory> businesses = new ArrayList<>();
        // optJSONArray gives null when data is absent or not an array, and the loop's null check
        // then yields an empty list.
        JSONArray data = reply.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            // getJSONObject throws JSONException when an entry is not an object, which fails the
            // whole list; the fields inside use opt getters, giving 0 or empty text when missing.
            JSONObject item = data.getJSONObject(i);
            BusinessDirectory business = new BusinessDirectory();
            business.setId(item.optInt("id"));
            business.setBuilding(item.optInt("building"));
            business.setType(item.optInt("type"));
            business.setName(item.optString("name"));
            business.setContact(item.optString("contact"));
            business.setAddress(item.optString("address"));
            business.setSuburb(item.optString("suburb"));
            // Here state is text, part of the postal address.
            business.setState(item.optString("state"));
            business.setPostCode(item.optString("postcode"));
            business.setEmail(item.optString("email"));
            business.setPhone(item.optString("phone"));
            business.setMobile(item.optString("mobile"));
            business.setWebsite(item.optString("website"));
            business.setDetail(item.optString("detail"));
            businesses.add(business);
        }
        return businesses;
    }
}
