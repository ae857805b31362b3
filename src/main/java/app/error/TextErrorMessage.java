/*
 * Error carrying fixed text given to its constructor; resolveMessage returns that text unchanged
 * and ignores the Context.
 */
package app.error;

import android.content.Context;

public class TextErrorMessage extends BaseErrorMessage {

    private String text;

    public TextErrorMessage(String text) {
        this.text = text;
    }

    @Override
    public String resolveMessage(Context context) {
        return text;
    }
}
