/*
 * Marker subtype of Provider shared by the factories in this package.
 */
package app.inject;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {}
