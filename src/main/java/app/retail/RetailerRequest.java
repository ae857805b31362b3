/*
 * Fetches the retailer image list from the server and turns it into RetailerData. load hands the
 * Context to runWithContext, which calls fetchImages; that builds the get-retailer-images URL and
 * default headers and issues a GET through ApiClient. The response text goes to parseResponse,
 * which checks the JSON shape, fills a new RetailerData via parseRetailers and passes it to the
 * success callback. Parse failures and request errors both reach the error callback.
 */
package app.retail;

import android.content.Context;

import app.error.InvalidResponseException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.UrlBuilder;

import com.melrerex.residentapp.Data.Model.Retail.Retailer;
import com.melrerex.residentapp.Data.Model.Retail.RetailerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import repository.BaseRepository;

public class RetailerRequest extends BaseRepository {

    private static void parseResponse(BaseRepository.SuccessCallback<RetailerData> successCallback, BaseRepository.ErrorCallback errorCallback, String responseText) {
        try {
            // Only the first JSON value is read; text such as [] or "x" is not an object and is
            // reported as InvalidResponseException.
            JSONTokener tokener = new JSONTokener(responseText);
            Object json = tokener.nextValue();
            if (!(json instanceof JSONObject)) {
                throw new InvalidResponseException();
            }
            RetailerData retailerData = new RetailerData();
            JSONObject JSONObject = (JSONObject) json;
            parseRetailers(retailerData, JSONObject);
            successCallback.onSuccess(retailerData);
        } catch (JSONException | InvalidResponseException exception) {
            errorCallback.onError(exception);
        }
    }

    private static void fetchImages(BaseRepository.SuccessCallback<RetailerData> successCallback, BaseRepository.ErrorCallback errorCallback, Context contextWrapper) {
        // Without a Context no request is made and the error callback gets a plain Exception.
        if (contextWrapper != null) {
            UrlBuilder urlBuilder = new UrlBuilder()
                    .appendPath(UrlBuilder.PassThrough.passThrough("mobile/general/get-retailer-images"));
            String url = urlBuilder.build();
            Map<String, String> header = new HeaderBuilder().build();
            ApiClient.getInstance(contextWrapper)
                    .getRequest(
                            url,
                            header,
                            s -> parseResponse(successCallback, errorCallback, s),
                            errorCallback::onError);
        } else errorCallback.onError(new Exception());
    }

    /**
     * Missing "image" or "web_url" fields become empty strings, which the adapter treats as "Url
     * not found". A missing "state" becomes 0. A missing "data" array, or an entry of it that is
     * not an object, throws JSONException.
     */
    public static void parseRetailers(RetailerData retailerData, JSONObject json) throws JSONException {
        // Example: {"state":1,"data":[{"image":"a.png"}]} yields one Retailer with image a.png,
        // empty web and state 1.
        JSONArray dataArray = json.getJSONArray("data");
        List<Retailer> retailers = new ArrayList<>();
        // Retailers keep the array's order, which becomes the adapter's display order.
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject obj = dataArray.getJSONObject(i);
            Retailer retailerItem = new Retailer();
            String imageUrl = obj.optString("image");
            String web = obj.optString("web_url");
            retailerItem.setImage(imageUrl);
            retailerItem.setWeb(web);
            retailers.add(retailerItem);
        }
        int state = json.optInt("state");
        // Results are stored only after every entry parses, so a JSONException leaves retailerData
        // unchanged.
        retailerData.setRetailers(retailers);
        retailerData.setState(state);
    }

    public void load(Context context, BaseRepository.SuccessCallback<RetailerData> successCallback, BaseRepository.ErrorCallback errorCallback) {
        runWithContext(context, ctx -> fetchImages(successCallback, errorCallback, ctx));

    }
}
