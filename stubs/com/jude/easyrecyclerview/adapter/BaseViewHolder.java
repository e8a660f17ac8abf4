// Stand-in for the unserved com.jude.easyrecyclerview library, written from the app's calls:
// a row holder that inflates its layout into the list and receives its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Binds one item to the row; rows override it. */
    public void setData(T data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
