// Stand-in for the unserved com.jude.easyrecyclerview library, written from the app's calls:
// a RecyclerView under a SwipeRefreshLayout, with a progress state until the adapter's data
// first changes and an error state shown through the adapter's error footer.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Unlike the library view, which reads its progress, empty and error layouts from XML attributes
 * and can switch to an empty view when no items are listed, this stub ignores those attributes,
 * never shows an empty state and uses a plain ProgressBar, while showError only switches the
 * adapter's footer.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final ProgressBar progress;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showRecycler();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            showRecycler();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showRecycler();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showRecycler();
        }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false);
        FrameLayout box = new FrameLayout(context);
        recycler = new RecyclerView(context);
        box.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        watch(adapter);
        showRecycler();
    }

    /** Shows a progress spinner until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        watch(adapter);
        recycler.setVisibility(INVISIBLE);
        progress.setVisibility(VISIBLE);
    }

    private void watch(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recycler.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(observer);
        recycler.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
    }

    public RecyclerView.Adapter getAdapter() {
        return recycler.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recycler.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    /** Pulling down calls the listener; without one the list can't be pulled. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    /** Ends loading and shows the adapter's error footer after what is already listed. */
    public void showError() {
        if (recycler.getAdapter() instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter<?>) recycler.getAdapter()).pauseMore();
        }
        showRecycler();
    }

    private void showRecycler() {
        swipe.setRefreshing(false);
        progress.setVisibility(GONE);
        recycler.setVisibility(VISIBLE);
    }
}
