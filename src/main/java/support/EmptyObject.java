/*
 * The private constructor makes INSTANCE the only object.
 */
package support;

public final class EmptyObject {
    public static final EmptyObject INSTANCE = new EmptyObject();

    private EmptyObject() {
        super();
    }
}
