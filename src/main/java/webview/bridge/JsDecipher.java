/*
 * Runs JavaScript in a WebView created on first use and passes the outcome to the callback held in
 * callbackRef. callFunction builds a script ending in a call with quoted string arguments, and
 * evaluate wraps any script in eval inside try/catch, so a thrown error comes back as a marked
 * string. Each script text is escaped because it is placed inside single-quoted JavaScript
 * strings.
 */
package webview.bridge;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import webview.bridge.callback.JsEvaluator;
import webview.bridge.callback.JsEvaluatorCallback;
import webview.bridge.callback.JsEvaluatorHost;

/**
 * Runs script in a hidden WebView; the value comes back through JsBridge to the callback, on the
 * thread that made this object. A newer call replaces a callback still waiting.
 */
public class JsDecipher implements JsEvaluatorHost {
    public final AtomicReference<JsEvaluatorCallback> callbackRef = new AtomicReference<>(null);
    public final HandlerHolder handlerHolder = new HandlerHolder();
    public final Context context;
    public JsEvaluator webViewWrapper;

    public JsDecipher(Context context) {
        this.context = context;
    }

    public JsEvaluator getWebViewWrapper() {
        if (webViewWrapper == null) {
            webViewWrapper = new JsEvaluatorWebView(context, this);
        }
        return webViewWrapper;
    }

    /**
     * Runs jsCode, then name(args...) with each argument as a string; the call's value is the result.
     */
    public void callFunction(String jsCode, JsEvaluatorCallback callback, String name, String... args) {
        // For example, name f with arguments x and it's gives the script, a semicolon, a newline,
        // then f('x','it\'s').
        StringBuilder call = new StringBuilder(jsCode).append(";\n").append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "'" : ",'").append(escape(args[i])).append('\'');
        }
        evaluate(call.append(')').toString(), callback);
    }

    /**
     * The value of the last statement goes to onResult; a thrown error goes to onError.
     */
    public void evaluate(String jsCode, JsEvaluatorCallback callback) {
        callbackRef.set(callback);
        // The whole script is escaped again for the eval string; a thrown error becomes the text
        // evgeniiJsEvaluatorException followed by the error.
        getWebViewWrapper().loadJavaScript("evgeniiJsEvaluator.returnResultToJava(eval('try{" + escape(jsCode)
                + "}catch(e){\"evgeniiJsEvaluatorException\"+e}'));");
    }

    /** Makes text safe inside a single-quoted script string. */
    public static String escape(String text) {
        // Backslashes are doubled first; doing that later would also double the backslashes the
        // other replacements add.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
