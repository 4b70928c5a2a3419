/*
 * Centered rating prompt that an outside touch cannot close. Its OK button stores RATINGGO, which
 * stops EditPopup from showing it again. It then opens the app's store page for a five-star
 * rating, or shows good_toast for any lower rating.
 */
package com.free.mp3.activity.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.IntentLauncher;
import app.common.PrefsUtils;

import com.free.mp3.activity.view.StarView;
import com.free.mp3.base.BasePopup;
import com.mp3.download.music.downloader.download.mp3.free.R;

public class GoodPopup extends BasePopup {
    @BindView(R.id.p8)
    public StarView mStarView;

    public GoodPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.d3;
    }



    @Override
    public void setupViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initContentView(View contentView) {
    }


    @OnClick({R.id.rf})
    public void clickView(View view) {
        // Clicks during the star animation are ignored and the popup stays open, so a half-set
        // rating is never read.
        if(mStarView.isAnimating()) return;
        if (view.getId() == R.id.rf) {
            PrefsUtils.putValue(getContext(), "RATINGGO", Boolean.TRUE);
            // Only exactly 5 opens the store; for example, 4 stars only shows the toast.
            if(mStarView.getRating() == 5) {
                IntentLauncher.openAppStore(getContext().getApplicationContext(), getContext().getPackageName());
            } else {
                showError(context.getString(R.string.good_toast));
            }
        }
        dismiss();
    }

}
