// Stand-in for Google Pay's wallet type (billing; the library is not served): the type only.
package com.google.android.gms.wallet;

public final class FullWallet {
}
