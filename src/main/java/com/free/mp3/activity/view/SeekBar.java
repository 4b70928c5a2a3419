/*
 * Draws a horizontal seek bar with a formatted time label at each end and lets the user drag a
 * bitmap thumb along the track. onMeasure fixes the track ends startX and endX and places thumbX
 * from progress. onDraw reads those values, and onTouchEvent turns finger positions back into
 * progress through the same linear mapping and reports changes to a ProgressListener. Config is a
 * snapshot of some fields: getConfig fills it, the caller edits it, and apply writes it back,
 * notifies the listener and requests layout so the thumb moves. Layout must run before drawing or
 * touch handling, since the track ends start at 0.
 */
package com.free.mp3.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import ui.styles.StyleableIds;

import app.ads.AdUtils;

import com.mp3.download.music.downloader.download.mp3.free.R;

/**
 * A horizontal seek bar with a label on each side of the track: the current value on the left and
 * the maximum on the right, both formatted by AdUtils.formatDurationMs. Progress is an int from
 * min to max, and thumbX is its pixel position between startX and endX.
 */
public class SeekBar extends View {

    public int min;

    public int max;

    public int progress;

    public int secondaryProgress;

    public int textSize;

    public int textColor;

    public int defaultTextColor;

    public int thumbResId;

    public int trackColor;

    public int trackStrokeWidth;

    public int progressColor;

    public int secondProgressColor;

    public int progressStrokeWidth;

    public int thumbPadding;

    public int trackHeight;

    public Vibrator vibrator;

    /**
     * Pixel x of the thumb centre, clamped between startX and endX by the touch code; onMeasure,
     * setProgress and onTouchEvent keep it in step with progress.
     */
    public float thumbX;

    public float startX;

    public float endX;

    /**
     * Thumb x minus finger x at ACTION_DOWN, added back on every move so the thumb keeps the spot
     * where it was grabbed instead of jumping under the finger.
     */
    public float touchOffset;

    public Paint paint;

    public PaintFlagsDrawFilter drawFilter;

    public Rect textBounds;

    public LinearGradient gradient;

    /**
     * True only while a gesture that began on the thumb is under way; onTouchEvent returns it so
     * the view keeps receiving the rest of that gesture.
     */
    public boolean pressed;

    public Bitmap thumbBitmap;

    public int thumbRadius;

    public Config config;

    public ProgressListener progressListener;

    /**
     * 0 draws the progress segment in progressColor; any other value draws it with the two-color
     * gradient.
     */
    public int mode = 0;

    /**
     * Set by Config.apply when progress had reached max, so the gesture under way is dropped; the
     * next ACTION_DOWN clears it.
     */
    public boolean ignoreTouch;

    public int textGap;

    public int bottomMargin;

    public int textHeight;

