package cn.bmob.newim.bean;

/**
 * Receive status of a message the user received. A sent message keeps 0.
 */
public enum BmobIMReceiveStatus {
    NOT_READ(1),
    READ(2),
    DOWNLOADED(3);

    private final int status;

    BmobIMReceiveStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
