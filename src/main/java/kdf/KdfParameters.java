package kdf;

import org.bouncycastle.crypto.DerivationParameters;

import asn1.ObjectIdentifier;

/**
 * Arrays are stored and returned by reference, so later changes by the caller show through here.
 * keySize is not checked.
 */
public class KdfParameters implements DerivationParameters {

    private ObjectIdentifier oid;
    private int              keySize;
    private byte[]           sharedSecret;
    private byte[]           extraInfo;

    public KdfParameters(ObjectIdentifier oid, int keySize, byte[] sharedSecret, byte[] extraInfo) {
        this.oid = oid;
        this.keySize = keySize;
        this.sharedSecret = sharedSecret;
        this.extraInfo = extraInfo;
    }

    public ObjectIdentifier getOid() {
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
