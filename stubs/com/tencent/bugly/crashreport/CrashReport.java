// Stand-in for Tencent Bugly (com.tencent.bugly, a crash-report service): no reporting service
// here, so uncaught crashes keep their normal course.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
