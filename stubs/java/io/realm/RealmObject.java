/*
 * Stand-in for Realm's io.realm.RealmObject (Realm is native-only on Android, not usable on the
 * JVM): base class of the app's model classes. An instance returned by a query is the stored
 * ("managed") object itself; one the app creates with new stays unmanaged until copied in.
 */
package io.realm;

public abstract class RealmObject {

    /** The store holding this object; null while unmanaged or after deletion. Not persisted. */
    transient RealmStore realmStore;

    /** Removes this stored object; only inside a write transaction. */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            throw new IllegalStateException("Only managed objects can be deleted from Realm; "
                    + getClass().getName() + " is unmanaged or already deleted");
        }
        store.delete(this);
    }
}
