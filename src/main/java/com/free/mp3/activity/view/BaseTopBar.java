/*
 * Builds a top bar from an inflated layout. initView looks up every required child, wraps them in
 * an ItemBinding, applies the XML attributes from StyleableIds.topBarAttrs, and registers this
 * view as the click listener. Clicks on the left icon or left text go to the left listener, or
 * fall back to the Activity's back action. Clicks on the right icon or right text go to the right
 * listener if one is set. The public setters work on binding, so they rely on a constructor having
 * completed initView.
 */
package com.free.mp3.activity.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.mp3.ads.BannerView;
import com.mp3.download.music.downloader.download.mp3.free.R;

import ui.styles.StyleableIds;
import app.common.AppUtils;
import app.databinding.ItemBinding;

/**
 * Serves as its own OnClickListener for the four clickable children that initView registers.
 */
public class BaseTopBar extends ConstraintLayout implements View.OnClickListener {

    /**
     * Assigned only after every child lookup succeeds. If initView throws, the bar is never
     * constructed, so the setters can assume binding is set.
     */
    public ItemBinding binding;
    /**
     * Used to inflate the layout, to size the status bar, and in onClick, where it is cast to
     * Activity. Without a left listener, the bar therefore needs an Activity context.
     */
    public Context context;
    /**
     * Stays null until setBarLeftClickListener is called. While null, left clicks trigger
     * onBackPressed.
     */
    public BarLeftClickListener leftClickListener;
    /**
     * While null, right clicks are ignored.
     */
    public BarRightClickListener rightClickListener;


