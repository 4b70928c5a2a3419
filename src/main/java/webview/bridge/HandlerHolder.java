/*
 * Wraps a Handler bound to the looper of the thread that constructs it.
 */
package webview.bridge;

import android.os.Handler;

public class HandlerHolder {
    public final Handler handler = new Handler();
}
