package webview.bridge.callback;

/**
 * The evaluator the page's results are returned to (through JsBridge).
 */
public interface JsEvaluatorHost {
}
