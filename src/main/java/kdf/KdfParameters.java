/*
 * Carries an object identifier, a key size, a shared secret and extra info for KdfGenerator, which
 * reads only the secret and the extra info. The arrays are stored and returned as given, without
 * copying, so later changes by the caller show through.
 */
package kdf;

import org.bouncycastle.crypto.DerivationParameters;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class KdfParameters implements DerivationParameters {

    private ASN1ObjectIdentifier oid;
    private int              keySize;
    private byte[]           sharedSecret;
    private byte[]           extraInfo;

    public KdfParameters(ASN1ObjectIdentifier oid, int keySize, byte[] sharedSecret, byte[] extraInfo) {
        this.oid = oid;
        this.keySize = keySize;
        this.sharedSecret = sharedSecret;
        this.extraInfo = extraInfo;
    }

    public ASN1ObjectIdentifier getOid() {
        return oid;
    }

    public byte[] getExtraInfo() {
        return extraInfo;
    }

    public int getKeySize() {
        return keySize;
    }

    public byte[] getSharedSecret() {
        return sharedSecret;
    }
}
