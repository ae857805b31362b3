/*
 * A final class without members, exempted from the MissingRemoteException lint check.
 */
package wallet;

import android.annotation.SuppressLint;

@SuppressLint("MissingRemoteException")
public final class WalletHelper {
}
