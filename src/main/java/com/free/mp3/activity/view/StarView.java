/*
 * Shows a rating as five star bitmaps and lets a touch set a whole rating from 1 to 5 by which
 * fifth of the measured width the finger is in. Both star bitmaps are scaled once to starSize in
 * the constructor. onMeasure sizes the view to five star slots and records viewWidth for the touch
 * mapping, and onDraw paints empty stars and then overlays filled ones. Attaching sets animating
 * and starts StarViewAnimationTask on a new thread with this view; touches are refused until
 * animating is false again.
 */
package com.free.mp3.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.listener.star.StarViewAnimationTask;

import com.mp3.download.music.downloader.download.mp3.free.R;

/**
 * A five-star rating view. A touch picks a whole rating from 1 to 5 by which fifth of the measured
 * width it falls in, and touches are refused while animating is set.
 */
public class StarView extends View {
    public Paint paint = new Paint();
    public int starSize = getResources().getDimensionPixelOffset(R.dimen.dp_30);
    public int starSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_10);
    public Bitmap starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hg);
    public Bitmap emptyStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hf);
    public int rating;
    public boolean animating;
    public int viewWidth;
    public boolean detached;
    public OnStarChangeListener listener;
    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both bitmaps get the scale computed from the filled star, and the empty one is cut with
        // the filled one's width and height, so the empty bitmap must be at least that large or
        // createBitmap throws. The empty star is scaled first because the next line replaces
        // starBitmap.
        if (starSize != starBitmap.getWidth() && starSize != 0) {
            float scaleWidth = starSize / ((float) starBitmap.getWidth());
            float scaleHeight = starSize / ((float) starBitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            emptyStarBitmap = Bitmap.createBitmap(emptyStarBitmap, 0, 0, starBitmap.getWidth(), starBitmap.getHeight(), matrix, true);
            starBitmap = Bitmap.createBitmap(starBitmap, 0, 0, starBitmap.getWidth(), starBitmap.getHeight(), matrix, true);

        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        animating = true;
        // A new thread is started on every attach.
        new Thread(new StarViewAnimationTask(StarView.this)).start();
    }

    @Override
    public void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Only the top padding is applied; the first star starts half a spacing from the left
        // edge, not at the left padding.
        canvas.translate(0, getPaddingTop());
        float clampedRating = rating;
        if (rating < 0) {
            clampedRating = 0;
        }
        if (rating > 5) {
            clampedRating = 5;
        }
        // Each star takes starSize plus starSpacing, with half the spacing on either side.
        int tempLeft = starSpacing / 2;
        int wholeStars = (int) clampedRating;
        int count = 5;
        for (int i = 0; i < count; i++) {
            canvas.drawBitmap(emptyStarBitmap, tempLeft, 0, paint);
            tempLeft = tempLeft + starSize + starSpacing;
        }
        // Filled stars are painted over the empty ones from the same starting x, so a rating of 3
        // leaves the last two empty stars showing.
        tempLeft = starSpacing / 2;
        for (int i = 0; i < wholeStars; i++) {
            canvas.drawBitmap(starBitmap, tempLeft, 0, paint);
            tempLeft = tempLeft + starSize + starSpacing;
        }
        float fraction = rating - wholeStars;
        if (fraction > 0) {
            int bitmapWidth = (int) (fraction * starSize);
            Bitmap bitmap = Bitmap.createBitmap(starBitmap, 0, 0, bitmapWidth, starBitmap.getHeight());
            canvas.drawBitmap(bitmap, wholeStars * (starSize + starSpacing), 0, paint);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Five slots of starSize plus starSpacing, plus padding; with starSize 30 and starSpacing
        // 10 pixels and no padding the view is 200 by 30.
        setMeasuredDimension(
                getPaddingLeft() + (starSize + starSpacing) * 5 + getPaddingRight(),
                getPaddingTop() + starSize + getPaddingBottom());
        viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Returning false on ACTION_DOWN also means the rest of that gesture is not
                // delivered to this view.
                if (animating) {
                    return false;
                }
                // Integer division splits viewWidth into fifths; with viewWidth 200 each fifth is
                // 40, so a touch at x 95 falls under 120 and sets rating 3.
                if (eventX < (viewWidth / 5)) {
                    setRating(1);
                    if (null != listener) {
                        listener.onRatingChanged(1);
                    }
                } else if (eventX < (viewWidth / 5) * 2) {
                    setRating(2);
                    if (null != listener) {
                        listener.onRatingChanged(2);
                    }
                } else if (eventX < (viewWidth / 5) * 3) {
                    setRating(3);
                    if (null != listener) {
                        listener.onRatingChanged(3);
                    }
                } else if (eventX < (viewWidth / 5) * 4) {
                    setRating(4);
                    if (null != listener) {
                        listener.onRatingChanged(4);
                    }
                } else {
                    setRating(5);
                    if (null != listener) {
                        listener.onRatingChanged(5);
                    }
                }
                break;
        }
        // Returning true keeps ACTION_MOVE events arriving, so a drag updates the rating
        // continuously.
        return true;
    }

    /**
     * Uses postInvalidate, which can be called from any thread, and does not notify the listener.
     */
    public void setRating(int rating) {
        this.rating = rating;
        postInvalidate();
    }

    public void setStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    public void setBgRating(float rating) {
        postInvalidate();
    }

    /**
     * 星星选择监听器。
     */
    public interface OnStarChangeListener {

        /**
         * Called only from onTouchEvent, with the rating from 1 to 5 just set, on every DOWN or
         * MOVE even when the rating is unchanged.
         */
        void onRatingChanged(int rating);
    }

}
