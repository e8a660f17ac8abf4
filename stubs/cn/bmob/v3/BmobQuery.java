// Stand-in for the data service SDK, written from the app's calls: a query on the table of the model
// class its FindListener names. Equality on values or on models (as pointers, by objectId), and(..),
// order("-field,other"), skip, limit and include (pointed rows filled in) all run on the local store.
// Like the service, a query answers at most DEFAULT_LIMIT rows unless setLimit asks otherwise; count
// answers the number of all matching rows.
package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

/**
 * Each call reads the whole table from the app's files, then filters, sorts and pages it in memory
 * on the caller's thread, where the service does this work on its servers; only the answer is
 * posted to the main thread.
 */
public class BmobQuery<T> {

    private final Map<String, Object> where = new LinkedHashMap<>();
    private final List<BmobQuery<T>> and = new ArrayList<>();
    private final List<String> include = new ArrayList<>();
    private String order;
    private int skip;
    private static final int DEFAULT_LIMIT = 100;
    private int limit = DEFAULT_LIMIT;

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    public BmobQuery<T> and(List<BmobQuery<T>> queries) {
        and.addAll(queries);
        return this;
    }

    public BmobQuery<T> include(String keys) {
        include.addAll(Arrays.asList(keys.split(",")));
        return this;
    }

    public BmobQuery<T> order(String keys) {
        order = keys;
        return this;
    }

    public int getSkip() {
        return skip;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(final FindListener<T> listener) {
        List<T> found = null;
        BmobException error = null;
        try {
            found = find((Class<T>) LocalStore.modelClass(listener, FindListener.class));
        } catch (BmobException e) {
            error = e;
        }
        final List<T> result = found;
        final BmobException e = error;
        LocalStore.post(() -> listener.done(result, e));
    }

    public void count(Class<T> cls, final CountListener listener) {
        Integer count = null;
        BmobException error = null;
        try {
            count = matching(cls).size();
        } catch (BmobException e) {
            error = e;
        }
        final Integer result = count;
        final BmobException e = error;
        LocalStore.post(() -> listener.done(result, e));
    }

    private List<JsonObject> matching(Class<T> cls) throws BmobException {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : LocalStore.rows(LocalStore.tableOf(cls))) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private List<T> find(Class<T> cls) throws BmobException {
        List<JsonObject> rows = matching(cls);
        if (order != null) {
            Comparator<JsonObject> by = null;
            for (String key : order.split(",")) {
                final boolean desc = key.trim().startsWith("-");
                final String field = key.trim().replaceFirst("^-", "");
                Comparator<JsonObject> next = (a, b) -> LocalStore.compare(a.get(field), b.get(field));
                next = desc ? next.reversed() : next;
                by = by == null ? next : by.thenComparing(next);
            }
            Collections.sort(rows, by);
        }
        int from = Math.min(Math.max(skip, 0), rows.size());
        int to = limit < 0 ? rows.size() : Math.min(rows.size(), from + limit);
        List<T> result = new ArrayList<>();
        for (JsonObject row : rows.subList(from, to)) {
            result.add(LocalStore.toObject(row, cls, include));
        }
        return result;
    }

    private boolean matches(JsonObject row) {
        for (Map.Entry<String, Object> w : where.entrySet()) {
            JsonElement stored = row.get(w.getKey());
            Object value = w.getValue();
            // Equality is the only condition this stub tests, unlike the service's query; a model
            // value matches only a stored pointer carrying its objectId, so a model that has no
            // objectId matches no row.
            if (value instanceof BmobObject) {
                String id = ((BmobObject) value).getObjectId();
                if (id == null || !id.equals(LocalStore.pointerId(stored))) {
                    return false;
                }
            } else {
                JsonElement wanted = value == null ? JsonNull.INSTANCE : LocalStore.GSON.toJsonTree(value);
                if (!wanted.equals(stored == null ? JsonNull.INSTANCE : stored)) {
                    return false;
                }
            }
        }
        for (BmobQuery<T> q : and) {
            if (!q.matches(row)) {
                return false;
            }
        }
        return true;
    }
}
