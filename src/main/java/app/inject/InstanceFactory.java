/*
 * Provider that hands back one fixed instance on every get. The of method rejects null with a
 * NullPointerException, so only the private constructor can hold null.
 */
package app.inject;

import dagger.Lazy;

public final class InstanceFactory<T> implements Factory<T>, Lazy<T> {
  public static <T> Factory<T> of(T instance) {
    return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  private static final InstanceFactory<Object> NULL_FACTORY =
      new InstanceFactory<>(null);

  private final T instance;

  private InstanceFactory(T instance) {
    this.instance = instance;
  }

  @Override
  public T get() {
    return instance;
  }
}
