package app.security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

// Holds on to the BouncyCastleProvider so that it's only instantiated once
public final class BouncyCastleHolder {
    /**
     * Lazily created without synchronisation, so concurrent first calls may each create an
     * instance.
     */
    private static BouncyCastleProvider provider;

    public static BouncyCastleProvider getProvider() {
        if (provider == null) {
            provider = new BouncyCastleProvider();
        }
        return provider;
    }
}
