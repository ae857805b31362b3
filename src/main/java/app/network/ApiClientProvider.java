/*
 * Lazily builds one Retrofit instance on the v1 API path with Gson conversion and the shared
 * OkHttp client, then returns that same instance on later calls. The trailing slash is added
 * because Retrofit requires base URLs to end in one.
 */
package app.network;

import android.content.Context;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import app.http.UrlBuilder;

public class ApiClientProvider {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlBuilder.server("api.residents.example").appendPath("v1").build() + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpClientFactory.createHttpClient(context))
                    .build();
        }
        return retrofit;
    }
}
