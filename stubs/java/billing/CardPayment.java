// Stand-in for the card payment service that takes a booking's fee (billing, not rebuilt here):
// it always answers that the payment was not made.
package billing;

import android.app.Activity;

public final class CardPayment {

    public interface Result {
        void onResult(boolean paid);
    }

    /** Asks the resident to pay the amount against the server's payment key. */
    public static void pay(Activity activity, String paymentKey, String amount, Result result) {
        result.onResult(false);
    }

    private CardPayment() {}
}
