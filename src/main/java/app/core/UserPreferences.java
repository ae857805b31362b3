/*
 * Saves, reads and wipes a stored access token in app-private shared preferences; the token's file
 * is also listed for clearing, so clearPreferences removes the token too.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

    private static String[] prefFiles = {"PreferenceManager.userPrefFile", "PreferenceManager.PERMISSION_PREF_FILE"};

    public static void clearPreferences(Context context) {
        for (String file : prefFiles) {
            SharedPreferences settings;
            SharedPreferences.Editor editor;

            settings = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.clear();
            // commit writes synchronously, so every listed file is empty by the time the method
            // returns.
            editor.commit();
        }
    }

    public static boolean hasAccessToken(Context context) {
        // getAccessToken returns null when the key is absent, so this is false before
        // saveAccessToken runs and after clearPreferences.
        return getAccessToken(context) != null;
    }

    public static String getAccessToken(Context context) {
        SharedPreferences settings = context.getSharedPreferences("PreferenceManager.userPrefFile", Context.MODE_PRIVATE);

        return settings.getString("PreferenceManager.accessTokenKey", null);
    }

    public static void saveAccessToken(Context context, String token) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("PreferenceManager.userPrefFile", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("PreferenceManager.accessTokenKey", token);
        editor.commit();

    }
}
