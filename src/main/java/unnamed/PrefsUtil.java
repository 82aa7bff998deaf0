/*
 * Static helpers that read and write single long, boolean, String and int values by key. Each call
 * opens the same preferences file again, so a value written by one helper is seen by any later
 * read with the same key. A getter returns its default when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values are stored in the private "alsatia_cee" preferences file. The writes use commit(),
 * which blocks until the value is on disk.
 */
public class PrefsUtil {
    private static final String TAG = PrefsUtil.class.getSimpleName();

    /**
     * Writes one key in its own edit, so several puts in a row cause one disk write each.
     */
    public static void putLong2(Context context, String key, long value){
        SharedPreferences preferences = context.getSharedPreferences("alsatia_cee", Context.MODE_PRIVATE);
        if (preferences != null){
            preferences.edit().putLong(key, value).commit();
        }
    }

    /**
     * Returns defaultValue both when the key is missing and in the null-preferences branch. If the
     * key holds a value of another type, getLong throws ClassCastException.
     */
    public static long getLong(Context context, String key, long defaultValue){
        SharedPreferences preferences = context.getSharedPreferences("alsatia_cee", Context.MODE_PRIVATE);
        long out;
        if (preferences != null){
            out = preferences.getLong(key, defaultValue);
        } else {
            out = defaultValue;
        }
        return out;
    }
    public static void putBoolean2(Context context, String key, boolean value){
        SharedPreferences preferences = context.getSharedPreferences("alsatia_cee", Context.MODE_PRIVATE);
        if (preferences != null){
            preferences.edit().putBoolean(key, value).commit();
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue){
        SharedPreferences preferences = context.getSharedPreferences("alsatia_cee", Context.MODE_PRIVATE);
        boolean out;
        if (preferences != null){
            out = preferences.getBoolean(key, defaultValue);
        } else {
            out = defaultValue;
        }
        return out;
    }

    /**
     * Both put overloads share one name, and Java picks putString or putInt from the static type
     * of value. An int written here must be read back as an int, not through getLong.
     */
    public static void put(Context context, String key, String value){
        SharedPreferences preferences = context.getSharedPreferences("alsatia_cee", Context.MODE_PRIVATE);
        if (preferences != null){
            preferences.edit().putString(key, value).commit();
        }
    }

    public static void put(Context context, String key, int value){
        SharedPreferences preferences = context.getSharedPreferences("alsatia_cee", Context.MODE_PRIVATE);
        if (preferences != null){
            preferences.edit().putInt(key, value).commit();
        }
    }

    /**
     * Reads a String written by put(context, key, String). A key stored as an int by the other put
     * overload makes getString throw ClassCastException.
     */
    public static String get(Context context, String key, String defaultValue){
        SharedPreferences preferences = context.getSharedPreferences("alsatia_cee", Context.MODE_PRIVATE);
        String out;
        if (preferences != null){
            out = preferences.getString(key, defaultValue);
        } else {
            out = defaultValue;
        }
        return out;
    }

}
