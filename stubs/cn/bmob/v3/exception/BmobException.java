// Stand-in for the data service SDK, written from the app's calls: the error every listener receives.
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    private int errorCode;

    public BmobException(String message) {
        super(message);
    }

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public BmobException(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The message alone: the app shows this text to the user. */
    @Override
    public String toString() {
        return getMessage();
    }
}
