package support;

// Branch index for each LazyMode, looked up by ordinal
public final class LazyModeMap {
    public static final int[] MODE_INDEX = new int[LazyMode.values().length];

    static {
        // Indices start at 1, so 0, the array default, marks any mode not set here.
        MODE_INDEX[LazyMode.SYNCHRONIZED.ordinal()] = 1;
        MODE_INDEX[LazyMode.PUBLICATION.ordinal()] = 2;
        MODE_INDEX[LazyMode.NONE.ordinal()] = 3;
    }
}
