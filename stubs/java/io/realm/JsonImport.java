// Stand-in for Realm Java (see io.realm.Realm): a model's values by key, as JSON import and queries name them.
// A key is read through realmGet$<key> (or get<Key>) and written through realmSet$<key> (or set<Key>), else
// through the field of that name; lists and nested objects become rows of their own classes.
package io.realm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;

final class JsonImport {

    private JsonImport() {
    }

    static <E extends RealmModel> E create(Realm realm, Class<E> type, JSONObject json) {
        try {
            E row = type.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                write(realm, row, key, json.isNull(key) ? null : json.opt(key));
            }
            // Each row is appended without a primary-key check, whereas Realm throws when a row
            // with the same primary key already exists.
            realm.store.table(type).add(row);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create " + type.getName(), e);
        }
    }

    /** The value of the key on the row; a key the model doesn't have is refused, as Realm refuses it. */
    static Object read(Object row, String key) {
        try {
            Method getter = method(row.getClass(), "realmGet$" + key, 0);
            if (getter == null) getter = method(row.getClass(), "get" + camel(key), 0);
            if (getter != null) return getter.invoke(row);
            Field field = field(row.getClass(), key);
            if (field != null) return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("Invalid field name: '" + key + "' in " + row.getClass().getSimpleName());
    }

    private static void write(Realm realm, Object row, String key, Object value) throws ReflectiveOperationException {
        Method setter = method(row.getClass(), "realmSet$" + key, 1);
        if (setter == null) setter = method(row.getClass(), "set" + camel(key), 1);
        Field field = field(row.getClass(), key);
        if (setter != null) {
            Type type = setter.getGenericParameterTypes()[0];
            setter.invoke(row, convert(realm, row.getClass(), key, type, value));
        } else if (field != null) {
            field.set(row, convert(realm, row.getClass(), key, field.getGenericType(), value));
        }
        // keys the model doesn't hold are skipped
    }

    private static Object convert(Realm realm, Class<?> owner, String key, Type type, Object value) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        // A JSON null on a primitive becomes zero here, whereas Realm's import throws
        // IllegalArgumentException for a non-nullable field.
        if (value == null) return raw.isPrimitive() ? convert(realm, owner, key, type, 0) : null;
        if (raw == String.class) return String.valueOf(value);
        if (raw == int.class || raw == Integer.class) return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        if (raw == long.class || raw == Long.class) return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
        if (raw == double.class || raw == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
        if (raw == boolean.class || raw == Boolean.class) return value instanceof Boolean ? value : "1".equals(value.toString()) || "true".equals(value.toString());
        if (RealmList.class.isAssignableFrom(raw)) {
            Class<?> element = elementType(owner, key, type);
            RealmList<Object> list = new RealmList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                list.add(item instanceof JSONObject ? create(realm, element.asSubclass(RealmModel.class), (JSONObject) item) : item);
            }
            return list;
        }
        if (RealmModel.class.isAssignableFrom(raw)) return create(realm, raw.asSubclass(RealmModel.class), (JSONObject) value);
        // Only the types above convert; float, short, byte, Date and byte[] fields, which Realm
        // imports, end in this exception.
        throw new IllegalArgumentException("Unsupported type " + raw + " for " + key);
    }

    /** A list's element class: from the accessor's type, or the field of the key, or the model's only list field. */
    private static Class<?> elementType(Class<?> owner, String key, Type type) {
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        Field named = field(owner, key);
        if (named != null && named.getGenericType() instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) named.getGenericType()).getActualTypeArguments()[0];
        }
        Class<?> found = null;
        for (Field field : owner.getDeclaredFields()) {
            if (RealmList.class.isAssignableFrom(field.getType()) && field.getGenericType() instanceof ParameterizedType) {
                if (found != null) throw new IllegalArgumentException("Which list is '" + key + "' in " + owner.getSimpleName());
                found = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            }
        }
        if (found == null) throw new IllegalArgumentException("No list for '" + key + "' in " + owner.getSimpleName());
        return found;
    }

    private static Method method(Class<?> type, String name, int parameters) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == parameters) return method;
        }
        return null;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static String camel(String key) {
        StringBuilder out = new StringBuilder();
        for (String part : key.split("_")) {
            if (!part.isEmpty()) out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
