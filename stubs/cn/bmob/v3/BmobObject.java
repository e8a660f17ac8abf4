// Stand-in for the data service SDK, written from the app's calls: a row of the table named by the
// model's class. Saves, updates and deletes go to the local store; results reach the listeners on the main thread.
package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject implements Serializable {

    private String objectId;
    /** Amounts to add to number fields on the next update. */
    private transient Map<String, Number> increments;

    public String getObjectId() {
        return objectId;
    }

    /** Adds a new row for this object and answers its objectId. */
    public void save(final SaveListener<String> listener) {
        String id = null;
        BmobException error = null;
        try {
            id = insert();
        } catch (BmobException e) {
            error = e;
        }
        final String result = id;
        final BmobException e = error;
        LocalStore.post(() -> listener.done(result, e));
    }

    String insert() throws BmobException {
        JsonObject row = LocalStore.toRow(this);
        String now = LocalStore.now();
        String id = LocalStore.newObjectId();
        row.addProperty("objectId", id);
        row.addProperty("createdAt", now);
        row.addProperty("updatedAt", now);
        LocalStore.write(LocalStore.tableOf(getClass()), row);
        objectId = id;
        return id;
    }

    /** Adds the amount to the stored number at the next update (a missing number counts as 0). */
    public void increment(String key, Number amount) {
        if (increments == null) {
            increments = new LinkedHashMap<>();
        }
        Number before = increments.get(key);
        increments.put(key, before == null ? amount
                : new BigDecimal(before.toString()).add(new BigDecimal(amount.toString())));
    }

    public void update(UpdateListener listener) {
        update(objectId, listener);
    }

    /** Writes this object's set (non-null) fields and pending increments into the row objectId. */
    public void update(String objectId, final UpdateListener listener) {
        BmobException error = null;
        try {
            apply(objectId);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException e = error;
        LocalStore.post(() -> listener.done(e));
    }

    /** Removes this object's row. */
    public void delete(final UpdateListener listener) {
        BmobException error = null;
        try {
            LocalStore.remove(LocalStore.tableOf(getClass()), objectId);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException e = error;
        LocalStore.post(() -> listener.done(e));
    }

    private void apply(String id) throws BmobException {
        if (id == null || id.isEmpty()) {
            throw new BmobException("objectId is empty");
        }
        String table = LocalStore.tableOf(getClass());
        JsonObject stored = LocalStore.get(table, id);
        if (stored == null) {
            throw new BmobException("no row " + id + " in " + table);
        }
        JsonObject row = stored.deepCopy();
        for (Map.Entry<String, JsonElement> e : LocalStore.toRow(this).entrySet()) {
            String key = e.getKey();
            boolean own = key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt");
            if (!own && (increments == null || !increments.containsKey(key))) {
                row.add(key, e.getValue());
            }
        }
        if (increments != null) {
            for (Map.Entry<String, Number> inc : increments.entrySet()) {
                JsonElement old = row.get(inc.getKey());
                BigDecimal base = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()
                        ? old.getAsBigDecimal() : BigDecimal.ZERO;
                Object value = asFieldType(inc.getKey(), base.add(new BigDecimal(inc.getValue().toString())));
                row.add(inc.getKey(), LocalStore.GSON.toJsonTree(value));
            }
        }
        String now = LocalStore.now();
        row.addProperty("updatedAt", now);
        LocalStore.write(table, row);
        increments = null;
    }

    /** The sum in the type of this object's field of that name, set into the field as well. */
    private Object asFieldType(String key, BigDecimal sum) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                Class<?> type = f.getType();
                Object value;
                if (type == Double.class || type == double.class) {
                    value = sum.doubleValue();
                } else if (type == Float.class || type == float.class) {
                    value = sum.floatValue();
                } else if (type == Long.class || type == long.class) {
                    value = sum.longValue();
                } else if (type == Integer.class || type == int.class) {
                    value = sum.intValue();
                } else {
                    return sum;
                }
                f.setAccessible(true);
                f.set(this, value);
                return value;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return sum;
    }
}
