// Stand-in for the data service SDK, written from the app's calls: the user table, sign-up, the logins
// (password checked, or a code sent by BmobSMS) and the logged-in user, kept in the store so it outlasts
// a restart.
package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

/**
 * Sign-up and the logins scan every row of the user table kept in the app's files, and compare the
 * password as stored, where the service checks accounts on its servers; the logged-in user's
 * objectId is kept in a file by LocalStore, and getCurrentUser reads that row back from the store
 * each time.
 */
public class BmobUser extends BmobObject {

    private String username;
    private String password;
    private String mobilePhoneNumber;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    /** Adds this user (username and phone must be free) and logs it in. */
    @SuppressWarnings("unchecked")
    public <T> void signUp(final SaveListener<T> listener) {
        BmobException error = null;
        try {
            if (isEmpty(username) || isEmpty(password)) {
                throw new BmobException("用户名或密码不能为空");
            }
            for (JsonObject row : LocalStore.rows(LocalStore.USER_TABLE)) {
                if (username.equals(text(row, "username"))) {
                    throw new BmobException("用户名已存在");
                }
                if (!isEmpty(mobilePhoneNumber) && mobilePhoneNumber.equals(text(row, "mobilePhoneNumber"))) {
                    throw new BmobException("该手机号已注册");
                }
            }
            LocalStore.setSession(insert());
        } catch (BmobException e) {
            error = e;
        }
        final T user = error == null ? (T) this : null;
        final BmobException e = error;
        LocalStore.post(() -> listener.done(user, e));
    }

    /** Logs in by this object's username and password. */
    @SuppressWarnings("unchecked")
    public <T> void login(final SaveListener<T> listener) {
        T user = null;
        BmobException error = null;
        try {
            user = (T) logIn(getClass(), username, password, false);
        } catch (BmobException e) {
            error = e;
        }
        final T result = user;
        final BmobException e = error;
        LocalStore.post(() -> listener.done(result, e));
    }

    /** Logs in by username or phone number, with the password. */
    @SuppressWarnings("unchecked")
    public static <T> void loginByAccount(String account, String password, final LogInListener<T> listener) {
        T user = null;
        BmobException error = null;
        try {
            user = (T) logIn(LocalStore.modelClass(listener, LogInListener.class), account, password, true);
        } catch (BmobException e) {
            error = e;
        }
        final T result = user;
        final BmobException e = error;
        LocalStore.post(() -> listener.done(result, e));
    }

    /** Logs in the user of this phone number with the code last sent to it. */
    @SuppressWarnings("unchecked")
    public static <T> void loginBySMSCode(String phone, String code, final LogInListener<T> listener) {
        T user = null;
        BmobException error = null;
        try {
            // The code is checked against the one BmobSMS wrote to the log for this phone, as no
            // text message is sent, and a matching code is used up before the phone's user is
            // looked up, so it is spent even when no user has that phone.
            if (!LocalStore.useSmsCode(phone, code)) {
                throw new BmobException("验证码错误");
            }
            JsonObject found = null;
            for (JsonObject row : LocalStore.rows(LocalStore.USER_TABLE)) {
                if (phone.equals(text(row, "mobilePhoneNumber"))) {
                    found = row;
                }
            }
            if (found == null) {
                throw new BmobException("该手机号未注册");
            }
            LocalStore.setSession(text(found, "objectId"));
            user = (T) LocalStore.toObject(found, LocalStore.modelClass(listener, LogInListener.class),
                    Collections.<String>emptyList());
        } catch (BmobException e) {
            error = e;
        }
        final T result = user;
        final BmobException e = error;
        LocalStore.post(() -> listener.done(result, e));
    }

    private static Object logIn(Class<?> cls, String account, String password, boolean byPhoneToo) throws BmobException {
        for (JsonObject row : LocalStore.rows(LocalStore.USER_TABLE)) {
            boolean named = account != null && (account.equals(text(row, "username"))
                    || byPhoneToo && account.equals(text(row, "mobilePhoneNumber")));
            if (named && password != null && password.equals(text(row, "password"))) {
                LocalStore.setSession(text(row, "objectId"));
                return LocalStore.toObject(row, cls, Collections.<String>emptyList());
            }
        }
        throw new BmobException("用户名或密码不正确");
    }

    /** The logged-in user read from the store, or null when nobody is logged in. */
    public static <T> T getCurrentUser(Class<T> cls) {
        String id = LocalStore.session();
        if (id == null) {
            return null;
        }
        try {
            JsonObject row = LocalStore.get(LocalStore.USER_TABLE, id);
            return row == null ? null : LocalStore.toObject(row, cls, Collections.<String>emptyList());
        } catch (BmobException e) {
            return null;
        }
    }

    public static boolean isLogin() {
        return getCurrentUser(BmobUser.class) != null;
    }

    public static void logOut() {
        try {
            LocalStore.setSession(null);
        } catch (BmobException e) {
            // deleting the kept login does not fail
        }
    }

    private static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
