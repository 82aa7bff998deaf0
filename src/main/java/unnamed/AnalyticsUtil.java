/*
 * Thin static wrappers that pass page start, page end and custom event tracking straight to the
 * Umeng MobclickAgent.
 */
package unnamed;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsUtil {

    public static void trackPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void trackPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void trackEvent(Activity activity, String eventId) {
        MobclickAgent.onEvent(activity, eventId);
    }

}
