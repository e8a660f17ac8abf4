// Stand-in for the unserved com.shuyu.gsyvideoplayer library, written from the app's calls.
// A video player is a renderer and is not rebuilt: this keeps which list row "plays" (tag and
// position) and the full-screen player window, so the screens' calls have their effects.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    public static final String FULL_TAG = "gsy_full_window";

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private String playTag = "";
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** Called by a player that starts: it becomes the one playing, the previous one stops. */
    public void setPlaying(StandardGSYVideoPlayer player, String tag, int position) {
        if (current != null && current != player) current.release();
        current = player;
        playTag = tag;
        playPosition = position;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
        INSTANCE.current = null;
        INSTANCE.playTag = "";
        INSTANCE.playPosition = -1;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static boolean isFullState(Activity activity) {
        return fullWindow(activity) != null;
    }

    /** Closes the full-screen player if one is open; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        View full = fullWindow(context);
        if (full == null) return false;
        ((ViewGroup) full.getParent()).removeView(full);
        return true;
    }

    private static View fullWindow(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return null;
        View content = ((Activity) context).findViewById(android.R.id.content);
        return content == null ? null : content.findViewWithTag(FULL_TAG);
    }
}
