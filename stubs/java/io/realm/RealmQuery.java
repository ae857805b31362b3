// Stand-in for Realm's query (see Realm.java in this folder): every row of one class.
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> type;
    private final List<Object> rows;

    RealmQuery(Class<E> type, List<Object> rows) {
        this.type = type;
        this.rows = rows;
    }

    /** The first stored object, or null when none is stored. */
    public E findFirst() {
        return rows.isEmpty() ? null : type.cast(rows.get(0));
    }

    /**
     * Snapshot results here; Realm's stay live.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(type);
        for (Object row : rows) {
            results.add(type.cast(row));
        }
        return results;
    }
}
