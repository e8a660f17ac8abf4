// Stand-in for the data service SDK, written from the app's calls: a stored file reference (its url).
package cn.bmob.v3.datatype;

import java.io.Serializable;

public class BmobFile implements Serializable {

    private String url;

    public static BmobFile createEmptyFile() {
        BmobFile file = new BmobFile();
        file.url = "";
        return file;
    }

    public String getUrl() {
        return url;
    }
}
