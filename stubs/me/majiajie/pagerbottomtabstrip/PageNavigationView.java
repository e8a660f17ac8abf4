// Stand-in for the unserved me.majiajie.pagerbottomtabstrip library, written from the app's
// calls: a bottom bar whose tabs (a 24dp icon over the title) are added through
// material().addItem(..) and drawn by build(), which hands back the NavigationController that
// selects them.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<NavigationController.Tab> tabs = new ArrayList<>();

        public MaterialBuilder addItem(int drawable, int checkedDrawable, String title, int checkedColor) {
            Context context = getContext();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            TextView text = new TextView(context);
            text.setText(title);
            text.setGravity(Gravity.CENTER);
            int iconSize = Math.round(24 * context.getResources().getDisplayMetrics().density);
            item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            item.addView(text);
            tabs.add(new NavigationController.Tab(item, icon, text, drawable, checkedDrawable, checkedColor));
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            LinearLayout bar = new LinearLayout(getContext());
            bar.setOrientation(LinearLayout.HORIZONTAL);
            for (NavigationController.Tab tab : tabs) {
                bar.addView(tab.item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new NavigationController(tabs);
        }
    }
}
