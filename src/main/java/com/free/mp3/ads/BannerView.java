/*
 * Shows a banner ad area and starts the banner load only while its window has focus. A request
 * made before focus arrives, from the XML attribute or from show(), is remembered in pendingShow.
 * Each later focus gain then calls show() again, so the banner is loaded again every time the
 * window regains focus. Attaching registers the view with the default EventBus, and detaching
 * clears the handler, cancels the animator and unregisters.
 */
package com.free.mp3.ads;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mp3.download.music.downloader.download.mp3.free.R;

import app.ads.AdUtils;

import ui.styles.StyleableIds;
import app.common.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class BannerView extends FrameLayout {

    /**
     * Set by show() and by the XML attribute and never cleared, so every later focus gain triggers
     * show() again.
     */
    public boolean pendingShow;
    public boolean windowFocused;

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void show(){
        pendingShow = true;
        if(windowFocused){
            // The context must be an Activity, or this cast throws ClassCastException.
            AdUtils.loadBanner((Activity) context, this);
        }
        setVisibility(View.VISIBLE);
    }

    public final Context context;

    public Handler handler;
    public ObjectAnimator rotateAnimator;
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        // EventBus refuses to register a class with no @Subscribe method, so the handler below
        // must stay.
        EventBus.getDefault().register(this);

    }
    @Override
    public void onDetachedFromWindow() {
        DebugLog.logDebug("===========onDetachedFromWindow");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Unregistering here pairs with the registration in onAttachedToWindow; the default bus
        // keeps a reference to a registered view until this runs.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSonglist(String msg) {
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        handler = new Handler();
        rotateAnimator = ObjectAnimator.ofFloat(this, View.ROTATION_X, 0f, 90f, 0f);
        rotateAnimator.setDuration(800);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.bannerViewAttrs);
        boolean showAd = ta.getBoolean(R.styleable.BannerView_banner_showAd, false);
        ta.recycle();
        if(showAd){
            // windowFocused is still false during construction, so the load waits for
            // onWindowFocusChanged, which reads pendingShow.
            if (windowFocused) {
                AdUtils.loadBanner((Activity) context, this);
            }
            pendingShow = true;
        }

        setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused = hasWindowFocus;
        if (hasWindowFocus && pendingShow) {
            show();
        }
    }

}
