// Stand-in for Realm's database (io.realm.Realm), whose native library does not load off a
// device: an in-memory store, one list of objects per class, with only the members the app calls.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type, rows(type));
    }

    /** Runs the transaction under the store's lock, so no other thread sees it half done. */
    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public void delete(Class<? extends RealmObject> type) {
        synchronized (STORE) {
            STORE.remove(type);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (STORE) {
            STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
        }
        return object;
    }

    static List<Object> rows(Class<?> type) {
        synchronized (STORE) {
            return new ArrayList<>(STORE.getOrDefault(type, new ArrayList<>()));
        }
    }

    static void remove(Class<?> type, List<?> objects) {
        synchronized (STORE) {
            List<Object> rows = STORE.get(type);
            if (rows != null) {
                rows.removeAll(objects);
            }
        }
    }

    @Override
    public void close() {
    }
}
