package support;

import functions.Initializer;

public final class LazyKt extends LazyBase {

    /**
     * Both forward to LazyFactory. lazy leaves the choice of mode to it.
     */
    public static LazyValue lazyWithMode(LazyMode mode, Initializer initializer) {
        return LazyFactory.createWithMode(mode, initializer);
    }

    public static LazyValue lazy(Initializer initializer) {
        return LazyFactory.create(initializer);
    }
}
