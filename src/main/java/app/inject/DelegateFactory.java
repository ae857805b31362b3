/*
 * Placeholder provider whose real target is attached later through setDelegate; get forwards to
 * that target and throws IllegalStateException until it is set.
 */
package app.inject;

import javax.inject.Provider;

public final class DelegateFactory<T> implements Factory<T> {
  private Provider<T> delegate;

  public static <T> void setDelegate(Provider<T> delegateFactory, Provider<T> delegate) {
    Preconditions.checkNotNull(delegate);
    // Throws ClassCastException if the provider is not a DelegateFactory; a second assignment
    // throws IllegalStateException.
    DelegateFactory<T> asDelegateFactory = (DelegateFactory<T>) delegateFactory;
    if (asDelegateFactory.delegate != null) {
      throw new IllegalStateException();
    }
    asDelegateFactory.delegate = delegate;
  }

  @Override
  public T get() {
    Provider<T> delegate = this.delegate;
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }
}
