/*
 * Derives key bytes in counter mode: each block is the digest of a 4-byte counter starting at 1,
 * the shared secret and the extra info, in that order. init must run first because it sets both
 * arrays. Blocks fill the output back to back, and the last one is cut to the requested length.
 */
package kdf;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.DerivationParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.OutputLengthException;

public class KdfGenerator implements DerivationFunction {

    private Digest digest;
    private byte[] sharedSecret;
    private byte[] extraInfo;
    private int digestSize;

    public KdfGenerator(Digest digest) {
        this.digest = digest;
        this.digestSize = digest.getDigestSize();
    }

    /**
     * Writes the counter most significant byte first, so 1 becomes 00 00 00 01.
     */
    private void writeCounter(int counter, byte[] counterBytes) {
        counterBytes[0] = (byte) (counter >>> 24);
        counterBytes[1] = (byte) (counter >>> 16);
        counterBytes[2] = (byte) (counter >>> 8);
        counterBytes[3] = (byte) (counter >>> 0);
    }

    @Override
    public int generateBytes(byte[] out, int outOff, int len) {
        // Rejects a request whose end, outOff plus len, would run past the buffer.
        if (out.length - len < outOff) {
            throw new OutputLengthException("output buffer too small");
        }

        byte[] digestBuf = new byte[digestSize];
        byte[] counterBuf = new byte[4];
        long oBytes = 0;
        int counter = 1;

        digest.reset();

        // Full blocks come first: with a 32-byte digest and len 70, the loop writes counters 1 and
        // 2 (64 bytes), and the post-increment leaves counter at 3 for the tail.
        if (len > digestSize) {
            do {
                writeCounter(counter, counterBuf);
                digest.update(counterBuf, 0, counterBuf.length);
                digest.update(sharedSecret, 0, sharedSecret.length);
                digest.update(extraInfo, 0, extraInfo.length);
                digest.doFinal(digestBuf, 0);

                System.arraycopy(digestBuf, 0, out, outOff + (int) oBytes, digestSize);

                oBytes += digestBuf.length;
            }
            while (counter++ < len / digestSize);
        }

        // Writes only the leftover bytes, here 6 from block 3, and is skipped when full blocks
        // already cover len.
        if (oBytes < len) {
            writeCounter(counter, counterBuf);

            digest.update(counterBuf, 0, counterBuf.length);
            digest.update(sharedSecret, 0, sharedSecret.length);
            digest.update(extraInfo, 0, extraInfo.length);
            digest.doFinal(digestBuf, 0);

            System.arraycopy(digestBuf, 0, out, outOff + (int) oBytes, len - (int) oBytes);
        }

        return len;
    }

    @Override
    public void init(DerivationParameters param) {
        // Only KdfParameters is accepted, and anything else throws.
        if (param instanceof KdfParameters) {
            KdfParameters p = (KdfParameters) param;

            sharedSecret = p.getSharedSecret();
            extraInfo = p.getExtraInfo();
        }
        else {
            throw new IllegalArgumentException("KDF parameters required for generator");
        }
    }
}
