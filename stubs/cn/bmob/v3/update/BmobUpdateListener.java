// Stand-in for the data service SDK, written from the app's calls: answer of the update check.
package cn.bmob.v3.update;

public interface BmobUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
