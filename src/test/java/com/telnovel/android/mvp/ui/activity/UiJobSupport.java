package com.telnovel.android.mvp.ui.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/** Helpers of the list-screen job tests: records into the data service, rows laid out and read. */
final class UiJobSupport {

    private UiJobSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends BmobObject> T save(T record) {
        record.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                assertNull(e);
            }
        });
        idle();
        return record;
    }

    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    /** Lays the list out tall enough to bind every row (and so the footer), runs what that posted, lays out again. */
    static void scrollToEnd(RecyclerView list) {
        layoutTall(list);
        idle();
        layoutTall(list);
    }

    private static void layoutTall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
    }

    /** The texts shown under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static boolean shows(View root, String text) {
        for (String t : texts(root)) if (t.contains(text)) return true;
        return false;
    }

    /** The first text of a layout, e.g. of a list footer. */
    static String firstText(int layout) {
        List<String> t = texts(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null));
        return t.get(0);
    }

    static RecyclerArrayAdapter<?> adapter(RecyclerView list) {
        return (RecyclerArrayAdapter<?>) list.getAdapter();
    }

    /** Taps the row of item i (headers come first in the list) and answers the screen it asks for. */
    static Intent tapRow(Activity activity, RecyclerView list, int adapterPosition) {
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static View row(RecyclerView list, int adapterPosition) {
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }
}
