package support;

/**
 * The base of the lazy-value helpers; it holds nothing itself.
 */
public class LazyBase {
    /**
     * Package-private: only classes in support can create or extend it.
     */
    LazyBase() {}
}