    public SeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices are positions in StyleableIds.seekBarAttrs, so they must stay
        // in step with that array. If an attribute is absent, min is 0, max is 1, progress takes
        // min and secondaryProgress takes progress.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.seekBarAttrs, defStyleAttr, 0);
        min = typedArray.getInt(R.styleable.SeekBar_sb_g_min, 0);
        max = typedArray.getInt(R.styleable.SeekBar_sb_f_max, 1);
        progress = typedArray.getInt(R.styleable.SeekBar_sb_h_progress, min);
        secondaryProgress = typedArray.getInt(R.styleable.SeekBar_sb_c_secondaryProgress, progress);
        textSize = typedArray.getDimensionPixelSize(R.styleable.SeekBar_sb_j_textSize, getResources().getDimensionPixelSize(R.dimen.sp_12));
        trackColor = typedArray.getColor(R.styleable.SeekBar_sb_a_trackColor, ContextCompat.getColor(context, R.color.white_20));
        progressColor = typedArray.getColor(R.styleable.SeekBar_sb_d_progressColor, ContextCompat.getColor(context, R.color.main_2));
        trackStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.SeekBar_sb_e_trackWidth, getResources().getDimensionPixelSize(R.dimen.dp_3));
        secondProgressColor = typedArray.getColor(R.styleable.SeekBar_sb_l_secondProgressColor, ContextCompat.getColor(context, R.color.main_2));
        progressStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.SeekBar_sb_m_progressWidth, getResources().getDimensionPixelSize(R.dimen.dp_3));
        // textColor falls back to defaultTextColor, which is read and assigned inside the same
        // call; onDraw resets the paint to defaultTextColor after drawing the labels.
        textColor = typedArray.getColor(R.styleable.SeekBar_sb_i_textColor, defaultTextColor = typedArray.getColor(R.styleable.SeekBar_sb_n_defaultTextColor, ContextCompat.getColor(context, R.color.white_100)));
        thumbResId = typedArray.getResourceId(R.styleable.SeekBar_sb_b_thumb, R.drawable.h2);
        mode = typedArray.getInteger(R.styleable.SeekBar_sb_k_mode, 0);
        typedArray.recycle();

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        paint.setStrokeCap(Paint.Cap.ROUND);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textBounds = new Rect();
        // startX, endX and trackHeight are still 0 here because nothing has been measured, so this
        // gradient has no length; setProgressSecondColor and Config.apply build it again from
        // measured values.
        gradient = new LinearGradient(startX, trackHeight / 2, endX, trackHeight / 2, new int[]{progressColor, secondProgressColor}, null, Shader.TileMode.CLAMP);
        thumbPadding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        textGap = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full line height of the label font, used by onMeasure for the wrap-content height.
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        // Half the bitmap width serves as the radius both horizontally and vertically when the
        // thumb is centred on the track.
        thumbRadius = thumbBitmap.getWidth() / 2;
    }

    /**
     * Lazily creates one Config and refreshes it from the current fields on every call, so edits
     * to the returned Config take effect only when apply is called.
     */
    public Config getConfig() {
        if (config == null) {
            config = new Config(this);
        }
        config.max = max;
        config.progress = progress;
        config.secondaryProgress = secondaryProgress;
        config.progressColor = progressColor;
        config.secondProgressColor = secondProgressColor;
        return config;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDetachedFromWindow() {
        if (null != vibrator) {
            vibrator.cancel();
        }
        // The thumb is recycled here and decoded only in the constructor, so after detaching,
        // onDraw skips the thumb because of its isRecycled check.
        if (null != thumbBitmap && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackStrokeWidth);
        // trackHeight is the full measured height, so every track element is drawn on the vertical
        // centre line.
        canvas.drawLine(startX, trackHeight / 2, endX, trackHeight / 2, paint);
        if (mode == 0) {
            paint.setColor(progressColor);
            paint.setStrokeWidth(progressStrokeWidth);
            if (max > 0) {
                // The segment runs from the secondaryProgress position to the thumb. Example: min
                // 0, max 200000, secondaryProgress 50000, startX 100 and endX 500 give fraction
                // 0.25 and a start x of 200.
                float fraction = (float) (secondaryProgress - min) / (max - min);
                canvas.drawLine((endX - startX) * fraction + startX, trackHeight / 2, thumbX, trackHeight / 2, paint);
            } else {
                canvas.drawLine(startX, trackHeight / 2, thumbX, trackHeight / 2, paint);
            }
        } else {
            paint.setColor(progressColor);
            paint.setShader(gradient);
            paint.setStrokeWidth(progressStrokeWidth);
            if (max > 0) {
                float fraction = (float) (secondaryProgress - min) / (max - min);
                canvas.drawLine((endX - startX) * fraction + startX, trackHeight / 2, thumbX, trackHeight / 2, paint);
            } else {
                canvas.drawLine(startX, trackHeight / 2, thumbX, trackHeight / 2, paint);
            }
            // Cleared so the thumb and labels drawn next are not shaded with the gradient.
            paint.setShader(null);
        }
        if (null != thumbBitmap && !thumbBitmap.isRecycled() && max > 0) {
            canvas.drawBitmap(thumbBitmap, thumbX - thumbRadius, trackHeight / 2 - thumbRadius, paint);
        }
        // Baseline that centres the text vertically: half of the height left over after the
        // ascent-to-descent span, minus the negative ascent.
        float startTextY = (trackHeight - (paint.descent() - paint.ascent())) / 2 - paint.ascent();

        String maxString = AdUtils.formatDurationMs(max);
        // The measured width of the max label is used to right-align it against the right padding
        // below.
        paint.getTextBounds(maxString, 0, maxString.length(), textBounds);

        paint.setColor(textColor);
        canvas.drawText(AdUtils.formatDurationMs(progress), getPaddingLeft(), startTextY, paint);
        canvas.drawText(AdUtils.formatDurationMs(max), getMeasuredWidth() - getPaddingRight() - textBounds.width(), startTextY, paint);
        paint.setColor(defaultTextColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // For wrap-content or unspecified heights the view asks for bottomMargin, the thumb
        // diameter, one text line and thumbPadding.
        if (heightMode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, bottomMargin + thumbRadius * 2 + textHeight + thumbPadding);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
        trackHeight = getMeasuredHeight();
        // Each label is given the width of "00:00" plus textGap, whatever its real text. Example:
        // no padding, width 400, label width 40 and textGap 10 give startX 50 and endX 350.
        paint.getTextBounds("00:00", 0, 5, textBounds);
        startX = getPaddingLeft() + textBounds.width() + textGap;
        endX = getMeasuredWidth() - getPaddingRight() - textBounds.width() - textGap;
        // Maps progress onto the track; with min 0, max 120 and progress 30 on the example track,
        // thumbX is 300 / 120 * 30 + 50 = 125.
        thumbX = (endX - startX) / (max - min) * (progress - min) + startX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no positive max there is no range to drag over, so the view handles nothing itself.
        if (max <= 0) {
            return pressed || super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ignoreTouch = false;
                performClick();
                // Keeps a scrolling parent from taking the gesture while the thumb is dragged;
                // released again on UP or CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                float radius = trackHeight / 2.0F;
                // Hit test: a circle around the thumb centre whose radius is half the view height.
                // A disabled view never becomes pressed.
                pressed = isEnabled() && ((event.getX() - thumbX) * (event.getX() - thumbX)
                        + (event.getY() - radius) * (event.getY() - radius) <= radius * radius);
                touchOffset = (thumbX - event.getX());
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!ignoreTouch) {
                    if (pressed) {
                        // The release position is applied and the listener told even if progress
                        // did not change since the last move.
                        thumbX = event.getX() + touchOffset;
                        if (thumbX < startX) {
                            thumbX = startX;
                        }
                        if (thumbX > endX) {
                            thumbX = endX;
                        }
                        // Inverse of the mapping in onMeasure, truncated to int. Example: thumbX
                        // 200 on the track from 50 to 350 with min 0 and max 120 gives 150 * 120 /
                        // 300 = 60.
                        progress = (int) ((thumbX - startX) * (max - min) / (endX - startX) + min);
                        invalidate();
                        if (null != progressListener) {
                            progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                        }
                    }
                    pressed = false;
                } else {
                    pressed = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (ignoreTouch || !pressed) {
                    break;
                }
                float tempProgress = progress;
                thumbX = event.getX() + touchOffset;
                if (thumbX < startX) {
                    thumbX = startX;
                }
                if (thumbX > endX) {
                    thumbX = endX;
                }
                progress = (int) ((thumbX - startX) * (max - min) / (endX - startX) + min);
                invalidate();
                // The listener and vibration fire only when the truncated value changes, and the
                // 100 ms vibration only when the new value is min or max.
                if (tempProgress != progress) {
                    if (progress == min || progress == max) {
                        vibrator.vibrate(100);
                    }
                    if (null != progressListener) {
                        progressListener.onProgressChanged(this, Math.round(progress), progress, true);
                    }
                }
                break;

            default:
                break;
        }
        return pressed || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Moves the thumb without calling the listener; with no positive max the thumb sits at startX.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (max <= 0) {
            thumbX = startX;
        } else {
            thumbX = (endX - startX) / (max - min) * (progress - min) + startX;
        }
        invalidate();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setProgressSecondColor(int color) {
        secondProgressColor = color;
        // Rebuilt because a LinearGradient's colors are fixed when it is created; it uses the
        // track ends from the last measure.
        gradient = new LinearGradient(startX, trackHeight / 2, endX, trackHeight / 2, new int[]{progressColor, secondProgressColor}, null, Shader.TileMode.CLAMP);
        invalidate();
    }

    public interface ProgressListener {
        /**
         * progress is passed both as an int and as a float; fromUser is true for touch changes and
         * false for Config.apply.
         */
        void onProgressChanged(SeekBar seekBar, int progress, float progressFloat, boolean fromUser);
    }

    public class Config {
        public SeekBar seekBar;
        public int max;
        public int progress;
        public int secondaryProgress;
        public int progressColor;
        public int secondProgressColor;

        public Config(SeekBar seekBar) {
            this.seekBar = seekBar;
        }

        public void apply() {
            // Tested against the old values before they are overwritten: if progress had already
            // reached the old max, any drag under way is abandoned.
            if (seekBar.progress >= seekBar.max) {
                seekBar.ignoreTouch = true;
            }
            seekBar.max = max;
            seekBar.progress = progress;
            seekBar.secondaryProgress = secondaryProgress;
            seekBar.progressColor = progressColor;
            seekBar.secondProgressColor = secondProgressColor;
            seekBar.gradient = new LinearGradient(seekBar.startX, seekBar.trackHeight / 2, seekBar.endX,
                    seekBar.trackHeight / 2, new int[]{progressColor, secondProgressColor}, null, Shader.TileMode.CLAMP);
            if (null != seekBar.progressListener) {
                // Reported with fromUser false so listeners can tell programmatic updates from
                // drags.
                seekBar.progressListener.onProgressChanged(seekBar, Math.round(seekBar.progress), seekBar.progress, false);
            }
            // Layout runs onMeasure again, which recomputes thumbX from the new progress and max;
            // nothing else here moves the thumb.
            seekBar.requestLayout();
        }
    }
}
