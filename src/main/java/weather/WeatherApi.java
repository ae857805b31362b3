/*
 * Fetches the current weather for a building by its weather code. getWeather goes through the
 * shared connection check, and fetchWeather sends a GET to general/weather with the code as a
 * query parameter. parseStateReply hands a reply with state 200 to readWeather, which copies two
 * fields into a new Weather.
 */
package weather;

import android.content.Context;

import com.melrerex.residentapp.Data.Model.UserInfo.Building;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.NoConnectionException;
import app.http.ApiClient;
import app.http.HeaderBuilder;
import app.http.UrlBuilder;
import models.Weather;
import repository.BaseRepository;

/**
 * The weather at the building, found by the building's weather code.
 */
public class WeatherApi extends BaseRepository {

    public void getWeather(Context context, Building building, SuccessCallback<Weather> success, ErrorCallback error) {
        // The code is read inside the action, which runs even when offline. A null building
        // therefore throws before NoConnectionException can be reported.
        runWithContext(context, ctx -> fetchWeather(building.getwCode(), success, error, ctx));
    }

    private static void fetchWeather(String code, SuccessCallback<Weather> success, ErrorCallback error, Context context) {
        if (context == null) {
            error.onError(new NoConnectionException());
            return;
        }
        // Code SYD, for example, gives general/weather?code=SYD.
        String url = new UrlBuilder().appendPath(UrlBuilder.PassThrough.passThrough("general/weather"))
            .addQueryParam("code", code)
            .build();
        Map<String, String> headers = new HeaderBuilder().build();

        ApiClient.getInstance(context).getRequest(url, headers,
            response -> parseStateReply(response, WeatherApi::readWeather, success, error), error::onError);
    }

    private static Weather readWeather(JSONObject reply) throws JSONException {
        // getJSONObject throws JSONException when data is missing or is not an object, and
        // parseStateReply passes that to the error callback. A missing status or temperature
        // becomes "".
        JSONObject data = reply.getJSONObject("data");
        Weather weather = new Weather();
        weather.status = data.optString("status");
        weather.temperature = data.optString("temperature");
        return weather;
    }
}
