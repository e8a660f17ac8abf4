package cn.bmob.newim.event;

import java.util.List;
import java.util.Map;

/**
 * The messages that arrived while the user was away, grouped by conversation id. Posted on EventBus
 * once per connect.
 */
public class OfflineMessageEvent {

    private Map<String, List<MessageEvent>> eventMap;

    /**
     * totalNumber, the count of all the messages, is not kept: the lists hold them.
     */
    public OfflineMessageEvent(int totalNumber, Map<String, List<MessageEvent>> eventMap) {
        this.eventMap = eventMap;
    }

    public Map<String, List<MessageEvent>> getEventMap() {
        return eventMap;
    }
}
