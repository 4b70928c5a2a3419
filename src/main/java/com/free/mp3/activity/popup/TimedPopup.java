/*
 * Declares a bottom popup with one text field in which the user types a timer length. It only sets
 * up the layout and the slide animations. The OK button is handled in TimedPopup_ViewBinding,
 * which reads the field and, through the listener, sets the timer.
 */
package com.free.mp3.activity.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.free.mp3.base.BasePopup;
import com.mp3.download.music.downloader.download.mp3.free.R;

public class TimedPopup
        extends BasePopup {

    @BindView(R.id.fd)
    public EditText mEtName;
    /**
     * Must be set for the OK button to do more than dismiss. The binding casts it to
     * TimedPopupCallback.
     */
    public TimedListener listener;

    public TimedPopup(Context context) {
        super(context);

        setPopupGravity(Gravity.BOTTOM);
        // Opens the soft keyboard when the popup is shown, so the user can type into the field at
        // once.
        setAutoShowKeyboard(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.d8;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Both animators depend on the content view's measured height. Before layout it is 0 and
        // nothing moves.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y,0, getContentView().getHeight());
        animator.setDuration(100);
        return animator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), View.TRANSLATION_Y, getContentView().getHeight(), 0);
        animator.setDuration(100);
        return animator;
    }

    @Override
    public void initContentView(View contentView) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupViews() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Declares no methods. The binding reaches the activity by casting to TimedPopupCallback
     * instead of calling through this interface.
     */
    public interface TimedListener {
    }
}
