/*
 * Checks that the executor's core pool size is one plus twice the CPU count and that it runs a
 * submitted task.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PausableThreadPoolExecutorTest {

  @Test
  public void runsTasksOnOnePlusTwiceTheCoresThreads() throws Exception {
    // Cores are counted from the cpuN entries under /sys, falling back to the JVM's count when
    // none are listed. With 4 cores, 9 threads are expected.
    File[] cpus = new File("/sys/devices/system/cpu/").listFiles(f -> f.getName().matches("cpu[0-9]+"));
    int cores = cpus != null && cpus.length > 0 ? cpus.length : Runtime.getRuntime().availableProcessors();
    PausableThreadPoolExecutor executor = PausableThreadPoolExecutor.create();
    try {
      assertEquals(1 + 2 * cores, executor.getCorePoolSize());
      Future<String> result = executor.submit(() -> "done");
      assertEquals("done", result.get(5, TimeUnit.SECONDS));
    } finally {
      // shutdownNow stops the pool's threads even when an assertion fails.
      executor.shutdownNow();
    }
  }
}
