/*
 * Static null checks for the factories; the checkNotNull variants return their argument so they
 * can wrap an expression inline.
 */
package app.inject;

import java.util.Objects;

public final class Preconditions {
  /**
   * Throws IllegalStateException naming the required type when the value is null; for String the
   * message reads "java.lang.String must be set".
   */
  public static <T> void checkBuilderRequirement(T builder, Class<T> requirement) {
    if (builder == null) {
      throw new IllegalStateException(requirement.getCanonicalName() + " must be set");
    }
  }

  public static <T> T checkNotNull(T reference) {
    return Objects.requireNonNull(reference);
  }

  public static <T> T checkNotNull(T reference, String message) {
    return Objects.requireNonNull(reference, message);
  }

  /** Throws a {@link NullPointerException} if {@code value} is null. */
  public static <T> T checkNotNullFromProvides(T value) {
    return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
  }
}
