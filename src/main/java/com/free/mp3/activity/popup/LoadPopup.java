/*
 * Shows a centered, non-focusable loading popup with a transparent background that a touch outside
 * cannot dismiss. Its only behavior is to pass a released back key to the hosting activity.
 */
package com.free.mp3.activity.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.free.mp3.base.BasePopup;
import com.mp3.download.music.downloader.download.mp3.free.R;

public class LoadPopup
        extends BasePopup {

    public LoadPopup(Context context) {
        super(context);

        setPopupGravity(Gravity.CENTER);
        getPopupWindow().setFocusable(false);
        // Outside touches are ignored, so the popup closes only when code dismisses it.
        setOutSideDismiss(false);
        int backgroundColor = ContextCompat.getColor(context, R.color.transparent);
        setBackground(new ColorDrawable(backgroundColor));
    }


    @Override
    public int getLayoutId() {
        return R.layout.d5;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupViews() {
    }

    @Override
    public void initContentView(View contentView) {
    }


    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // instanceof is also false for a null context, so without an activity the key is ignored.
        if (getContext() instanceof Activity) {
            // Only ACTION_UP is matched, so one press and release calls onBackPressed once rather
            // than twice.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                getContext().onBackPressed();
            }
        }
        // The result is false in every case, including after onBackPressed.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
