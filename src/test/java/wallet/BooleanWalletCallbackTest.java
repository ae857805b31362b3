/*
 * Checks that BooleanWalletCallback completes its task from a wallet reply: a success status,
 * given either as a Status or as a bare code, gives the boolean it came with, and any other code
 * fails the task with an ApiException carrying that code.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BooleanWalletCallbackTest {

  @Test
  public void aStatusCompletesTheTaskWithTheResultOrTheApiError() {
    TaskCompletionSource<Boolean> success = new TaskCompletionSource<>();
    new BooleanWalletCallback(success).onWalletStatus(Status.RESULT_SUCCESS, true, null);
    assertTrue(success.getTask().getResult());

    TaskCompletionSource<Boolean> code = new TaskCompletionSource<>();
    new BooleanWalletCallback(code).onWalletStatusCode(CommonStatusCodes.SUCCESS, false, null);
    assertFalse(code.getTask().getResult());

    TaskCompletionSource<Boolean> failure = new TaskCompletionSource<>();
    // The boolean here is true, yet the task must still fail, so the status code alone decides
    // between a result and an error.
    new BooleanWalletCallback(failure).onWalletStatusCode(CommonStatusCodes.NETWORK_ERROR, true, null);
    assertEquals(CommonStatusCodes.NETWORK_ERROR, ((ApiException) failure.getTask().getException()).getStatusCode());
  }
}
