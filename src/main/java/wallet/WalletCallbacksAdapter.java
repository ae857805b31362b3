/*
 * Gives all six wallet callback methods empty bodies, so a subclass overrides only the callbacks
 * it needs and any other call does nothing. BooleanWalletCallback uses this by overriding just the
 * two status methods.
 */
package wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;

import walletdata.WalletResultData;

public class WalletCallbacksAdapter extends WalletCallbacksBase {
    public WalletCallbacksAdapter() {
    }

    @Override
    public void onWalletStatus(Status status, boolean walletHasPassword, Bundle extras) {
    }

    @Override
    public void onWalletStatusCode(int statusCode, boolean walletHasPassword, Bundle extras) {
    }

    @Override
    public void onWalletResult(Status status, WalletResultData resultData, Bundle extras) {
    }

    @Override
    public void onPaymentResult(int statusCode, Bundle data) {
    }

    @Override
    public void onFullWallet(int statusCode, FullWallet fullWallet, Bundle data) {
    }

    @Override
    public void onMaskedWallet(int statusCode, MaskedWallet maskedWallet, Bundle data) {
    }
}
