/*
 * Wraps the WebView that loads the script strings JsDecipher builds, and gives access to that
 * view.
 */
package webview.bridge.callback;

import android.webkit.WebView;

/**
 * The WebView that runs the scripts JsDecipher hands it.
 */
public interface JsEvaluator {
    void loadJavaScript(String javascript);

    WebView getWebView();
}
