/*
 * Checks that BouncyCastleHolder hands out a single shared provider named "BC" and that this
 * provider can compute a digest.
 */
package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.security.MessageDigest;

import org.junit.Test;

public class BouncyCastleHolderTest {

  @Test
  public void oneProviderServesDigests() throws Exception {
    assertSame(BouncyCastleHolder.getProvider(), BouncyCastleHolder.getProvider());
    assertEquals("BC", BouncyCastleHolder.getProvider().getName());
    // SHA-256 always yields 32 bytes, here for an empty input.
    assertEquals(32, MessageDigest.getInstance("SHA-256", BouncyCastleHolder.getProvider()).digest(new byte[0]).length);
  }
}
