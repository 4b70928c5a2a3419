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
        JsDecipher d = (JsDecipher) host;
        JsEvaluatorCallback jsEvaluatorCallback = d.callbackRef.getAndSet(null);
        if (jsEvaluatorCallback != null) {
            d.handlerHolder.handler.post(new JsResultRunnable(d, result, jsEvaluatorCallback));
        }
    }
}
