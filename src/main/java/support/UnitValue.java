/*
 * Single shared instance whose string form reads kotlin.Unit.
 */
package support;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }

    private UnitValue() {}
}
