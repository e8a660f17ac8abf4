/*
 * Small static helpers: the per-user name that storage files are built from, a check for a running
 * BmobIMService, and grouping of received message events by conversation id.
 */
package cn.bmob.newim.util;

import android.app.ActivityManager;
import android.content.Context;

import cn.bmob.newim.core.service.BmobIMService;
import cn.bmob.newim.event.MessageEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IMUtils {

    private IMUtils() {
    }

    /**
     * The name of the user's own folder (and database): the user id itself.
     */
    public static String getUserDirName(String uid) {
        // BmobIMDBManager and UserPreferences both build file names from this, so changing it
        // points every user at new, empty storage.
        return uid;
    }

    /**
     * Whether BmobIMService runs in this app.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports; the match is on the
        // class name alone.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (BmobIMService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The events by conversation id, each list in arrival order.
     */
    public static Map<String, List<MessageEvent>> groupMessages(List<MessageEvent> list) {
        // LinkedHashMap keeps conversations in the order each first appears; for example, events
        // for c1, c2, c1 give {c1: [first, third], c2: [second]}.
        Map<String, List<MessageEvent>> map = new LinkedHashMap<>();
        for (MessageEvent event : list) {
            String id = event.getConversation().getConversationId();
            List<MessageEvent> events = map.get(id);
            if (events == null) {
                events = new ArrayList<>();
                map.put(id, events);
            }
            events.add(event);
        }
        return map;
    }
}
