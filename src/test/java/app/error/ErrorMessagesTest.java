/*
 * Checks the message each error type resolves to with a context. Most map to a string resource,
 * TextErrorMessage returns its own text, and NoConnectionException returns null.
 */
package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.melrerex.pellicano.R;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

  @Test
  public void eachErrorResolvesToItsMessage() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals(context.getString(R.string.AlertTimedOutError), new TimedOutException().resolveMessage(context));
    assertEquals(context.getString(R.string.AlertMessageInvalidResponse), new InvalidResponseException().resolveMessage(context));
    assertEquals(context.getString(R.string.AlertMessageUnathorizeException), new UnauthorizedError().resolveMessage(context));
    // GenericError and ImageEncodeFailure resolve to the same image-encoding message.
    assertEquals(context.getString(R.string.AlertImageEncodeError), new GenericError().resolveMessage(context));
    assertEquals(context.getString(R.string.AlertImageEncodeError), new ImageEncodeFailure().resolveMessage(context));
    assertEquals("Server says no", new TextErrorMessage("Server says no").resolveMessage(context));
    // No text comes back for a lost connection, so code that shows the resolved message receives
    // null in that case.
    assertNull(new NoConnectionException().resolveMessage(context));
  }
}
