package app.inject;

import dagger.Lazy;

import javax.inject.Provider;

public final class SingleCheck<T> implements Provider<T>, Lazy<T> {
  private static final Object UNINITIALIZED = new Object();

  /**
   * Both fields are volatile so the unlocked first read in get sees a fully published instance.
   */
  private volatile Provider<T> factory;
  private volatile Object instance = UNINITIALIZED;

  private SingleCheck(Provider<T> factory) {
    this.factory = factory;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Lazy<T> of(P provider) {
    // Anything already Lazy, including another SingleCheck, is returned as is rather than wrapped
    // twice.
    if (provider instanceof Lazy) {
      // Already lazy, so it is returned without wrapping
      return (Lazy<T>) provider;
    }
    return new SingleCheck<>(Preconditions.checkNotNull(provider));
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> provider(P factory) {
    Preconditions.checkNotNull(factory);
    return factory instanceof SingleCheck ? factory : new SingleCheck<>(factory);
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the factory
  @Override
  public T get() {
    Object result = instance;
    // A null result from the factory is cached like any other, because only UNINITIALIZED triggers
    // creation.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = factory.get();
          // If factory.get() called back into get on the same thread, instance is already set;
          // reentrantCheck then requires the same object.
          instance = reentrantCheck(instance, result);
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          factory = null;
        }
      }
    }
    return (T) result;
  }

  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    boolean isReentrant = !(currentInstance == UNINITIALIZED);
    // Same object from the nested and outer calls is accepted; different objects throw.
    if (isReentrant && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }
}
