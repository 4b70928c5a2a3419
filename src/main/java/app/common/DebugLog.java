/*
 * Writes a message to the error log under tag jsdk only when a stored flag allows it, and swallows
 * any failure so logging never throws to the caller.
 */
package app.common;

import android.util.Log;

import com.free.mp3.base.BaseApp;

public class DebugLog {
    // 仅当偏好设置中的 MUMA 开关打开时输出日志
    public static void logDebug(String message) {
        try {
            if (PrefsUtils.getBoolean(BaseApp.getInstance(), "MUMA", false))
                Log.e("jsdk", message);
        } catch (Exception error) {
        }
    }
}
