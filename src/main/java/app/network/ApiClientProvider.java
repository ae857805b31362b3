package app.network;

import android.content.Context;

import converter.ConverterFactory;
import rest.RestClient;

public class ApiClientProvider {
    /**
     * One client is shared process-wide; it is created unsynchronised, so concurrent first calls
     * may build two.
     */
    private static RestClient retrofit;

    public static RestClient getRetrofit(Context context) {
        // Only the first caller's context is used to build the HTTP client.
        if (retrofit == null) {
            retrofit = new RestClient.Builder()
                    .baseUrl("https://api.residents.example/v1/")
                    .addConverterFactory(ConverterFactory.create())
                    .client(HttpClientFactory.createHttpClient(context))
                    .build();
        }
        return retrofit;
    }
}
