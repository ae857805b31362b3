/*
 * Package-private holder whose factory builds a new Settings from three fixed integers.
 */
package support;

final class DefaultConfig {
    public static final DefaultConfig INSTANCE = new DefaultConfig();

    public static final Settings createDefault() {
        return new Settings(1, 5, 30);
    }

    private DefaultConfig() {}
}
