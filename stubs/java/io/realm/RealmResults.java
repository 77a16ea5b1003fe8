/*
 * Stand-in for Realm's io.realm.RealmResults (Realm is native-only on Android, not usable on the
 * JVM): the stored objects a query found, as a read-only List. Unlike real Realm's live results,
 * the list does not follow later changes, except that deleteAllFromRealm empties it.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmStore store;
    private final List<E> items;

    RealmResults(RealmStore store, List<E> items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** A copy of these results sorted by a field (null values first when ascending). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // An unknown field name is not caught here when the results are empty, whereas Realm
        // rejects it even then.
        if (items.isEmpty()) {
            return new RealmResults<>(store, new ArrayList<>());
        }
        Field field = RealmStore.field(items.get(0).getClass(), fieldName);
        Class<?> type = field.getType();
        if (!(type.isPrimitive() || Comparable.class.isAssignableFrom(type))) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted on");
        }
        Comparator<E> order = Comparator.comparing(
                object -> (Comparable) RealmStore.read(field, object),
                Comparator.nullsFirst(Comparator.<Comparable>naturalOrder()));
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return new RealmResults<>(store, sorted);
    }

    /** The largest value of a numeric field (a Long for integer fields), or null if there is none. */
    public Number max(String fieldName) {
        // As in sort, empty results skip the field-name check that Realm always makes.
        if (items.isEmpty()) {
            return null;
        }
        Field field = RealmStore.field(items.get(0).getClass(), fieldName);
        boolean integral = RealmStore.isIntegral(field.getType());
        if (!integral && !RealmStore.isDecimal(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field");
        }
        Long maxLong = null;
        Double maxDouble = null;
        for (E object : items) {
            Number value = (Number) RealmStore.read(field, object);
            if (value == null) {
                continue;
            }
            if (integral && (maxLong == null || value.longValue() > maxLong)) {
                maxLong = value.longValue();
            } else if (!integral && (maxDouble == null || value.doubleValue() > maxDouble)) {
                maxDouble = value.doubleValue();
            }
        }
        if (integral) {
            return maxLong;
        }
        return maxDouble;
    }

    /** Deletes all these objects from the store and empties this list; only in a write transaction. */
    public boolean deleteAllFromRealm() {
        boolean any = !items.isEmpty();
        store.deleteAll(items);
        items.clear();
        return any;
    }
}
