package com.telnovel.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telnovel.android.model.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

/** Shared by the job tests: the main looper, records in the data service, users, lists and their rows. */
public final class TestKit {

    /** The permissions the launch and MainActivity.startAction ask for. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private TestKit() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (10 ms of its clock a turn) until the condition holds, 1000 turns at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Pauses, stops and destroys the activity without running the main looper, so answers already asked for arrive after it. */
    public static void destroyBeforeAnswers(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    /** Clicks after the click guard's pause. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        idle();
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** The class name of the screen the activity opens next, waited for. */
    public static String awaitNextScreen(Activity activity) {
        waitFor("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static <T extends BmobObject> T save(T record) {
        record.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                assertNull(e);
            }
        });
        idle();
        return record;
    }

    /** Collects a query's result; subclass it with the model class, e.g. new Found&lt;User&gt;() {}. */
    public abstract static class Found<T> extends FindListener<T> {
        private List<T> list;

        @Override
        public void done(List<T> list, BmobException e) {
            assertNull(e);
            this.list = list;
        }
    }

    public static <T> List<T> find(BmobQuery<T> query, Found<T> found) {
        query.findObjects(found);
        idle();
        assertNotNull(found.list);
        return found.list;
    }

    public static <T> List<T> find(Found<T> found) {
        return find(new BmobQuery<T>(), found);
    }

    public static User stored(User user) {
        return find(new BmobQuery<User>().addWhereEqualTo("objectId", user.getObjectId()), new Found<User>() {}).get(0);
    }

    /** Signs a user up (user name = nickname, as registering does), which logs it in. */
    public static User signUp(String name, String phone, String password) {
        User user = new User(name);
        user.setUsername(name);
        user.setMobilePhoneNumber(phone);
        user.setPassword(password);
        return signUp(user);
    }

    /** The same with the fields the invite, wallet and membership jobs read. */
    public static User signUp(String name, String uniqueCode, Double change, Boolean hasBuy) {
        User user = new User(name);
        user.setUsername(name);
        user.setPassword("secret1");
        user.setUniqueCode(uniqueCode);
        user.setChange(change);
        user.setHasBuy(hasBuy);
        return signUp(user);
    }

    private static User signUp(User user) {
        boolean[] done = new boolean[1];
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User u, BmobException e) {
                assertNull(e);
                done[0] = true;
            }
        });
        waitFor("sign-up", () -> done[0]);
        return user;
    }

    /** Puts an unreadable row into the table (true) or takes it out (false); the store then reads its folder afresh. */
    public static void breakTable(String table, boolean broken) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dataservice/" + table);
        File row = new File(dir, "broken.json");
        if (broken) {
            dir.mkdirs();
            try (FileWriter w = new FileWriter(row)) {
                w.write("{not json");
            }
        } else {
            row.delete();
        }
        Bmob.initialize(RuntimeEnvironment.getApplication(), "");
    }

    /** Users who registered with the given recommend code. */
    public static void invitedUsers(String code, int count) {
        for (int i = 0; i < count; i++) {
            User user = new User("invited" + i);
            user.setRecommendCode(code);
            save(user);
        }
    }

    /** The last code the SMS stand-in logged for the phone (the message ends with it). */
    public static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BmobSMS");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.contains(phone)) return msg.substring(msg.length() - 6);
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The main screen's tab page of that fragment class. */
    public static <F extends Fragment> F page(FragmentActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    public static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    public static RecyclerArrayAdapter<?> adapter(RecyclerView list) {
        return (RecyclerArrayAdapter<?>) list.getAdapter();
    }

    /** Lays the list out tall enough to bind every row (and so the footer), runs what that posted, lays out again. */
    public static void scrollToEnd(RecyclerView list) {
        layOut(list);
        idle();
        layOut(list);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
    }

    /** The row at an adapter position (headers come first), the list laid out. */
    public static View row(RecyclerView list, int adapterPosition) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        assertNotNull("row " + adapterPosition, holder);
        return holder.itemView;
    }

    /** Binds the row's holder to another item, as the list does when it reuses the row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static View rebind(RecyclerView list, View row, Object item) {
        ((BaseViewHolder) list.getChildViewHolder(row)).setData(item);
        return row;
    }

    /** Taps a row and answers the screen it asks for. */
    public static Intent tapRow(Activity activity, RecyclerView list, int adapterPosition) {
        row(list, adapterPosition).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts shown under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static boolean shows(View root, String text) {
        for (String t : texts(root)) if (t.contains(text)) return true;
        return false;
    }

    /** The first text of a layout, e.g. of a list footer. */
    public static String firstText(int layout) {
        return texts(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null)).get(0);
    }
}
