package wallet;

import android.os.Binder;
import android.os.IBinder;

/**
 * Lets the wallet callbacks be handed over as a Binder.
 */
public abstract class WalletCallbacksBase extends Binder implements WalletCallbacks {
    @Override
    public IBinder asBinder() {
        // The object is itself the Binder, so it returns itself.
        return this;
    }
}
