/*
 * Holds one shared logger that writes warnings to the Android log under the tag AppLogger.
 */
package app.logging;

import android.util.Log;

public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void warn(String message) {
        Log.w("AppLogger", message);
    }
}
