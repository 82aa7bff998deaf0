// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). The real com.umeng.umsdk:common
// (Maven Central, 9.8.9) has this class, but its classes are Java 7 class files without stack map
// frames, so the JVM under Robolectric rejects them (VerifyError), and it reports to Umeng's servers.
// This stand-in sends nothing: it records the page and event calls, in order, as "<method>:<arg>"
// (onResume/onPause record the context's class name).
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final List<String> records = new ArrayList<>();

    public static void onPageStart(String page) {
        record("onPageStart", page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd", page);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onResume(Context context) {
        record("onResume", context == null ? null : context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("onPause", context == null ? null : context.getClass().getName());
    }

    private static synchronized void record(String method, String arg) {
        records.add(method + ":" + arg);
    }

    /** The calls recorded so far, oldest first. */
    public static synchronized List<String> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(records));
    }

    public static synchronized void clearRecords() {
        records.clear();
    }
}
