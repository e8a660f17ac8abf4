// Stand-in for the data service SDK, written from the app's calls: the store behind it. Each table is a
// folder under the app's own files folder and each row one JSON file named by its objectId, so the data
// outlasts a restart. Rows keep a pointer (table and objectId) where a model holds another model.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;

/**
 * Holds what the service keeps on its servers, in the app's own files instead: open must run
 * first, or every table access answers an error; each table loads from its folder on first use and
 * then stays cached; every write goes to disk and to the cache together; SMS codes live only in
 * memory, so open or a restart drops them.
 */
final class LocalStore {

    static final Gson GSON = new Gson();
    static final String USER_TABLE = "_User";
    private static final String SESSION_FILE = "current_user";
    private static final String ID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static File root;
    private static final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static long lastMillis;

    private LocalStore() {
    }

    static synchronized void open(File dir) {
        root = dir;
        dir.mkdirs();
        tables.clear();
        smsCodes.clear();
    }

    private static Map<String, JsonObject> table(String name) throws BmobException {
        if (root == null) {
            throw new BmobException("data service not initialized");
        }
        Map<String, JsonObject> table = tables.get(name);
        if (table == null) {
            List<JsonObject> rows = new ArrayList<>();
            File[] files = new File(root, name).listFiles();
            if (files != null) {
                for (File f : files) {
                    try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                        rows.add(JsonParser.parseReader(r).getAsJsonObject());
                    } catch (IOException | JsonParseException | IllegalStateException e) {
                        throw new BmobException("unreadable row " + f.getName() + ": " + e.getMessage());
                    }
                }
            }
            // Rows come back in the order they were made.
            Collections.sort(rows, (a, b) -> compare(a.get("createdAt"), b.get("createdAt")));
            table = new LinkedHashMap<>();
            for (JsonObject row : rows) {
                table.put(row.get("objectId").getAsString(), row);
            }
            tables.put(name, table);
        }
        return table;
    }

    static synchronized List<JsonObject> rows(String table) throws BmobException {
        return new ArrayList<>(table(table).values());
    }

    static synchronized JsonObject get(String table, String objectId) throws BmobException {
        return table(table).get(objectId);
    }

    static synchronized void write(String table, JsonObject row) throws BmobException {
        Map<String, JsonObject> rows = table(table);
        String id = row.get("objectId").getAsString();
        File dir = new File(root, table);
        dir.mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, id + ".json")), StandardCharsets.UTF_8)) {
            GSON.toJson(row, w);
        } catch (IOException e) {
            throw new BmobException("can't write " + table + ": " + e.getMessage());
        }
        rows.put(id, row);
    }

    static synchronized void remove(String table, String objectId) throws BmobException {
        if (objectId == null || table(table).remove(objectId) == null) {
            throw new BmobException("no row " + objectId + " in " + table);
        }
        new File(new File(root, table), objectId + ".json").delete();
    }

    /** The objectId of the logged-in user, kept in a file so it outlasts a restart; null when logged out. */
    static synchronized String session() {
        if (root == null) {
            return null;
        }
        File f = new File(root, SESSION_FILE);
        if (!f.exists()) {
            return null;
        }
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[64];
            for (int n; (n = r.read(buf)) > 0; ) {
                sb.append(buf, 0, n);
            }
            return sb.toString().trim();
        } catch (IOException e) {
            return null;
        }
    }

    static synchronized void setSession(String objectId) throws BmobException {
        File f = new File(root, SESSION_FILE);
        if (objectId == null) {
            f.delete();
            return;
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
            w.write(objectId);
        } catch (IOException e) {
            throw new BmobException("can't keep the login: " + e.getMessage());
        }
    }

    /** Makes and keeps a new six-digit code for the phone, replacing any earlier one. */
    static synchronized String newSmsCode(String phone) {
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** True when the code is the one last sent to the phone; a matching code is used up. */
    static synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /**
     * The objectId is ten random lowercase letters and digits made on the device, where the
     * service assigns it on its servers.
     */
    static String newObjectId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }

    /** A time stamp later than every earlier one, so createdAt and updatedAt order rows strictly. */
    static synchronized String now() {
        lastMillis = Math.max(System.currentTimeMillis(), lastMillis + 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(lastMillis));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String tableOf(Class<?> cls) {
        return BmobUser.class.isAssignableFrom(cls) ? USER_TABLE : cls.getSimpleName();
    }

    /** The model class a listener was made for, e.g. User for a FindListener<User>. */
    static Class<?> modelClass(Object listener, Class<?> listenerType) {
        Map<TypeVariable<?>, Type> known = new HashMap<>();
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) {
                continue;
            }
            ParameterizedType p = (ParameterizedType) t;
            Type[] args = p.getActualTypeArguments();
            TypeVariable<?>[] params = ((Class<?>) p.getRawType()).getTypeParameters();
            for (int i = 0; i < args.length; i++) {
                known.put(params[i], known.containsKey(args[i]) ? known.get(args[i]) : args[i]);
            }
            if (p.getRawType() == listenerType) {
                Type arg = known.get(params[0]);
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        throw new IllegalArgumentException("no model class in " + listener.getClass());
    }

    /** The object as a row: its runtime class's fields, with models held in fields turned into pointers. */
    static JsonObject toRow(BmobObject o) {
        JsonObject json = GSON.toJsonTree(o).getAsJsonObject();
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(o);
                    if (value instanceof BmobObject) {
                        json.add(f.getName(), pointer((BmobObject) value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return json;
    }

    private static JsonObject pointer(BmobObject o) {
        JsonObject p = new JsonObject();
        p.addProperty("table", tableOf(o.getClass()));
        p.addProperty("objectId", o.getObjectId());
        return p;
    }

    /** The objectId a stored pointer names, or null when the value is no pointer. */
    static String pointerId(JsonElement e) {
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        JsonObject o = e.getAsJsonObject();
        JsonElement table = o.get("table");
        JsonElement id = o.get("objectId");
        if (table == null || id == null || id.isJsonNull()) {
            return null;
        }
        return id.getAsString();
    }

    /**
     * A stored row read as the given class. Pointers become objects holding only their objectId, or the
     * whole pointed row for the included keys. Passwords are never handed out.
     */
    static <T> T toObject(JsonObject row, Class<T> cls, Collection<String> include) throws BmobException {
        return GSON.fromJson(resolve(row, include), cls);
    }

    private static JsonObject resolve(JsonObject row, Collection<String> include) throws BmobException {
        JsonObject out = row.deepCopy();
        out.remove("password");
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            String id = pointerId(e.getValue());
            if (id == null) {
                continue;
            }
            JsonObject target = null;
            if (include.contains(e.getKey())) {
                target = get(e.getValue().getAsJsonObject().get("table").getAsString(), id);
            }
            if (target != null) {
                out.add(e.getKey(), resolve(target, Collections.<String>emptyList()));
            } else {
                JsonObject stub = new JsonObject();
                stub.addProperty("objectId", id);
                out.add(e.getKey(), stub);
            }
        }
        return out;
    }

    /** Orders stored values: missing first, then numbers, booleans or strings by their own order. */
    static int compare(JsonElement a, JsonElement b) {
        boolean noA = a == null || a.isJsonNull();
        boolean noB = b == null || b.isJsonNull();
        if (noA || noB) {
            return noA == noB ? 0 : (noA ? -1 : 1);
        }
        if (!a.isJsonPrimitive() || !b.isJsonPrimitive()) {
            return 0;
        }
        if (a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return a.getAsBigDecimal().compareTo(b.getAsBigDecimal());
        }
        if (a.getAsJsonPrimitive().isBoolean() && b.getAsJsonPrimitive().isBoolean()) {
            return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
        }
        return a.getAsString().compareTo(b.getAsString());
    }
}
