package app.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Interceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {

    public static OkHttpClient createHttpClient(Context context) {
        try {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs full request and response bodies, tokens and personal data included, so only
            // a debuggable build logs them; a release build logs nothing.
            boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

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
    private static Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().build());
    }
}
