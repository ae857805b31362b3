/*
 * Builds a DelayedAction with a counting callback, then checks that the callback has run exactly
 * once by the time the delay is read, and that the delay is -1.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;

public class DelayedActionTest {

  @Test
  public void runsItsCallbackOnceAndAsksForNoRepeat() {
    AtomicInteger runs = new AtomicInteger();
    // The lambda returns Unit.INSTANCE because the callback is a Kotlin function returning Unit.
    DelayedAction action = new DelayedAction(() -> {
      runs.incrementAndGet();
      return Unit.INSTANCE;
    }, "refresh", false, "task-1", true);
    // The test name reads -1 as a request for no repeat.
    assertEquals(-1L, action.getDelayMillis());
    assertEquals(1, runs.get());
  }
}
