/*
 * Error whose resolveMessage returns null rather than a string, whatever Context is passed.
 */
package app.error;

import android.content.Context;

public class NoConnectionException extends ErrorMessage {
    @Override
    public String resolveMessage(Context context) {
        return null;
    }
}
