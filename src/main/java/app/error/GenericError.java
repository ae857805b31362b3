/*
 * Error whose message resolves to the AlertImageEncodeError string resource of the given Context.
 */
package app.error;

import android.content.Context;

import com.melrerex.pellicano.R;

public class GenericError extends ErrorMessage {
    @Override
    public String resolveMessage(Context context) {
        return context.getString(R.string.AlertImageEncodeError);
    }
}
