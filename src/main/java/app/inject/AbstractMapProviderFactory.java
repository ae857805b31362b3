/*
 * Shared base for factories that hold a map from keys to providers and build values from it on
 * request. The Builder collects entries in a LinkedHashMap, so iteration follows insertion order.
 * The finished map sits behind an unmodifiable wrapper that subclasses read through providers().
 */
package app.inject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.internal.DaggerCollections;

import javax.inject.Provider;

abstract class AbstractMapProviderFactory<K, V, V2> implements Factory<Map<K, V2>> {

  private final Map<K, Provider<V>> providers;

  AbstractMapProviderFactory(Map<K, Provider<V>> providers) {
    this.providers = Collections.unmodifiableMap(providers);
  }

  final Map<K, Provider<V>> providers() {
    return providers;
  }

  public abstract static class Builder<K, V, V2> {
    final LinkedHashMap<K, Provider<V>> map;

    Builder(int size) {
      map = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    /**
     * Associates {@code key} with {@code providerOfValue} after ensuring neither is null.
     */
    Builder<K, V, V2> put(K key, Provider<V> providerOfValue) {
      // A null key or provider throws NullPointerException; a repeated key replaces the earlier
      // provider but keeps its first position.
      map.put(
          Preconditions.checkNotNull(key, "key"),
          Preconditions.checkNotNull(providerOfValue, "provider"));
      return this;
    }
  }
}
