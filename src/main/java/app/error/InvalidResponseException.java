/*
 * Error resolving to the AlertMessageInvalidResponse string, read through the Context's Resources;
 * RetailerRequest raises it when the response JSON is not an object.
 */
package app.error;

import android.content.Context;

import com.melrerex.pellicano.R;

public class InvalidResponseException extends ErrorMessage {
    @Override
    public String resolveMessage(Context context) {
        return context.getResources().getString(R.string.AlertMessageInvalidResponse);
    }
}
