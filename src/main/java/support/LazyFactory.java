package support;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Makes lazy values, choosing how they are guarded from the mode's index in LazyModeMap.
 */
final class LazyFactory {

    static <T> Lazy<T> createWithMode(LazyMode mode, Function0<? extends T> initializer) {
        // A mode whose index is not 1, 2 or 3 throws UnexpectedStateException.
        switch (LazyModeMap.MODE_INDEX[mode.ordinal()]) {
            case 1:
                return kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
            case 2:
                return kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
            case 3:
                return kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
            default:
                throw new UnexpectedStateException();
        }
    }

    /** Guarded by a lock, as with SYNCHRONIZED. */
    static <T> Lazy<T> create(Function0<? extends T> initializer) {
        return createWithMode(LazyMode.SYNCHRONIZED, initializer);
    }

    /**
     * Only static factories; no instances.
     */
    private LazyFactory() {}
}
