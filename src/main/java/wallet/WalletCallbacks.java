/*
 * Declares the six callbacks through which wallet results are delivered, as an IInterface for
 * Binder use. Status arrives either as a Status object or as a raw int code, with an extras or
 * data Bundle on each callback.
 */
package wallet;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import walletdata.WalletResultData;

public interface WalletCallbacks extends IInterface {
    void onWalletStatus(Status status, boolean result, Bundle extras);

    void onWalletStatusCode(int statusCode, boolean result, Bundle extras);

    void onWalletResult(Status status, WalletResultData resultData, Bundle extras);

    void onPaymentResult(int statusCode, Bundle data);

    void onFullWallet(int statusCode, FullWallet fullWallet, Bundle data);

    void onMaskedWallet(int statusCode, MaskedWallet maskedWallet, Bundle data);
}
