package app.ads;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * Moves each edge linearly from start to end, truncating toward zero. For example, left 0 to 100
 * at fraction 0.25 gives 25.
 */
public class RectEvaluator implements TypeEvaluator {
    

    public Rect rect;

    public RectEvaluator () {

    }

    /**
     * The same reuseRect is returned every frame, so callers must copy it if they keep a value.
     */
    public RectEvaluator (Rect reuseRect) {

        rect = reuseRect;

    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect startRect = (Rect) startValue;
        Rect endRect = (Rect) endValue;

        int left = startRect.left + (int) ((endRect.left - startRect.left) * fraction);
        int top = startRect.top + (int) ((endRect.top - startRect.top) * fraction);
        int right = startRect.right + (int) ((endRect.right - startRect.right) * fraction);
        int bottom = startRect.bottom + (int) ((endRect.bottom - startRect.bottom) * fraction);

        if (rect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            rect.set(left, top, right, bottom);
            return rect;
        }
    }
}
