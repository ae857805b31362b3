package utils;

/**
 * A process-wide count of retries, kept across screens.
 */
public class RetryCounter {
    /**
     * Starts at 0 and lasts until the process ends.
     */
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
