// Stand-in for the data service SDK, written from the app's calls: opens the local data store in the
// app's own files folder.
package cn.bmob.v3;

import android.content.Context;

import java.io.File;

public class Bmob {

    public static void initialize(Context context, String appId) {
        LocalStore.open(new File(context.getFilesDir(), "dataservice"));
    }
}
