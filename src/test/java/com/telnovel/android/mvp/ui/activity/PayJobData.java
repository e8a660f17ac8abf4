package com.telnovel.android.mvp.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.telnovel.android.bmobmodel.InviteModel;
import com.telnovel.android.model.User;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import cn.bmob.v3.*;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.*;

/** Records for the pay, wallet and form jobs, put in through the data service. */
public class PayJobData {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (other threads post back to it). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        idle();
    }

    /** Signs a user up, which logs it in. */
    public static User signUp(String name, String uniqueCode, Double change, Boolean hasBuy) {
        User user = new User(name);
        user.setUsername(name);
        user.setPassword("secret");
        user.setUniqueCode(uniqueCode);
        user.setChange(change);
        user.setHasBuy(hasBuy);
        user.signUp(new SaveListener<User>() {
            public void done(User u, BmobException e) {
                assertNull(e);
            }
        });
        idle();
        return user;
    }

    public static void save(BmobObject object) {
        object.save(new SaveListener<String>() {
            public void done(String id, BmobException e) {
                assertNull(e);
            }
        });
        idle();
    }

    /** Users who registered with the given recommend code. */
    public static void invitedUsers(String code, int count) {
        for (int i = 0; i < count; i++) {
            User user = new User("invited" + i);
            user.setRecommendCode(code);
            save(user);
        }
    }

    public static InviteModel invite(String inviteCode, boolean paid) {
        InviteModel invite = new InviteModel(null);
        invite.setInviteCode(inviteCode);
        invite.setPaid(paid);
        save(invite);
        return invite;
    }

    public static User storedUser(String objectId) {
        List<User> found = new ArrayList<>();
        new BmobQuery<User>().addWhereEqualTo("objectId", objectId).findObjects(new FindListener<User>() {
            public void done(List<User> list, BmobException e) {
                found.addAll(list);
            }
        });
        idle();
        return found.get(0);
    }

    public static List<InviteModel> invites() {
        List<InviteModel> found = new ArrayList<>();
        new BmobQuery<InviteModel>().findObjects(new FindListener<InviteModel>() {
            public void done(List<InviteModel> list, BmobException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }
}
