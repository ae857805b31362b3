/*
 * Static entry points that forward to LazyFactory, building a kotlin Lazy from an initializer,
 * optionally with an explicit LazyMode.
 */
package support;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyKt extends LazyBase {

    public static Lazy lazyWithMode(LazyMode mode, Function0 initializer) {
        return LazyFactory.createWithMode(mode, initializer);
    }

    public static Lazy lazy(Function0 initializer) {
        return LazyFactory.create(initializer);
    }
}
