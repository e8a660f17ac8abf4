// Stand-in for the data service SDK, written from the app's calls: JSON helper.
package cn.bmob.v3.helper;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
