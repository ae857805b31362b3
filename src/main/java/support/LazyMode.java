/*
 * Three modes a caller can pass to LazyKt.lazyWithMode.
 */
package support;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
}
