// Stand-in for Realm's database (io.realm.Realm), whose native library does not load off a
// device: an in-memory store, one list of objects per class, with only the members the app calls.
package io.realm;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
        // A throwing transaction is not rolled back here, unlike Realm.
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public void delete(Class<? extends RealmObject> type) {
        synchronized (STORE) {
            STORE.remove(type);
        }
    }

    /** Stores the object, and the stored objects it holds in its fields, each with its class. */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (STORE) {
            STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
            for (Object held : fields(object).values()) {
                if (held instanceof RealmObject) {
                    copyToRealm((RealmObject) held);
                }
            }
        }
        return object;
    }

    /** A copy of a stored object, and of the stored objects it holds, that is tied to no store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Map.Entry<Field, Object> field : fields(object).entrySet()) {
                Object value = field.getValue();
                field.getKey().set(copy, value instanceof RealmObject ? copyFromRealm((RealmObject) value) : value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The instance fields of a stored class and their values in this object. */
    private static Map<Field, Object> fields(Object object) {
        Map<Field, Object> fields = new HashMap<>();
        for (Class<?> type = object.getClass(); type != RealmObject.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        fields.put(field, field.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return fields;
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
