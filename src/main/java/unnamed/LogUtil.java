/*
 * Static wrappers over android.util.Log that log only when the app reports debug mode. The
 * overloads without a tag use the caller's short class name as tag. Every message is prefixed with
 * the thread and the caller's class, method and line, all read from the current stack trace.
 */
package unnamed;

import android.util.Log;
import com.alsatia.ncee.CeeApplication;

public class LogUtil {

    private static int logLevel = 1;
    private static boolean debugEnabled = true;
    /**
     * Read once when the class loads, so a later change of debug mode has no effect on logging.
     */
    private static boolean logEnabled = CeeApplication.isDebug();

    public static void debug(String tag, String text) {
        if (logEnabled) {
            Log.d(tag, formatMessage(text));
        }
    }

    public static void debug(String text) {
        if (logEnabled) {
            Log.d(getCallerClassName(), formatMessage(text));
        }
    }

    public static void error(String tag, String text, Throwable thr) {
        if (logEnabled) {
            Log.e(tag, formatMessage(text), thr);
        }
    }

    public static void error(String tag, String text) {
        if (logEnabled) {
            Log.e(tag, formatMessage(text));
        }
    }

    public static void error(String text) {
        if (logEnabled) {
            Log.e(getCallerClassName(), formatMessage(text));
        }
    }

    public static void info(String tag, String text) {
        if (logEnabled) {
            Log.i(tag, formatMessage(text));
        }
    }

    public static void info(String text) {
        if (logEnabled) {
            Log.i(getCallerClassName(), formatMessage(text));
        }
    }

    /**
     * Index 2 is the caller of the public LogUtil method: [0] is this method, [1] the debug, error
     * or info overload.
     */
    private static String getCallerClassName() {
        StackTraceElement[] stElements = new Throwable().fillInStackTrace()
                .getStackTrace();
        String cfn = stElements[2].getClassName();
        if (cfn.contains("$")) {
            // "a.b.Outer$Inner" gives "Inner" and "a.b.Main" gives "Main"; with two or more '$'
            // only the part after the first is kept, so "a.b.Outer$1$2" gives "1".
            cfn = cfn.split("\\$")[1];
        } else if (cfn.contains("."))
            cfn = cfn.split("\\.")[cfn.split("\\.").length - 1];
        return cfn;

    }

    private static String formatMessage(String text) {
        String className = "";
        // A null message is logged as an empty string.
        text = text == null ? "" : text;
        if (debugEnabled) {
            // Same depth as in getCallerClassName: [0] formatMessage, [1] the public overload, [2]
            // its caller.
            StackTraceElement stackTraceElement = new Throwable().fillInStackTrace().getStackTrace()[2];
            String threadNamePrefix = "Thread:" + Thread.currentThread().getName() + ",";
            className = stackTraceElement.getClassName() + ":" + stackTraceElement.getMethodName() + ":" + stackTraceElement.getLineNumber();
            className = "{" + threadNamePrefix + className + "}";
            // Gives for example "{Thread:main,a.b.Main:onCreate:42} - text".
            text = className + " - " + text;

        }
        return text;
    }


}
