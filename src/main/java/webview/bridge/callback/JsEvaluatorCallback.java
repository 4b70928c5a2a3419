/*
 * Receives a script's outcome: the returned value through onResult, or an error message through
 * onError.
 */
package webview.bridge.callback;

public interface JsEvaluatorCallback {
    void onResult(String str);
    void onError(String errorMessage);
}
