package cn.bmob.newim.bean;

/**
 * Send status of a message the user sent.
 */
public enum BmobIMSendStatus {
    SENDING(1),
    SENT(2),
    SEND_FAILED(3);

    private final int status;

    BmobIMSendStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
