/*
 * Wraps one SharedPreferences file with typed getters and a generic setter; the file is cached in
 * a static field on first use. The int, long and string getters write the default back when the
 * key is absent, so the first default requested becomes the stored value; the boolean getter does
 * not do this. putValue writes with apply, except that every tenth call commits synchronously.
 * Until a call supplies a non-null context, the cache stays empty and every getter returns its
 * default.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单封装 SharedPreferences提供的对应方法
 */
public final class PrefsUtils {

    /**
     * Filled on the first call with a non-null context, from the application context; after that,
     * the context argument is not used.
     */
    public static SharedPreferences preferences;

    private static final String PREF_FILE_NAME = "music_s_file";
    /**
     * Counts putValue calls since the last synchronous commit.
     */
    public static int commitCounter = 0;

    public static SharedPreferences getPreferences(Context context) {
        // A null context before the cache exists leaves it null, and the getters then fall back to
        // their defaults.
        if (preferences == null && context != null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREF_FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * 获取Int类型阈值
     *
     * @param context      上下文对象
     * @param key          关键字
     * @param defaultValue 默认值
     * @return 阈值结果
     */
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            if (preferences.contains(key)) {
                return preferences.getInt(key, defaultValue);
            } else {
                // The default is persisted synchronously, so getInt(c, "k", 5) followed by
                // getInt(c, "k", 7) returns 5 both times.
                preferences.edit().putInt(key, defaultValue).commit();
            }
        }
        return defaultValue;
    }

    /**
     * 获取Long类型阈值
     *
     * @param context      上下文对象
     * @param key          关键字
     * @param defaultValue 默认值
     * @return 阈值结果
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            if (preferences.contains(key)) {
                return preferences.getLong(key, defaultValue);
            } else {
                // Same write-back as getInt: the first default requested becomes the stored long.
                preferences.edit().putLong(key, defaultValue).commit();
            }
        }
        return defaultValue;
    }

    /**
     * 获取字符串类型阈值
     *
     * @param context      上下文对象
     * @param key          关键字
     * @param defaultValue 默认值
     * @return 阈值结果
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            if (preferences.contains(key)) {
                return preferences.getString(key, defaultValue);
            } else {
                // A null default is passed to putString, which SharedPreferences treats as
                // removing the key, so the key stays absent.
                preferences.edit().putString(key, defaultValue).commit();
            }
        }
        return defaultValue;
    }

    /**
     * 获取bool类型阈值
     *
     * @param context      上下文
     * @param key          关键字
     * @param defaultValue 默认值
     * @return 阈值
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        // Unlike the other getters, a missing key is not written back, so a later call with a
        // different default returns that new default.
        if (preferences != null && preferences.contains(key)) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 存储值到Shared Preference中.
     */
    public static <T> void putValue(Context context, String key, T value) {
        try {
            SharedPreferences preferences = getPreferences(context);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                // Only String, Integer, Boolean, Long and Float values are stored; any other type,
                // or null, leaves the editor unchanged, but it is still applied or committed.
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                }
                if (editor != null) {
                    // Post-increment: counts 0 to 8 use apply, and on the tenth call the counter
                    // reads 9, so that write commits synchronously and the counter restarts at 0.
                    if (commitCounter++ >= 9) {
                        editor.commit();
                        commitCounter = 0;
                    } else {
                        editor.apply();
                    }
                }
            }
        } catch (Exception error) {
            // Failures are printed, not rethrown, so the caller is not told whether the write
            // happened.
            error.printStackTrace();
        }
    }
}
