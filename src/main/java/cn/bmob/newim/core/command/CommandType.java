package cn.bmob.newim.core.command;

/**
 * The command type written in the frame header. The server answers AUTH under AUTH, HAND_SHAKE
 * under HAND_SHAKE_REPLY and SEND_MESSAGE under SEND_MESSAGE_REPLY, each with the sequence of the
 * request; RECEIVE_MESSAGE comes from the server unasked.
 */
public enum CommandType {
    AUTH(1),
    HAND_SHAKE(2),
    HAND_SHAKE_REPLY(3),
    SEND_MESSAGE(4),
    SEND_MESSAGE_REPLY(5),
    RECEIVE_MESSAGE(6);

    private final int value;

    CommandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a value that is not listed.
     */
    public static CommandType fromValue(int value) {
        for (CommandType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * The handler for a frame of this type arriving from the server; null for the types only the
     * client sends.
     */
    public CommandHandler createHandler() {
        switch (this) {
            case AUTH:
                return new AuthCommand();
            case HAND_SHAKE_REPLY:
                return new HandshakeReplyCommand();
            case SEND_MESSAGE_REPLY:
                return new SendMessageReplyCommand();
            case RECEIVE_MESSAGE:
                return new ReceiveMessageCommand();
            default:
                return null;
        }
    }
}
