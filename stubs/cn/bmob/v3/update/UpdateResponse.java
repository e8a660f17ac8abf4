// Stand-in for the data service SDK, written from the app's calls: details of an available update (never one here).
package cn.bmob.v3.update;

public class UpdateResponse {
}
