/*
 * Stand-in for Realm's io.realm.Sort (Realm is native-only on Android, not usable on the JVM):
 * the order RealmResults.sort arranges results in.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
