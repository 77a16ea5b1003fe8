/*
 * Stand-in for Realm's io.realm.RealmQuery (Realm is native-only on Android, not usable on the
 * JVM): conditions on a model class's fields (by field name, read by reflection), all of which
 * must hold; evaluated over the stored objects when findFirst/findAll runs.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public final class RealmQuery<E extends RealmObject> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<RealmObject>> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = stringField(fieldName);
        conditions.add(object -> Objects.equals(RealmStore.read(field, object), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = RealmStore.field(clazz, fieldName);
        if (!RealmStore.isIntegral(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getName() + " is not an integer field");
        }
        conditions.add(object -> {
            Object stored = RealmStore.read(field, object);
            return value == null ? stored == null : stored != null && ((Number) stored).longValue() == value.longValue();
        });
        return this;
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        Field field = stringField(fieldName);
        conditions.add(object -> {
            Object stored = RealmStore.read(field, object);
            return stored != null && value != null && ((String) stored).startsWith(value);
        });
        return this;
    }

    /** Matches objects whose field equals one of {@code values}; none match an empty array. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        Field field = stringField(fieldName);
        Set<String> accepted = new HashSet<>(Arrays.asList(values == null ? new String[0] : values));
        conditions.add(object -> accepted.contains((String) RealmStore.read(field, object)));
        return this;
    }

    /** The first matching stored object, or null. */
    public E findFirst() {
        List<E> found = store.select(clazz, this::matches, true);
        return found.isEmpty() ? null : found.get(0);
    }

    /** All matching stored objects, in the order they were stored. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(store, store.select(clazz, this::matches, false));
    }

    private boolean matches(RealmObject object) {
        for (Predicate<RealmObject> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }

    private Field stringField(String fieldName) {
        Field field = RealmStore.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getName() + " is not a String field");
        }
        return field;
    }
}
