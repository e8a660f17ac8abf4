/*
 * Tests how BasePresenter.asyncHttp delivers a Flowable's result or error, using the presenter
 * built for a SettingActivity. setUp swaps the IO scheduler for trampoline so the source runs on
 * the calling thread, and run then idles the main looper so the main-thread side completes before
 * any assertion. tearDown resets the Rx plugins. Network and HTTP failures end as a toast and
 * never reach the caller's error callback. Server and other errors reach the callback as the very
 * objects thrown, with no toast.
 */
package com.telnovel.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.telnovel.android.mvp.ui.activity.SettingActivity;
import com.telnovel.framework.http.ServerException;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.HttpException;
import retrofit2.Response;

/** BasePresenter.asyncHttp: results reach the caller; errors are routed by ExceptionEngine's exType. */
@RunWith(RobolectricTestRunner.class)
public class AsyncHttpRoutingTest {

    /**
     * Taken from a built SettingActivity in setUp, so it is attached to a live page.
     */
    private BasePresenter<?> presenter;
    /**
     * These collect what the two callbacks receive; JUnit makes a new instance per test, so they
     * start empty.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    @Before
    public void setUp() {
        // Running IO work on the calling thread lets the source finish inside the asyncHttp call.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        presenter = (BasePresenter<?>) page.presenter;
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void run(Flowable<String> source) {
        // The Kotlin callbacks must return Unit; with the final argument true a dialog is created,
        // which the success test finds hidden afterwards.
        presenter.asyncHttp(source,
                v -> { results.add(v); return Unit.INSTANCE; },
                e -> { errors.add(e); return Unit.INSTANCE; },
                true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void success_reachesAction_andHidesLoadingDialog() {
        run(Flowable.just("ok"));
        assertEquals(1, results.size());
        assertEquals("ok", results.get(0));
        assertTrue(errors.isEmpty());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is dismissed once the result has been delivered.
        assertFalse(loading.isShowing());
    }

    @Test
    public void networkAndHttpErrors_goToThePageHandler_only() {
        run(Flowable.error(new ConnectException("refused")));
        assertTrue(errors.isEmpty());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());

        // An HTTP 500 gets a toast carrying the status code instead of reaching the error
        // callback.
        run(Flowable.error(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertTrue(errors.isEmpty());
        assertEquals("网络错误(500)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverAndUnknownErrors_goToTheCaller_asThrown() {
        ServerException server = new ServerException(40001, "token invalid");
        RuntimeException unknown = new IllegalStateException("boom");
        run(Flowable.error(server));
        run(Flowable.error(unknown));
        assertEquals(2, errors.size());
        assertSame(server, errors.get(0));
        assertSame(unknown, errors.get(1));
        // No toast is shown for these errors, so the caller alone decides how to report them.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }
}
