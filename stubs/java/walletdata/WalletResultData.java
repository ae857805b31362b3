// Stand-in for Google Pay's wallet result type (billing; the library is not served): the type only.
package walletdata;

public final class WalletResultData {
}
