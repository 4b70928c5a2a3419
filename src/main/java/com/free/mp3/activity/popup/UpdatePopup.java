/*
 * Shows a centered dialog with an update message and an OK and a close button. The caller chooses
 * the message with showUpdateInfo, which saves the forceUpdate flag and then opens the popup.
 * clickView reads that flag later to decide whether OK opens the store before the popup closes.
 */
package com.free.mp3.activity.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.mp3.base.BaseApp;
import com.free.mp3.base.BasePopup;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.common.IntentLauncher;

public class UpdatePopup
        extends BasePopup {

    @BindView(R.id.rc)
    public TextView mTvName;
    @BindView(R.id.rf)
    public TextView mTvOk;

    /**
     * Set by showUpdateInfo and read in clickView. It stays false until showUpdateInfo runs.
     */
    public boolean forceUpdate;

    public UpdatePopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // The popup is not made focusable.
        getPopupWindow().setFocusable(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.d9;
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

    /**
     * Id rf is the OK button and id it is the close button. Both reach this method through the
     * binding.
     */
    @OnClick({R.id.rf, R.id.it})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rf:
                // The store page for this app's package opens only when forceUpdate is false. With
                // forceUpdate true, OK only dismisses.
                if (!forceUpdate) {
                    IntentLauncher.openAppStore(context.getApplicationContext(), context.getPackageName());
                }
                break;
            default:
                break;
        }
        // Every click dismisses, whichever button was pressed.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The view fields must already be bound, because they are written before the popup is shown.
     */
    public void showUpdateInfo(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        String content = BaseApp.getInstance().getFirstEntity().getUpgrade_message();
        // A forced update shows prompt_content, and a normal one shows upgrade_message, both from
        // the app's first entity.
        if (forceUpdate) {
            content = BaseApp.getInstance().getFirstEntity().getPrompt_content();
        }
        mTvName.setText(content);
        // A scrolling movement method lets a message longer than the text view be scrolled inside
        // it.
        mTvName.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvOk.setText(context.getString(R.string.ok));
        showPopupWindow();
    }
}
