/*
 * Checks that lazyWithMode, in every LazyMode, runs its initializer once on the first getValue and
 * reports isInitialized accordingly, and that lazy returns its value.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;

import org.junit.Test;

public class LazyTest {

  @Test
  public void eachModeComputesTheValueOnceOnFirstUse() {
    for (LazyMode mode : LazyMode.values()) {
      // A fresh counter for each mode, so v1 proves a single call in that mode.
      AtomicInteger calls = new AtomicInteger();
      Lazy<?> lazy = LazyKt.lazyWithMode(mode, () -> "v" + calls.incrementAndGet());
      assertFalse(lazy.isInitialized());
      assertEquals("v1", lazy.getValue());
      assertEquals("v1", lazy.getValue());
      assertTrue(lazy.isInitialized());
      assertEquals(1, calls.get());
    }
    assertEquals("x", LazyKt.lazy(() -> "x").getValue());
  }
}
