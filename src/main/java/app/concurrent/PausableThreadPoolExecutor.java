package app.concurrent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

// A ThreadPoolExecutor that holds new tasks back while paused
public class PausableThreadPoolExecutor extends ThreadPoolExecutor {
    private boolean paused;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition unpaused = pauseLock.newCondition();
    /**
     * Computed once when the class loads; every executor from create() uses this size.
     */
    private static final int defaultPoolSize = getCpuBasedPoolSize();

    private PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize) {
        // Bounded task queue, keepAliveTime of 0
        super(corePoolSize, maximumPoolSize, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(100)); // Task Queue size
    }

    // pool size = 1 + 2 * number of cores, or 1 if the core count is unknown
    @SuppressFBWarnings("DMI_HARDCODED_ABSOLUTE_FILENAME")
    private static int getCpuBasedPoolSize(){
        // Gets the number of cores from the CPU files
        // (not always the same as the number of available processors)
        int poolSize = countMatchingFiles("/sys/devices/system/cpu/", "cpu[0-9]+");
        // Falls back to the runtime count when the sysfs directory is unreadable or has no
        // matching entries.
        if(poolSize <= 0)
            poolSize = Runtime.getRuntime().availableProcessors();
        if(poolSize > 0)
            poolSize = 1 + 2 * poolSize;
        else
            poolSize = 1;
        return poolSize;
    }

    // Counts the total number of cores by matching CPU filename
    // (not always the same as Runtime.getRuntime().availableProcessors())
    private static int countMatchingFiles(String fromDirectory, String matching) {
        final Pattern pattern = Pattern.compile(matching);
        int count = 0;

        try {
            File dir = new File(fromDirectory);

            // Filter CPU files
            File[] files = dir.listFiles(new FileFilter() {
                public boolean accept(File pathname) {
                    // The name must match in full, so entries like cpufreq or cpuidle are not
                    // counted.
                    return pattern.matcher(pathname.getName()).matches();
                }
            });

            // Total is the number of matching CPU files
            if(files != null)
                count = files.length;
        } catch(SecurityException ex) {
        }

        return count;
    }

    public static PausableThreadPoolExecutor create() {
        return new PausableThreadPoolExecutor(defaultPoolSize, defaultPoolSize);
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        pauseLock.lock();
        try {
            // Workers wait here before each task while paused; tasks already running are not
            // stopped.
            while (paused) {
                unpaused.await();
            }
        } catch (InterruptedException ie) {
            // Restores the interrupt flag, and the task still runs without waiting for unpause.
            thread.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }
}
