// Stand-in for the unserved com.jude.easyrecyclerview library, written from the app's calls:
// an adapter over a list of items with header views before them and one footer after them that
// shows "more" (and asks its listener for the next page when it is bound), "no more" or "error".
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library adapter, this stub drops the context it is given and offers no per-position
 * view type to override, so every item row shares one type.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_HEADER = 1000000;
    private static final int TYPE_FOOTER = 2000000;
    private static final int NONE = -1, MORE = 0, NO_MORE = 1, ERROR = 2;

    private final List<T> items = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final int[] footerRes = new int[3];
    private final View[] footerViews = new View[3];
    private int footerState = NONE;
    private boolean loadingMore;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;

    /** The rows take their context from the list they are inflated into. */
    public RecyclerArrayAdapter(Context context) {
    }

    /** Creates the holder of an item row. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> data) {
        int added = data == null ? 0 : data.size();
        if (added > 0) items.addAll(data);
        // An empty page means the end of the data; a page with items may have a next one.
        footerState = added > 0 ? MORE : NO_MORE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        footerState = NONE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        setFooter(MORE, layoutRes, null);
        loadMoreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        setFooter(NO_MORE, layoutRes, null);
    }

    public void setNoMore(View view) {
        setFooter(NO_MORE, 0, view);
    }

    public void setError(int layoutRes) {
        setFooter(ERROR, layoutRes, null);
    }

    /** Shows the error footer in place of the more footer (a failed page). */
    public void pauseMore() {
        footerState = ERROR;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void setFooter(int state, int res, View view) {
        footerRes[state] = res;
        footerViews[state] = view;
        if (state == footerState) notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return footerState != NONE && (footerRes[footerState] != 0 || footerViews[footerState] != null);
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER + position;
        if (position >= headers.size() + items.size()) return TYPE_FOOTER;
        // Each item row gets type 0, so OnCreateViewHolder cannot tell rows apart here, whereas
        // the library asks an overridable getViewType(position) for this value.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<Object>(box);
        }
        if (viewType >= TYPE_HEADER) {
            View view = headers.get(viewType - TYPE_HEADER).onCreateView(parent);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder<Object>(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            if (itemClickListener != null && position >= 0 && position < items.size()) {
                itemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            bindFooter((ViewGroup) holder.itemView);
        } else if (type >= TYPE_HEADER) {
            headers.get(position).onBindView(holder.itemView);
        } else {
            holder.setData(items.get(position - headers.size()));
        }
    }

    private void bindFooter(ViewGroup box) {
        box.removeAllViews();
        View view = footerViews[footerState];
        if (view == null) {
            view = LayoutInflater.from(box.getContext()).inflate(footerRes[footerState], box, false);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        box.addView(view);
        if (footerState == MORE && loadMoreListener != null && !loadingMore) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
