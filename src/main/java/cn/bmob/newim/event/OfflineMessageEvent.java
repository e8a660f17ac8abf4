package cn.bmob.newim.event;

import java.util.List;
import java.util.Map;

/**
 * The messages that arrived while the user was away, grouped by conversation id. Posted on EventBus
 * once per connect.
 */
public class OfflineMessageEvent {

    private int totalNumber;

    private Map<String, List<MessageEvent>> eventMap;

    public OfflineMessageEvent(int totalNumber, Map<String, List<MessageEvent>> eventMap) {
        this.totalNumber = totalNumber;
        this.eventMap = eventMap;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public Map<String, List<MessageEvent>> getEventMap() {
        return eventMap;
    }
}
