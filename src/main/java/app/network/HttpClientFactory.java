package app.network;

import android.content.Context;

import http.HttpClient;
import http.HttpResponse;
import http.RequestInterceptor;

import logging.LoggingInterceptor;

public class HttpClientFactory {

    public static HttpClient createHttpClient(Context context) {
        try {
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            // BODY logs full request and response bodies.
            loggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);

            HttpClient.Builder builder = new HttpClient.Builder();

            // Interceptors run in order added, so the logger sees the request after intercept has
            // rebuilt it.
            builder.addInterceptor(HttpClientFactory::intercept);
            builder.addInterceptor(loggingInterceptor);

            return builder.build();
        } catch (Exception e) {
            // Checked failures during setup are rethrown unchecked, so callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }

    // Passes each request on as a rebuilt copy of itself.
    private static HttpResponse intercept(RequestInterceptor.Chain chain) {
        return chain.proceed(chain.request().newBuilder().build());
    }
}
