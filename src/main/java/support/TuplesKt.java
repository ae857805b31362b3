/*
 * Builds a kotlin Pair from two values, keeping their order.
 */
package support;

import kotlin.Pair;

public final class TuplesKt {
    public static <A, B> Pair<A, B> pairOf(A first, B second) {
        return new Pair<>(first, second);
    }
}
