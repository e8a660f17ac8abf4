/*
 * Account operations on the Bmob user service, held in a singleton that is created on first use.
 * Each operation that validates input reports a missing field to the caller's listener as a
 * BmobException with CODE_NULL, without a network call. Registration takes two steps: verify the
 * SMS code, then, only on success, sign up a user whose user name is the nickname. getCurrentUser
 * reads BmobUser's logged-in user, and updateInviteCode and isPaid both build on it.
 */
package com.telnovel.android.model;

import android.text.TextUtils;

import com.telnovel.android.model.i.QueryUserListener;

import java.security.SecureRandom;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import timber.log.Timber;

/**
 * The account operations: login, register, logout, the current user and the internal accounts.
 */
public class UserModel extends BaseModel {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private static UserModel ourInstance;

    public static UserModel getInstance() {
        if (ourInstance == null) {
            ourInstance = new UserModel();
        }
        return ourInstance;
    }

    private UserModel() {
    }

    /**
     * The logged-in user, or null.
     */
    public User getCurrentUser() {
        return BmobUser.getCurrentUser(User.class);
    }

    /**
     * Logs in by phone number (or user name) and password.
     */
    public void login(String username, String password, final LogInListener<User> listener) {
        // The checks run in order and stop at the first failure, so with both fields empty only
        // the phone message is reported.
        if (TextUtils.isEmpty(username)) {
            listener.done(null, new BmobException(CODE_NULL, "请填写手机号"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            listener.done(null, new BmobException(CODE_NULL, "请填写密码"));
            return;
        }
        // The caller's listener is handed to Bmob unchanged and receives the login result.
        BmobUser.loginByAccount(username, password, listener);
    }

    /**
     * Logs in an internal account by its user name.
     */
    public void loginInternal(String username, String password, final LogInListener<User> listener) {
        // The name is used both as the constructor argument and as the user name. The login result
        // is relayed to the listener as it arrives.
        User user = new User(username);
        user.setUsername(username);
        user.setPassword(password);
        user.login(new SaveListener<User>() {
            @Override
            public void done(User result, BmobException e) {
                listener.done(result, e);
            }
        });
    }

    /**
     * Checks the SMS code sent to the phone, then makes the account (user name = nickname) and logs it in.
     */
    public void register(final String nickname, final String password, final String phone, String code,
                         final SaveListener<User> listener) {
        // The checks go nickname, password, phone, then code; only the first empty one is
        // reported.
        if (TextUtils.isEmpty(nickname)) {
            listener.done(null, new BmobException(CODE_NULL, "请填写昵称"));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            listener.done(null, new BmobException(CODE_NULL, "请填写密码"));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            listener.done(null, new BmobException(CODE_NULL, "请填写手机号"));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            listener.done(null, new BmobException(CODE_NULL, "请填写验证码"));
            return;
        }
        BmobSMS.verifySmsCode(phone, code, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                // A failed verification ends here with its error, and signUp is not called.
                if (e != null) {
                    listener.done(null, e);
                    return;
                }
                User user = new User(nickname);
                user.setUsername(nickname);
                user.setPassword(password);
                user.setMobilePhoneNumber(phone);
                // The same listener gets the sign-up result, so the caller sees verification and
                // sign-up errors through one callback.
                user.signUp(listener);
            }
        });
    }

    public void logout() {
        BmobUser.logOut();
    }

    /**
     * Gives the current user its own invite code, once.
     */
    public void updateInviteCode() {
        User user = getCurrentUser();
        // Nothing happens when no one is logged in or when a code already exists, so repeat calls
        // keep the first code.
        if (user == null || !TextUtils.isEmpty(user.getUniqueCode())) {
            return;
        }
        SecureRandom random = new SecureRandom();
        StringBuilder code = new StringBuilder();
        // Eight picks from the 32 characters give 32^8 = 1,099,511,627,776 possible codes.
        for (int i = 0; i < 8; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        // The code is set on the user object before the server update. A failed update is only
        // logged and is not retried.
        user.setUniqueCode(code.toString());
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e != null) {
                    Timber.e(e);
                }
            }
        });
    }

    /**
     * Whether the current user has bought the membership.
     */
    public boolean isPaid() {
        User user = getCurrentUser();
        // Boolean.TRUE.equals counts a null hasBuy as not paid.
        return user != null && Boolean.TRUE.equals(user.getHasBuy());
    }

    /**
     * Looks up the account of that user name (the internal accounts are named by their entry's title).
     */
    public void queryInternalUserInfo(String username, final QueryUserListener listener) {
        BmobQuery<User> query = new BmobQuery<>();
        // The user name must match exactly.
        query.addWhereEqualTo("username", username);
        query.findObjects(new FindListener<User>() {
            @Override
            public void done(List<User> list, BmobException e) {
                if (e != null) {
                    listener.internalDone(null, e);
                } else if (list == null || list.isEmpty()) {
                    // An empty result is reported as a CODE_NOT_EQUAL error rather than as a null
                    // user with no error.
                    listener.internalDone(null, new BmobException(CODE_NOT_EQUAL, "查无此人"));
                } else {
                    // If several accounts match, the first one in the returned list is used.
                    listener.internalDone(list.get(0), null);
                }
            }
        });
    }
}
