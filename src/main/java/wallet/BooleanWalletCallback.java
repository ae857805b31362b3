/*
 * Completes a TaskCompletionSource<Boolean> from the two boolean wallet-status callbacks.
 * TaskUtil.setResultOrApiException sets the boolean when the status succeeds and otherwise fails
 * the task with an ApiException. The other callbacks remain the adapter's empty methods.
 */
package wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class BooleanWalletCallback extends WalletCallbacksAdapter {
    private final TaskCompletionSource<Boolean> callback;

    BooleanWalletCallback(TaskCompletionSource<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onWalletStatus(Status status, boolean result, Bundle extras) {
        TaskUtil.setResultOrApiException(status, result, this.callback);
    }

    @Override
    public final void onWalletStatusCode(int statusCode, boolean result, Bundle extras) {
        TaskUtil.setResultOrApiException(new Status(statusCode), result, this.callback);
    }
}
