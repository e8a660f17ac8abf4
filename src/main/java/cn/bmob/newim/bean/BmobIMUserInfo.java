/*
 * Carries a user into updateUserInfo and startPrivateConversation; the id becomes the private
 * conversation's id, the name and avatar its title and icon.
 */
package cn.bmob.newim.bean;

/**
 * A user as shown in conversations: id, name and avatar url.
 */
public class BmobIMUserInfo {

    /**
     * Equal to the current uid means the user's own info, then sent in each outgoing message's
     * extra.
     */
    private String userId;

    private String name;

    private String avatar;

    public BmobIMUserInfo() {
    }

    public BmobIMUserInfo(String userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
