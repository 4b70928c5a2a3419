package com.free.mp3.activity.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.ads.AdUtils;

import com.free.mp3.ads.NativeView;
import com.free.mp3.base.BaseApp;
import com.free.mp3.base.BasePopup;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.common.DebugLog;

/**
 * Centered popup offering two play choices. The choice goes to listener.
 */
public class PlayPopup extends BasePopup {

    @BindView(R.id.ly)
    public NativeView nativeView;
    public PlayListener listener;

    public PlayPopup(Context context) {
        super(context);

        setPopupGravity(Gravity.CENTER);
        getPopupWindow().setFocusable(true);
        setOutSideDismiss(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d7;
    }

    @Override
    public void initContentView(View contentView) {
    }

    @Override
    public void initData() {

    }

    /**
     * Before the base show, starts the native ad when search_native is 1. The showAd flag limits
     * this to the first show of this view.
     */
    @Override
    public void showPopupWindow() {
        if (BaseApp.getInstance().getFirstEntity().getSearch_native() == 1) {
            // Start the native ad only once, and only when ads are enabled
            if (!nativeView.showAd && BaseApp.getInstance().getFirstEntity().getAd_review() != 0
                    && BaseApp.getInstance().getFirstEntity().getAd_native() != 0) {
                nativeView.showAd = true;
                // INVISIBLE rather than GONE keeps the container's layout space while the ad is
                // pending.
                nativeView.nativeAdView.setVisibility(View.INVISIBLE);
                // If the view is not attached, nothing is loaded, yet showAd stays true, so later
                // shows do not retry.
                if (nativeView.attached) {
                    // Without a cached ad a load is requested. Otherwise the loaded ad is shown at
                    // once.
                    if (!AdUtils.isNativeReady()) {
                        AdUtils.loadNativeAd(2);
                        DebugLog.logDebug("====showNative=======loadNative");
                        if (nativeView.nativeAdView.getVisibility() == View.GONE) {
                            nativeView.nativeAdView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        nativeView.refreshAd();
                        DebugLog.logDebug("====showNative=======hainative");
                    }
                }
            }
        }
        // The base show runs whether or not an ad was started.
        super.showPopupWindow();
    }

    @Override
    public void setupViews() {
    }

    /**
     * rg reports true and r0 reports false. The popup dismisses after either click, even when
     * listener is null.
     */
    @OnClick({R.id.rg, R.id.r0})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rg:
                if (listener != null) {
                    listener.onPlayChoice(true);
                }
                break;
            case R.id.r0:
                if (listener != null) {
                    listener.onPlayChoice(false);
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface PlayListener {
        void onPlayChoice(boolean addToQueue);
    }
}
