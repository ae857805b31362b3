/*
 * Error whose message is the AlertTimedOutError string resource from the given Context.
 */
package app.error;

import android.content.Context;

import com.melrerex.pellicano.R;

public class TimedOutException extends ErrorMessage{
    @Override
    public String resolveMessage(Context context) {
        return context.getString(R.string.AlertTimedOutError);
    }
}
