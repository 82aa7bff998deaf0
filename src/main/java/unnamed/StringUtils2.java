/*
 * Stateless static helpers for checking, hashing and formatting strings; DownloadManager2 and
 * HttpCallback use its URL and empty checks.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils2 {

    /**
     * 11位手机号码验证
     */
    public static boolean isMobileNumber(String mobile) {
        // Anchored at both ends: a 1 followed by ten digits, 11 characters in all, so spaces or a
        // leading plus sign fail.
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 利用java原生的摘要实现md5加密
     *
     * @param sourceStr 原始字符串
     * @return MD5加密后字符串
     */
    public static String md5(String sourceStr) {
        String result = "";
        // Null or empty input skips hashing and returns "".
        if (!TextUtils.isEmpty(sourceStr)) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset.
                byte[] bytes = md.digest(sourceStr.getBytes());
                for (byte b : bytes) {
                    // Masking maps a negative byte into 0..255, so -1 becomes 255 and then "ff".
                    // One-digit values are padded, so 10 gives "0a", and a digest yields 32
                    // lowercase hex characters.
                    int var = b & 0xff;
                    String str = Integer.toHexString(var);
                    if (str.length() == 1) {
                        str = "0" + str;
                    }
                    result += str;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for an http or https address.
     */
    public static boolean isUrl(String str) {
        return URLUtil.isNetworkUrl(str);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(int seconds) {
        // 3725 splits into 1, 2 and 5 and gives "1:02:05"; 125 gives "02:05". Locale.US keeps the
        // digits ASCII.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
