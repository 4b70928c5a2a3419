/*
 * Delivers one script result on the handler's thread, routing it to onError or onResult by its
 * prefix.
 */
package webview.bridge;

import webview.bridge.callback.JsEvaluatorCallback;

public class JsResultRunnable implements Runnable {

    public final String result;
    public final JsEvaluatorCallback callback;

    public JsResultRunnable(JsDecipher jsDecipher, String result, JsEvaluatorCallback jsEvaluatorCallback) {
        this.result = result;
        callback = jsEvaluatorCallback;
    }

    @Override
    public void run() {
        // A null result goes to onResult as null. A result made of the marker followed by "bad
        // input" reaches onError as "bad input".
        if (result != null && result.startsWith("evgeniiJsEvaluatorException")) {
            // strip the 27-character exception prefix
            callback.onError(result.substring(27));
        } else {
            callback.onResult(result);
        }
    }
}
