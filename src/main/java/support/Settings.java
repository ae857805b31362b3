package support;

/**
 * A version number of three parts, major.minor.patch.
 */
public final class Settings {
    /**
     * Set once in the constructor; nothing is checked, so negative parts are kept.
     */
    private final int major;
    private final int minor;
    private final int patch;

    public Settings(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
