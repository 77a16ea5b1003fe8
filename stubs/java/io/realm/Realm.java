/*
 * Stand-in for Realm's io.realm.Realm (Realm is native-only on Android, not usable on the JVM): an
 * object store kept in memory and saved as JSON (Gson) to the configuration's file at each commit.
 * All instances for one configuration share one store, which is safe to use from any thread: one
 * write transaction at a time, queries see committed and in-progress changes alike. Changing a
 * managed object's fields outside a transaction cannot be caught here (real Realm throws); such
 * changes are saved with the next commit.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm implements Closeable {

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    /** Open stores by file path; emptied by init, so a new process state is read from disk. */
    private static final Map<String, RealmStore> stores = new HashMap<>();

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Call once at start-up: stores go in {@code context}'s filesDir. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        filesDir = app.getFilesDir();
        stores.clear();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** A handle on the store of the default configuration, read from its file on first use. */
    public static Realm getDefaultInstance() {
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            String path = defaultConfiguration.getRealmFile().getAbsolutePath();
            RealmStore store = stores.get(path);
            if (store == null) {
                store = RealmStore.open(defaultConfiguration);
                stores.put(path, store);
            }
            // This makes a new handle on every call, while Realm keeps one counted instance per
            // thread, so close() there releases it and throws when called from another thread.
            return new Realm(store);
        }
    }

    /** Releases this handle; the store it shares with other handles stays open. */
    @Override
    public void close() {
    }

    /** Starts a write transaction, waiting while another thread has one open. */
    public void beginTransaction() {
        store.begin();
    }

    /** Ends this thread's write transaction and saves the store to its file. */
    public void commitTransaction() {
        store.commit();
    }

    /** Runs {@code transaction} in a write transaction: committed if it returns, undone if it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.cancel();
            throw e;
        }
        commitTransaction();
    }

    /**
     * Stores a copy of {@code object} (which stays unmanaged) and returns the stored copy; only in
     * a write transaction. A primary key value already stored fails.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        return store.insertCopy(object);
    }

    /** Unmanaged copies of stored objects, which later changes to the store do not affect. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            if (object == null || object.realmStore == null) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add(object.realmStore.detachedCopy(object));
        }
        return copies;
    }

    /** A query over the stored objects of {@code clazz}. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
