/*
 * Provides one Logger, built when the class loads and returned by getInstance, with entry points
 * for strings, numbers, exceptions and objects.
 */
package app.core;

public class Logger {

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void logStrings(String... strings) {

    }

    public void logFloats(float... floats) {

    }

    public void logInts(int... ints) {

    }

    public void logException(Exception ex) {

    }

    public void logWithException(String log, Exception e) {

    }

    public void logObject(Object object) {

    }

}
