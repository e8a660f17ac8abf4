package cn.bmob.newim.core.config;

/**
 * Codes the server answers with in the first two payload bytes of a reply, and the codes the
 * client gives its own failures.
 */
public enum ResponseCode {
    SUCCESS(0, "success"),
    ERROR_APPKEY_MISSING(1001, "appkey is missing"),
    ERROR_OBJECTID_MISSING(1002, "objectId is missing"),
    ERROR_INSTALLATION_MISSING(1003, "installationKey is missing"),
    ERROR_NOT_AUTHORIZED(1004, "not authorized: send auth first"),
    ERROR_TOID_MISSING(1005, "toId is missing"),
    ERROR_SDK_CONNECT_ERROR(9001, "connect error"),
    ERROR_SDK_AUTH_ERROR(9002, "auth error"),
    ERROR_SDK_SEND_MESSAGE_ERROR(9003, "send message error");

    private final int code;
    private final String message;

    ResponseCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null for a code that is not listed.
     */
    public static ResponseCode fromCode(int code) {
        for (ResponseCode responseCode : values()) {
            if (responseCode.code == code) {
                return responseCode;
            }
        }
        return null;
    }

    public static String getMessage(ResponseCode responseCode) {
        return responseCode == null ? "unknown response code" : responseCode.message;
    }
}
