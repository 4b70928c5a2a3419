package webview.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import webview.bridge.callback.JsEvaluator;
import webview.bridge.callback.JsEvaluatorHost;

@SuppressLint("SetJavaScriptEnabled")
public class JsEvaluatorWebView implements JsEvaluator {

    public WebView webView;

    public JsEvaluatorWebView(Context context, JsEvaluatorHost host) {
        webView = new WebView(context);
        webView.setWillNotDraw(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        JsBridge bridge = new JsBridge(host);

        webView.addJavascriptInterface(bridge, "evgeniiJsEvaluator");
    }

}
