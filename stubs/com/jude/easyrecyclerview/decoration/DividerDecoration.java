// Stand-in for the unserved com.jude.easyrecyclerview library, written from the app's calls:
// draws a line of one colour and height under each item row, inset by the given paddings.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Unlike the library decoration, which also handles horizontal lists and can draw after headers
 * and footers through setDrawHeaderFooter, this stub only puts the divider below item rows, as in
 * a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawLastItem = true;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    /** Whether a divider follows the row at this adapter position (item rows only). */
    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) return false;
        int first = 0, last = adapter.getItemCount() - 1;
        if (adapter instanceof RecyclerArrayAdapter) {
            int count = ((RecyclerArrayAdapter<?>) adapter).getCount();
            int type = adapter.getItemViewType(position);
            if (type != 0) return false;
            int headers = 0;
            while (headers < adapter.getItemCount() && adapter.getItemViewType(headers) != 0) headers++;
            first = headers;
            last = headers + count - 1;
        }
        return position >= first && (drawLastItem || position < last);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue;
            int top = child.getBottom();
            c.drawRect(child.getLeft() + paddingLeft, top, child.getRight() - paddingRight, top + height, paint);
        }
    }
}
