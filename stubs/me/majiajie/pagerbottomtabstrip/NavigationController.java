// Stand-in for the unserved me.majiajie.pagerbottomtabstrip library, written from the app's
// calls: keeps one tab checked, tells listeners of changes and moves a ViewPager along with it.
package me.majiajie.pagerbottomtabstrip;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {

    static final class Tab {
        final LinearLayout item;
        final ImageView icon;
        final TextView text;
        final int drawable, checkedDrawable, checkedColor;

        Tab(LinearLayout item, ImageView icon, TextView text, int drawable, int checkedDrawable, int checkedColor) {
            this.item = item;
            this.icon = icon;
            this.text = text;
            this.drawable = drawable;
            this.checkedDrawable = checkedDrawable;
            this.checkedColor = checkedColor;
        }
    }

    private final List<Tab> tabs;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected;

    NavigationController(List<Tab> tabs) {
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).item.setOnClickListener(v -> setSelect(index));
        }
        draw();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) setSelect(position);
            }
        });
    }

    public void setSelect(int index) {
        if (index < 0 || index >= tabs.size()) return;
        int old = selected;
        selected = index;
        draw();
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
        for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            if (old == index) {
                listener.onRepeat(index);
            } else {
                listener.onSelected(index, old);
            }
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    private void draw() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean checked = i == selected;
            tab.icon.setImageResource(checked ? tab.checkedDrawable : tab.drawable);
            tab.text.setTextColor(checked ? tab.checkedColor : Color.GRAY);
            tab.item.setSelected(checked);
        }
    }
}
