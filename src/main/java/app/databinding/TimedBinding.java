package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.ads.BannerView;

// 定时视图绑定类
public final class TimedBinding implements ViewBinding {
    /**
     * Returned by getRoot as the top of the bound layout.
     */
    public final ConstraintLayout rootView;

    /**
     * Row fields follow the constructor order 10, 15, 30, 5, 60, custom, off, so a row and its
     * check share a position.
     */
    public final FrameLayout tenMinutesLayout;

    public final FrameLayout fifteenMinutesLayout;

    public final FrameLayout thirtyMinutesLayout;

    public final FrameLayout fiveMinutesLayout;

    public final FrameLayout sixtyMinutesLayout;

    public final FrameLayout customLayout;

    public final FrameLayout offLayout;

    /**
     * Checks mirror the rows: tenMinutesCheck belongs to tenMinutesLayout, and so on down to
     * offCheck.
     */
    public final ImageView tenMinutesCheck;

    public final ImageView fifteenMinutesCheck;

    public final ImageView thirtyMinutesCheck;

    public final ImageView fiveMinutesCheck;

    public final ImageView sixtyMinutesCheck;

    public final ImageView customCheck;

    public final ImageView offCheck;

    /**
     * Only a reference is stored. The binding never writes to it; callers set its text.
     */
    public final TextView remainingTimeText;

    /**
     * The seven rows and then their seven checks arrive in the same order (10, 15, 30, 5, 60,
     * custom, off). The banner, topBar and hintText are taken by position but not kept.
     */
    public TimedBinding(ConstraintLayout rootView, BannerView bannerView, FrameLayout tenMinutesLayout,
            FrameLayout fifteenMinutesLayout, FrameLayout thirtyMinutesLayout, FrameLayout fiveMinutesLayout,
            FrameLayout sixtyMinutesLayout, FrameLayout customLayout, FrameLayout offLayout,
            ImageView tenMinutesCheck, ImageView fifteenMinutesCheck, ImageView thirtyMinutesCheck,
            ImageView fiveMinutesCheck, ImageView sixtyMinutesCheck, ImageView customCheck, ImageView offCheck,
            BaseTopBar topBar, TextView remainingTimeText, TextView hintText) {
        // Stored as given, with no null checks; a null argument surfaces only when that field is
        // used.
        this.rootView = rootView;
        this.tenMinutesLayout = tenMinutesLayout;
        this.fifteenMinutesLayout = fifteenMinutesLayout;
        this.thirtyMinutesLayout = thirtyMinutesLayout;
        this.fiveMinutesLayout = fiveMinutesLayout;
        this.sixtyMinutesLayout = sixtyMinutesLayout;
        this.customLayout = customLayout;
        this.offLayout = offLayout;
        this.tenMinutesCheck = tenMinutesCheck;
        this.fifteenMinutesCheck = fifteenMinutesCheck;
        this.thirtyMinutesCheck = thirtyMinutesCheck;
        this.fiveMinutesCheck = fiveMinutesCheck;
        this.sixtyMinutesCheck = sixtyMinutesCheck;
        this.customCheck = customCheck;
        this.offCheck = offCheck;
        this.remainingTimeText = remainingTimeText;
    }

    @Override
    public View getRoot() {
        // The same object passed to the constructor, never a copy.
        return this.rootView;
    }
}
