/*
 * Keeps the attribute id arrays for the app's custom views in one place. Four fields point to
 * generated R.styleable arrays, so they follow resource changes. attrIdsSecondGroup is a fixed
 * literal of thirteen consecutive values, so it does not.
 */
package ui.styles;

import com.mp3.download.music.downloader.download.mp3.free.R;

public final class StyleableIds {
    public static final int[] bannerViewAttrs = R.styleable.BannerView;

    public static final int[] topBarAttrs = R.styleable.BaseTopBar;

    public static final int[] attrIdsSecondGroup =
            new int[] {
                    2130969242,
                    2130969243,
                    2130969244,
                    2130969245,
                    2130969246,
                    2130969247,
                    2130969248,
                    2130969249,
                    2130969250,
                    2130969251,
                    2130969252,
                    2130969253,
                    2130969254
            };

    public static final int[] seekBarAttrs = R.styleable.SeekBar;

    public static final int[] nativeViewAttrs = R.styleable.NativeView;
}
