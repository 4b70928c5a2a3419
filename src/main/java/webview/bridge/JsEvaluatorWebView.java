/*
 * Provides a hidden WebView that runs JavaScript for a JsEvaluatorHost. The constructor enables
 * JavaScript, sets UTF-8 text encoding and registers a JsBridge under a fixed name. loadJavaScript
 * wraps the code in a script tag and loads it as a base64 data URL. A result comes back when the
 * page calls returnResultToJava on that bridge object.
 */
package webview.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;

import webview.bridge.callback.JsEvaluator;
import webview.bridge.callback.JsEvaluatorHost;

import java.nio.charset.StandardCharsets;

@SuppressLint("SetJavaScriptEnabled")
public class JsEvaluatorWebView implements JsEvaluator {

    public WebView webView;

    public JsEvaluatorWebView(Context context, JsEvaluatorHost host) {
        webView = new WebView(context);
        // The view is never drawn; it exists only to run scripts.
        webView.setWillNotDraw(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        JsBridge bridge = new JsBridge(host);

        webView.addJavascriptInterface(bridge, "evgeniiJsEvaluator");
    }

    /**
     * The script runs as a page of its own: the bridge object only exists in pages loaded after it
     * was added.
     */
    @Override
    public void loadJavaScript(String javascript) {
        // Encoding the page as UTF-8 and then base64 stops characters such as # or % in the script
        // from being read as URL syntax. NO_WRAP keeps line breaks out of the URL.
        byte[] page = ("<script>" + javascript + "</script>").getBytes(StandardCharsets.UTF_8);
        webView.loadUrl("data:text/html;charset=utf-8;base64," + Base64.encodeToString(page, Base64.NO_WRAP));
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

}
