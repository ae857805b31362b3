/*
 * Checks the small injection helpers one at a time: SingleCheck caching a provider's value,
 * DelegateFactory needing exactly one delegate, MapFactory building an ordered read-only map, and
 * the Preconditions messages. Each test builds its own objects, so no state is shared between
 * tests.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import dagger.Lazy;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import org.junit.Test;

public class InjectTest {

  @Test
  public void singleCheckCallsTheFactoryOnceAndIsNotWrappedTwice() {
    // The counter doubles as the factory's value, because each call returns the new count. A
    // second call would therefore yield 2 and show up in the asserted values as well as in the
    // count.
    AtomicInteger calls = new AtomicInteger();
    Provider<Integer> factory = calls::incrementAndGet;
    Lazy<Integer> lazy = SingleCheck.of(factory);
    assertEquals(Integer.valueOf(1), lazy.get());
    assertEquals(Integer.valueOf(1), lazy.get());
    assertEquals(1, calls.get());
    // Wrapping the lazy a second time must hand back that same object, so SingleCheck.of does not
    // stack one check on top of another.
    assertSame(lazy, SingleCheck.of((Provider<Integer>) lazy));
    // reentrantCheck returns its first argument when both arguments are equal, so "a" and "a" give
    // "a". When they differ, as with "a" and "b", it throws IllegalStateException.
    assertThrows(IllegalStateException.class, () -> SingleCheck.reentrantCheck("a", "b"));
    assertEquals("a", SingleCheck.reentrantCheck("a", "a"));
  }

  @Test
  public void delegateFactoryNeedsItsDelegateExactlyOnce() {
    DelegateFactory<String> factory = new DelegateFactory<>();
    // Before setDelegate there is nothing to forward to, so get fails with IllegalStateException
    // instead of returning a value.
    assertThrows(IllegalStateException.class, factory::get);
    DelegateFactory.setDelegate(factory, () -> "x");
    assertEquals("x", factory.get());
    // A second setDelegate on the same factory is refused, so the first delegate stays.
    assertThrows(IllegalStateException.class, () -> DelegateFactory.setDelegate(factory, () -> "y"));
  }

  @Test
  public void mapFactoryKeepsOrderAndRejectsNulls() {
    // The entries are put as "b" then "a", and the key set asserted below keeps that insertion
    // order rather than sorting it.
    Map<String, Integer> map = MapFactory.<String, Integer>builder(2)
        .put("b", InstanceFactory.of(2)).put("a", InstanceFactory.of(1)).build().get();
    assertEquals(Arrays.asList("b", "a"), Arrays.asList(map.keySet().toArray()));
    // The built map is read-only, so put throws UnsupportedOperationException.
    assertThrows(UnsupportedOperationException.class, () -> map.put("c", 3));
    // InstanceFactory rejects a null instance as soon as of is called, and the next line checks
    // the exact message.
    NullPointerException e = assertThrows(NullPointerException.class, () -> InstanceFactory.of(null));
    assertEquals("instance cannot be null", e.getMessage());
    // A null key is refused at put, before build is ever reached.
    assertThrows(NullPointerException.class, () -> MapFactory.<String, Integer>builder(1).put(null, InstanceFactory.of(1)));
  }

  @Test
  public void preconditionsNameWhatIsMissing() {
    // For a null value, checkBuilderRequirement names the required class in its message, giving
    // "java.lang.String must be set" for String.class.
    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> Preconditions.checkBuilderRequirement(null, String.class));
    assertEquals("java.lang.String must be set", e.getMessage());
    // A non-null value comes back unchanged, while a null one raises NullPointerException.
    assertEquals("v", Preconditions.checkNotNullFromProvides("v"));
    assertThrows(NullPointerException.class, () -> Preconditions.checkNotNullFromProvides(null));
  }
}
