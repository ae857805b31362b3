/*
 * Builds an unmodifiable map by calling each stored provider on every get, keeping the builder's
 * key order.
 */
package app.inject;

import java.util.Collections;
import java.util.Map;

import dagger.internal.DaggerCollections;

import javax.inject.Provider;

public final class MapFactory<K, V> extends AbstractMapProviderFactory<K, V, V> {

  private static final Provider<Map<Object, Object>> EMPTY_FACTORY = InstanceFactory.of(Collections.emptyMap());

  private MapFactory(Map<K, Provider<V>> map) {
    super(map);
  }

  public static <K, V> MapFactory.Builder<K, V> builder(int size) {
    return new MapFactory.Builder<>(size);
  }

  @Override
  public Map<K, V> get() {
    Map<K, V> result = DaggerCollections.newLinkedHashMapWithExpectedSize(providers().size());
    // Providers run anew on each call, so a provider that creates objects yields fresh values
    // every time; keys a then b give a map iterating a, b.
    for (Map.Entry<K, Provider<V>> entry : providers().entrySet()) {
      result.put(entry.getKey(), entry.getValue().get());
    }
    return Collections.unmodifiableMap(result);
  }

  public static final class Builder<K, V> extends AbstractMapProviderFactory.Builder<K, V, V> {
    private Builder(int size) {
      super(size);
    }

    public MapFactory<K, V> build() {
      return new MapFactory<>(map);
    }

    /**
     * Overridden to return MapFactory.Builder, so chained puts can end in build().
     */
    public Builder<K, V> put(K key, Provider<V> providerOfValue) {
      super.put(key, providerOfValue);
      return this;
    }
  }
}
