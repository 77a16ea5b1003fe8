/*
 * Part of the stand-in for Realm (native-only on Android, not usable on the JVM): the one store
 * shared by every Realm instance of a configuration. It holds the managed objects of each model
 * class, saves them all as JSON (Gson) to the configuration's file at each commit, reads that file
 * back when opened, and keeps one write transaction at a time (a lock held by the writing thread),
 * with a snapshot to undo it if it is cancelled. Model fields are found by name through reflection.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

final class RealmStore {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final File file;
    private final long schemaVersion;
    private final ReentrantLock writeLock = new ReentrantLock();

    // Guarded by this.
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    /** Rows read from the file for classes not asked for yet, by class name. */
    private Map<String, JsonArray> unloaded = new LinkedHashMap<>();
    private Snapshot snapshot;

    private RealmStore(File file, long schemaVersion) {
        this.file = file;
        this.schemaVersion = schemaVersion;
    }

    /** The store of {@code config}, with what its file holds. */
    static RealmStore open(RealmConfiguration config) {
        RealmStore store = new RealmStore(config.getRealmFile(), config.getSchemaVersion());
        if (store.file.isFile()) {
            JsonObject root;
            try (Reader in = Files.newBufferedReader(store.file.toPath(), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException("Realm: cannot read " + store.file, e);
            } catch (RuntimeException e) {
                throw new IllegalStateException("Realm: " + store.file + " is not a valid store file", e);
            }
            long stored = root.get("schemaVersion").getAsLong();
            if (stored > store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + store.schemaVersion
                        + " is less than last set version " + stored + ".");
            }
            for (Map.Entry<String, JsonElement> table : root.getAsJsonObject("tables").entrySet()) {
                store.unloaded.put(table.getKey(), table.getValue().getAsJsonArray());
            }
        }
        return store;
    }

    // ---- Reflection on model classes ----

    /** The persisted fields of a model class: its own and its superclasses' below RealmObject. */
    static List<Field> persistedFields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int mods = f.getModifiers();
                    if (!Modifier.isStatic(mods) && !Modifier.isTransient(mods)) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            return Collections.unmodifiableList(fields);
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : persistedFields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isIntegral(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    static boolean isDecimal(Class<?> t) {
        return t == float.class || t == Float.class || t == double.class || t == Double.class;
    }

    private static Object[] readAll(RealmObject object) {
        List<Field> fields = persistedFields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = read(fields.get(i), object);
        }
        return values;
    }

    private static void writeAll(RealmObject object, Object[] values) {
        List<Field> fields = persistedFields(object.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E newCopy(E object) {
        try {
            Constructor<E> constructor = (Constructor<E>) object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = constructor.newInstance();
            writeAll(copy, readAll(object));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Realm: " + object.getClass().getName()
                    + " needs a no-argument constructor", e);
        }
    }

    // ---- Reads ----

    /** The stored objects of {@code clazz}, read from the file the first time it is asked for. */
    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            JsonArray rows = unloaded.remove(clazz.getName());
            if (rows != null) {
                for (JsonElement row : rows) {
                    RealmObject object = (RealmObject) GSON.fromJson(row, clazz);
                    object.realmStore = this;
                    table.add(object);
                }
            }
            tables.put(clazz, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> select(Class<E> clazz, Predicate<RealmObject> condition, boolean firstOnly) {
        List<E> found = new ArrayList<>();
        for (RealmObject object : table(clazz)) {
            if (condition.test(object)) {
                found.add((E) object);
                if (firstOnly) {
                    break;
                }
            }
        }
        return found;
    }

    synchronized <E extends RealmObject> E detachedCopy(E object) {
        return newCopy(object);
    }

    // ---- Writes ----

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + file);
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commit() {
        requireWrite();
        try {
            synchronized (this) {
                snapshot = null;
                save();
            }
        } finally {
            writeLock.unlock();
        }
    }

    /** Undoes this thread's write transaction, if it has one. */
    void cancel() {
        if (!writeLock.isHeldByCurrentThread()) {
            return;
        }
        try {
            synchronized (this) {
                snapshot.restore();
                snapshot = null;
            }
        } finally {
            writeLock.unlock();
        }
    }

    synchronized <E extends RealmObject> E insertCopy(E object) {
        requireWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object.realmStore == this) {
            return object;
        }
        // The copy is shallow: a field that refers to another model object still refers to that
        // same instance, whereas Realm's copyToRealm also copies the linked objects into the
        // store.
        E copy = newCopy(object);
        List<RealmObject> table = table(copy.getClass());
        for (Field f : persistedFields(copy.getClass())) {
            if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                Object key = read(f, copy);
                for (RealmObject stored : table) {
                    if (java.util.Objects.equals(read(f, stored), key)) {
                        throw new IllegalArgumentException("Primary key value already exists: " + key
                                + " (" + copy.getClass().getName() + "." + f.getName() + ")");
                    }
                }
            }
        }
        copy.realmStore = this;
        table.add(copy);
        return copy;
    }

    synchronized void delete(RealmObject object) {
        requireWrite();
        if (object.realmStore != this) {
            throw new IllegalStateException("Object is not managed by this Realm or was already deleted");
        }
        remove(object);
    }

    synchronized void deleteAll(List<? extends RealmObject> objects) {
        requireWrite();
        for (RealmObject object : objects) {
            if (object.realmStore == this) {
                remove(object);
            }
        }
    }

    private void remove(RealmObject object) {
        List<RealmObject> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        object.realmStore = null;
    }

    private void requireWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Writes every table to a temporary file and moves it over the store file. */
    private void save() {
        // The store file is a single JSON document written with Gson and rewritten in full at
        // every commit, unlike Realm, which keeps its data in its own binary file format.
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", schemaVersion);
        JsonObject all = new JsonObject();
        for (Map.Entry<String, JsonArray> rows : unloaded.entrySet()) {
            all.add(rows.getKey(), rows.getValue());
        }
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject object : table.getValue()) {
                rows.add(GSON.toJsonTree(object));
            }
            all.add(table.getKey().getName(), rows);
        }
        root.add("tables", all);
        File dir = file.getParentFile();
        File tmp = new File(file.getPath() + ".tmp");
        try {
            if (dir != null) {
                Files.createDirectories(dir.toPath());
            }
            try (Writer out = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(root, out);
            }
            try {
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Realm: cannot write " + file, e);
        }
    }

    /** The state at the start of a write transaction. Guarded by the store. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        private final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
        private final Map<String, JsonArray> unloaded = new LinkedHashMap<>(RealmStore.this.unloaded);

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> table : RealmStore.this.tables.entrySet()) {
                tables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject object : table.getValue()) {
                    values.put(object, readAll(object));
                }
            }
        }

        void restore() {
            for (List<RealmObject> table : RealmStore.this.tables.values()) {
                for (RealmObject object : table) {
                    if (!values.containsKey(object)) {
                        object.realmStore = null;
                    }
                }
            }
            RealmStore.this.tables.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                RealmStore.this.tables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject object : table.getValue()) {
                    writeAll(object, values.get(object));
                    object.realmStore = RealmStore.this;
                }
            }
            RealmStore.this.unloaded = new LinkedHashMap<>(unloaded);
        }
    }
}
