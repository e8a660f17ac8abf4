package cn.bmob.newim.core.packet.request;

import cn.bmob.newim.core.command.CommandType;
import cn.bmob.newim.core.packet.EncodedPacket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The requests sent and waiting for their reply, and the sequence numbers they go under. Used
 * from the socket thread and the main thread.
 */
public class RequestManager {

    private final List<BmobRequest> requests = new ArrayList<>();

    private short lastId;

    /**
     * 1, 2, 3, ... and back to 1 after the largest short.
     */
    public synchronized short nextRequestId() {
        lastId++;
        if (lastId <= 0) {
            lastId = 1;
        }
        return lastId;
    }

    public synchronized BmobRequest addRequest(BmobRequest request) {
        requests.add(request);
        return request;
    }

    /**
     * The first waiting request of this type, or null.
     */
    public synchronized BmobRequest getRequest(CommandType commandType) {
        for (BmobRequest request : requests) {
            if (request.getCommandType() == commandType) {
                return request;
            }
        }
        return null;
    }

    /**
     * Takes the request waiting under this sequence number off the list; null when none waits.
     */
    public synchronized BmobRequest removeRequest(short msgId) {
        Iterator<BmobRequest> iterator = requests.iterator();
        while (iterator.hasNext()) {
            BmobRequest request = iterator.next();
            if (request.getMsgId() == msgId) {
                iterator.remove();
                return request;
            }
        }
        return null;
    }

    /**
     * A new HAND_SHAKE request (no payload) under the next id, added to the waiting list.
     */
    public synchronized BmobRequest createRequest() {
        short id = nextRequestId();
        return addRequest(new BmobRequest(id, CommandType.HAND_SHAKE, new EncodedPacket(id, CommandType.HAND_SHAKE, null), null));
    }

    public synchronized void clear() {
        requests.clear();
    }
}
