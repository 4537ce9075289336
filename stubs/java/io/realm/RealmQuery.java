// Stand-in for Realm Java (see io.realm.Realm): a query over a table or a list, by the models' keys.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final List<? extends E> source;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(Realm realm, List<?> source) {
        this.realm = realm;
        this.source = (List<? extends E>) source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(row -> Objects.equals(JsonImport.read(row, fieldName), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(row -> {
            Object field = JsonImport.read(row, fieldName);
            // A null value matches no row here, whereas Realm's equalTo with null matches rows
            // whose field is null.
            return field instanceof Number && value != null && ((Number) field).longValue() == value.longValue();
        });
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm);
        for (E row : source) if (matches(row)) results.add(row);
        return results;
    }

    public E findFirst() {
        for (E row : source) if (matches(row)) return row;
        return null;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) if (!condition.test(row)) return false;
        return true;
    }
}
