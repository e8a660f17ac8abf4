// Stand-in for the data service SDK's SMS service, written from the app's calls. There is no phone
// network here: each request makes a random six-digit code for the phone and delivers it to the log
// (tag "BmobSMS", the message ends with the code), where a person or a test reads it.
package cn.bmob.v3;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobSMS {

    private static int lastSmsId;

    public static void requestSMSCode(String phone, String template, final QueryListener<Integer> listener) {
        if (phone == null || phone.isEmpty()) {
            LocalStore.post(() -> listener.done(null, new BmobException("手机号不能为空")));
            return;
        }
        String code = LocalStore.newSmsCode(phone);
        Log.i("BmobSMS", "[" + template + "] " + phone + ": " + code);
        final int smsId = ++lastSmsId;
        LocalStore.post(() -> listener.done(smsId, null));
    }

    /** Checks the code last sent to the phone; a good code is used up. */
    public static void verifySmsCode(String phone, String code, final UpdateListener listener) {
        final BmobException e = LocalStore.useSmsCode(phone, code) ? null : new BmobException("验证码错误");
        LocalStore.post(() -> listener.done(e));
    }
}
