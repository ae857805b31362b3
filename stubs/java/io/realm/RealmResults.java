// Stand-in for Realm's query results (see Realm.java in this folder).
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Class<E> type;

    RealmResults(Class<E> type) {
        this.type = type;
    }

    /** Removes these objects from the store; false when there were none. */
    public boolean deleteAllFromRealm() {
        Realm.remove(type, this);
        boolean removed = !isEmpty();
        clear();
        return removed;
    }
}
