// Stand-in for com.tencent.mars.xlog.Xlog (its library is not served): only the record type that the
// logger's ILog interface names. Nothing in the app writes through xlog.
package com.tencent.mars.xlog;

public class Xlog {

    /** One log record handed to an ILog backend. */
    public static class XLoggerInfo {
    }
}
