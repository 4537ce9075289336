// Stand-in for Realm Java (io.realm), whose native core can't load on the JVM: an in-memory store under
// Realm's names, with only the members this app calls. Each configuration has one store of tables (a list of
// objects per model class); a write transaction holds the store's write lock, which another thread waits for,
// and can be cancelled back to where it began. A new process (Realm.init) starts with empty stores.
package io.realm;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    /** How long a write transaction waits for another thread's to end before it fails. */
    static final long WRITE_WAIT_SECONDS = 10;

    static final class Store {
        final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        int openInstances;

        List<RealmModel> table(Class<?> type) {
            return tables.computeIfAbsent(type, t -> new ArrayList<>());
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    private static RealmConfiguration defaultConfiguration = new RealmConfiguration.Builder().build();
    private static Map<String, Store> stores = new HashMap<>();
    private static ThreadLocal<Map<String, Realm>> threadInstances = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    final Store store;
    private int references;
    private Map<Class<?>, List<RealmModel>> transactionStart;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        stores = new HashMap<>();
        threadInstances = ThreadLocal.withInitial(HashMap::new);
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** This thread's instance of the default configuration, opened once more. */
    public static synchronized Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        Store store = stores.computeIfAbsent(configuration.getRealmFileName(), name -> new Store());
        Realm realm = threadInstances.get().computeIfAbsent(configuration.getRealmFileName(), name -> new Realm(configuration, store));
        if (realm.references++ == 0) store.openInstances++;
        return realm;
    }

    /** Deletes the configuration's data; refused while an instance of it is open. */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        Store store = stores.get(configuration.getRealmFileName());
        if (store != null && store.openInstances > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm.");
        }
        return stores.remove(configuration.getRealmFileName()) != null;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isInTransaction() {
        return transactionStart != null;
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction.");
        try {
            if (!store.writeLock.tryLock(WRITE_WAIT_SECONDS, TimeUnit.SECONDS)) {
                throw new IllegalStateException("Another thread holds the write transaction.");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        transactionStart = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> table : store.tables.entrySet()) {
            transactionStart.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        endTransaction();
    }

    /** Undoes the rows added or removed since the transaction began. */
    public void cancelTransaction() {
        checkInTransaction();
        store.tables.clear();
        store.tables.putAll(transactionStart);
        endTransaction();
    }

    private void endTransaction() {
        transactionStart = null;
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, store.table(type));
    }

    public void delete(Class<? extends RealmModel> type) {
        checkInTransaction();
        store.table(type).clear();
    }

    /** A new row of the class from the JSON object, its keys matched to the model's accessors. */
    public <E extends RealmModel> E createObjectFromJson(Class<E> type, JSONObject json) {
        checkInTransaction();
        return JsonImport.create(this, type, json);
    }

    public <E extends RealmModel> E createObjectFromJson(Class<E> type, String json) {
        try {
            return createObjectFromJson(type, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON object from string", e);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        List<RealmModel> table = store.table(object.getClass());
        if (!containsSame(table, object)) table.add(object);
        return object;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    /** Closes this thread's instance once; the last close ends an open transaction. */
    @Override
    public void close() {
        if (references == 0) return;
        if (--references == 0) {
            if (isInTransaction()) cancelTransaction();
            synchronized (Realm.class) {
                store.openInstances--;
            }
            threadInstances.get().remove(configuration.getRealmFileName());
        }
    }

    static boolean containsSame(List<?> list, Object object) {
        for (Object item : list) if (item == object) return true;
        return false;
    }

    private void checkOpen() {
        if (references == 0) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }
}
