// Stand-in for the data service SDK, written from the app's calls: a stored file reference (name and url).
package cn.bmob.v3.datatype;

import java.io.Serializable;

public class BmobFile implements Serializable {

    private String filename;
    private String url;

    public static BmobFile createEmptyFile() {
        BmobFile file = new BmobFile();
        file.filename = "";
        file.url = "";
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }
}
