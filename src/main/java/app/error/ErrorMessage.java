/*
 * Base for errors that each resolve to a message string using a Context.
 */
package app.error;

import android.content.Context;

public abstract class ErrorMessage extends BaseError {
    abstract public String resolveMessage(Context context);
}
