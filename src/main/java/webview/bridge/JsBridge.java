/*
 * The object exposed to page scripts. When a script calls returnResultToJava, the host's pending
 * callback is taken and run on the host's handler.
 */
package webview.bridge;

import android.webkit.JavascriptInterface;

import webview.bridge.callback.JsEvaluatorCallback;
import webview.bridge.callback.JsEvaluatorHost;

public class JsBridge {

    public final JsEvaluatorHost host;

    public JsBridge(JsEvaluatorHost host) {
        this.host = host;
    }

    @JavascriptInterface
    public void returnResultToJava(String result) {
        // The host must be a JsDecipher, or this cast throws.
        JsDecipher decipher = (JsDecipher) host;
        // getAndSet(null) claims the callback atomically, so a second result finds null and is
        // dropped.
        JsEvaluatorCallback jsEvaluatorCallback = decipher.callbackRef.getAndSet(null);
        if (jsEvaluatorCallback != null) {
            decipher.handlerHolder.handler.post(new JsResultRunnable(decipher, result, jsEvaluatorCallback));
        }
    }
}
