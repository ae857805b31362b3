/*
 * Error whose message is the AlertImageEncodeError string resource, looked up through the given
 * Context.
 */
package app.error;

import android.content.Context;

import com.melrerex.pellicano.R;

public class ImageEncodeFailure extends ErrorMessage {
    @Override
    public String resolveMessage(Context context) {
        return context.getString(R.string.AlertImageEncodeError);
    }
}
