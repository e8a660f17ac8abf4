// Stand-in for the unserved me.majiajie.pagerbottomtabstrip library, written from the app's
// calls: told when a tab is chosen (with the previous one) or chosen again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
