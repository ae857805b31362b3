/*
 * Checks KdfGenerator with SHA-256 against blocks hashed by hand with MessageDigest, and its
 * refusal of an output range past the buffer and of parameters of another type.
 */
package kdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

import org.bouncycastle.crypto.DerivationParameters;
import org.bouncycastle.crypto.OutputLengthException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.junit.Test;

import oids.OidRoots;

public class KdfGeneratorTest {
  private static final byte[] SECRET = "shared".getBytes();
  private static final byte[] INFO = "info".getBytes();

  /**
   * Block n is SHA-256 over the 4-byte big-endian counter n, then the secret, then the info;
   * ByteBuffer writes big-endian by default.
   */
  private static byte[] block(int counter) throws Exception {
    MessageDigest sha = MessageDigest.getInstance("SHA-256");
    sha.update(ByteBuffer.allocate(4).putInt(counter).array());
    sha.update(SECRET);
    sha.update(INFO);
    return sha.digest();
  }

  private static KdfGenerator generator() {
    KdfGenerator kdf = new KdfGenerator(new SHA256Digest());
    kdf.init(new KdfParameters(OidRoots.firstChildOid, 256, SECRET, INFO));
    return kdf;
  }

  @Test
  public void derivesHashBlocksOfTheCounterSecretAndInfo() throws Exception {
    byte[] out = new byte[84];
    // 80 bytes take three 32-byte blocks, counters 1 to 3, with the last cut to 16 bytes; writing
    // starts at offset 4 and the call returns the count written.
    assertEquals(80, generator().generateBytes(out, 4, 80));
    byte[] expected = new byte[96];
    for (int i = 0; i < 3; i++) {
      System.arraycopy(block(i + 1), 0, expected, 32 * i, 32);
    }
    assertArrayEquals(Arrays.copyOf(expected, 80), Arrays.copyOfRange(out, 4, 84));

    byte[] one = new byte[32];
    generator().generateBytes(one, 0, 32);
    // One full block equals block(1), so the counter starts at 1, not 0.
    assertArrayEquals(block(1), one);
  }

  @Test
  public void refusesTooSmallABufferAndOtherParameters() {
    // Offset 2 plus 9 bytes ends at 11, past the 10-byte buffer.
    assertThrows(OutputLengthException.class, () -> generator().generateBytes(new byte[10], 2, 9));
    assertThrows(IllegalArgumentException.class,
        () -> new KdfGenerator(new SHA256Digest()).init(new DerivationParameters() {}));
  }
}