    public BaseTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored before initView, because initView reads it for inflation and for
        // setFullScreenHeight.
        this.context = context;
        initView(attrs);
    }


    public BaseTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor follows the same order as the three-argument one: store the context
        // first, then call initView.
        this.context = context;
        initView(attrs);
    }


    /**
     * Inflates the layout into this view, then checks each child in a fixed order through the
     * nested ifs. Only the innermost branch builds the binding and returns; any null lookup falls
     * through to the throw at the end.
     */
    public final void initView(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.bf, this);
        // Bind the inflated children; the first one missing is reported by its id
        int missingId = R.id.c8;
        BannerView bannerView = findViewById(R.id.c8);
        if (bannerView != null) {
            // missingId is updated before each lookup, so it always names the id being searched.
            // For example, if R.id.ip is absent, the ifs unwind with missingId still equal to
            // R.id.ip.
            missingId = R.id.ip;
            ImageView iconView = findViewById(R.id.ip);
            if (iconView != null) {
                missingId = R.id.iq;
                ImageView leftIcon = findViewById(R.id.iq);
                if (leftIcon != null) {
                    missingId = R.id.ir;
                    ImageView rightIcon = findViewById(R.id.ir);
                    if (rightIcon != null) {
                        missingId = R.id.n_;
                        LinearLayout barLayout = findViewById(R.id.n_);
                        if (barLayout != null) {
                            missingId = R.id.r1;
                            TextView leftText = findViewById(R.id.r1);
                            if (leftText != null) {
                                missingId = R.id.r2;
                                TextView midTitle = findViewById(R.id.r2);
                                if (midTitle != null) {
                                    missingId = R.id.r3;
                                    TextView rightTextView = findViewById(R.id.r3);
                                    if (rightTextView != null) {
                                        missingId = R.id.rz;
                                        View backgroundView = findViewById(R.id.rz);
                                        if (backgroundView != null) {
                                            missingId = R.id.view_bar_status;
                                            View statusBarView = findViewById(R.id.view_bar_status);
                                            if (statusBarView != null) {
                                                binding = new ItemBinding(this, bannerView, iconView, leftIcon,
                                                        rightIcon, barLayout, leftText, midTitle, rightTextView,
                                                        backgroundView, statusBarView);
                                                // Values are read by index into
                                                // StyleableIds.topBarAttrs, so each index must
                                                // match that array's order. A 0 id, colour or size,
                                                // or empty text, leaves the layout's own value in
                                                // place.
                                                TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.topBarAttrs);
                                                // Defaults for absent attributes: the left and right
                                                // icons are visible, there is no status bar padding,
                                                // and no banner.
                                                int backgroundRes = ta.getResourceId(R.styleable.BaseTopBar_tb_a_background, 0);
                                                boolean leftIconVisible = ta.getBoolean(R.styleable.BaseTopBar_tb_c_leftVisible, true);
                                                boolean isNotchScreen = ta.getBoolean(R.styleable.BaseTopBar_tb_m_statusBarPadding, false);
                                                int rightImgId = ta.getResourceId(R.styleable.BaseTopBar_tb_g_rightIcon, 0);
                                                boolean rightIconVisible = ta.getBoolean(R.styleable.BaseTopBar_tb_h_rightVisible, true);
                                                int leftIconId = ta.getResourceId(R.styleable.BaseTopBar_tb_b_leftIcon, 0);
                                                int midTextColor = ta.getColor(R.styleable.BaseTopBar_tb_d_titleColor, 0);
                                                int rightTextColor = ta.getColor(R.styleable.BaseTopBar_tb_i_rightTextColor, 0);
                                                int midTextSize = ta.getDimensionPixelOffset(R.styleable.BaseTopBar_tb_e_titleSize, 0);
                                                boolean needShowBanner = ta.getBoolean(R.styleable.BaseTopBar_tb_l_showBanner, false);
                                                // hasValue chooses the empty string for an unset
                                                // attribute, so the isEmpty checks below treat
                                                // "unset" and "set to empty" the same way.
                                                String midText = ta.hasValue(R.styleable.BaseTopBar_tb_f_title)
                                                        ? ta.getString(R.styleable.BaseTopBar_tb_f_title)
                                                        : "";
                                                String rightText = ta.hasValue(R.styleable.BaseTopBar_tb_k_rightText)
                                                        ? ta.getString(R.styleable.BaseTopBar_tb_k_rightText)
                                                        : "";
                                                // All values are read before recycle, and ta must
                                                // not be touched after it.
                                                ta.recycle();

                                                if (backgroundRes != 0) {
                                                    binding.background.setBackgroundResource(backgroundRes);
                                                }

                                                // GONE removes the view's space too. The runtime
                                                // setter setLeftIconVisible uses INVISIBLE instead.
                                                if (!leftIconVisible) {
                                                    binding.leftIcon.setVisibility(GONE);
                                                }

                                                if (leftIconId != 0) {
                                                    binding.leftIcon.setImageResource(leftIconId);
                                                }

                                                if (!TextUtils.isEmpty(midText)) {
                                                    binding.midTitle.setText(midText);
                                                }

                                                if (midTextColor != 0) {
                                                    binding.midTitle.setTextColor(midTextColor);
                                                }

                                                if (rightTextColor != 0) {
                                                    binding.rightText.setTextColor(rightTextColor);
                                                }

                                                if (midTextSize != 0) {
                                                    // COMPLEX_UNIT_PX is needed because
                                                    // getDimensionPixelOffset already converted the size
                                                    // to pixels; passing it as sp would scale it a
                                                    // second time.
                                                    binding.midTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, midTextSize);
                                                }

                                                // rightText is only made visible when there is
                                                // text; otherwise it keeps the layout's visibility.
                                                if (!TextUtils.isEmpty(rightText)) {
                                                    binding.rightText.setVisibility(VISIBLE);
                                                    binding.rightText.setText(rightText);
                                                }

                                                // rightIconVisible only takes effect when an image
                                                // id is given. INVISIBLE keeps the icon's space.
                                                if (rightImgId != 0) {
                                                    binding.rightIcon.setVisibility(rightIconVisible ?
                                                            VISIBLE : INVISIBLE);
                                                    binding.rightIcon.setImageResource(rightImgId);
                                                }

                                                // The flag comes from tb_m_statusBarPadding. When it
                                                // is true, AppUtils.setFullScreenHeight is applied
                                                // to the statusBar view; otherwise that view keeps
                                                // its layout size.
                                                if (isNotchScreen) {
                                                    AppUtils.setFullScreenHeight(context, binding.statusBar);
                                                }

                                                if (needShowBanner) {
                                                    // The banner is shown only when tb_l_showBanner is
                                                    // true; otherwise it keeps the layout's own state.
                                                    binding.bannerView.show();
                                                }

                                                // onClick's switch matches exactly these ids: iq and
                                                // r1 on the left, ir and r3 on the right.
                                                binding.leftIcon.setOnClickListener(this);
                                                binding.leftText.setOnClickListener(this);
                                                binding.rightText.setOnClickListener(this);
                                                binding.rightIcon.setOnClickListener(this);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable name for the exception message.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iq:
            case R.id.r1:
                // Setting a left listener replaces the default back action completely; the two
                // never run together.
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                } else {
                    ((Activity) context).onBackPressed();
                }
                break;
            case R.id.ir:
            case R.id.r3:
                // The right side has no fallback, so with no listener set the click does nothing.
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
                break;
             default:
                 break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setBarLeftClickListener(BarLeftClickListener listener) {
        this.leftClickListener = listener;
    }


    public void setBarRightClickListener(BarRightClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setBarThemeClickListener(BarThemeClickListener listener) {
    }

    public void setRightText(String text) {
        // Null or empty text is ignored: it neither clears nor hides the view. Use
        // setRightTextVisible to hide it.
        if (!TextUtils.isEmpty(text)) {
            binding.rightText.setVisibility(VISIBLE);
            binding.rightText.setText(text);
        }
    }


    public void setRightImage(int resourceId) {
        binding.rightIcon.setImageResource(resourceId);
    }


    public void setRightImageVisible(boolean visible) {
        // INVISIBLE keeps the icon's space, so the rest of the bar does not shift.
        binding.rightIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightTextVisible(boolean visible) {
        // Sets both rightText and rightIcon, so hiding the text also hides the icon, and showing
        // it shows both.
        binding.rightText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.rightIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMidTitleText(String text) {
        binding.midTitle.setText(text);
    }


    public void setMidTitleVisible(boolean visible) {
        binding.midTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

    }

    public void setLeftIconVisible(boolean visible) {
        if (visible) {
            binding.leftIcon.setVisibility(VISIBLE);
        } else {
            binding.leftIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Switches the left side from icon to text. The text becomes visible and the icon INVISIBLE,
     * so it keeps its space in the layout.
     */
    public void setLeftText(String text){
        binding.leftText.setText(text);
        binding.leftText.setVisibility(VISIBLE);
        binding.leftIcon.setVisibility(INVISIBLE);
    }

    public void setLeftTextColor(int color){
        binding.leftText.setTextColor(color);
    }

    /**
     * Only background and midTitle change alpha; the other children keep theirs.
     */
    public void setBackgroundAlpha(float alpha) {
        binding.background.setAlpha(alpha);
        binding.midTitle.setAlpha( alpha);
    }


    public void setDownloadIcon(boolean switchBtn) {
    }


    public interface BarThemeClickListener {
    }

    /**
     * Called from onClick for clicks on ir or r3.
     */
    public interface BarRightClickListener {
        void onRightClick();
    }

    /**
     * Called for clicks on iq or r1. Once set, it replaces the Activity back action.
     */
    public interface BarLeftClickListener {
        void onClick();
    }

}
