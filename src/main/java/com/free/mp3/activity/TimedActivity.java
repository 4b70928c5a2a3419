/*
 * Runs a screen with seven timer options (off, 5, 10, 15, 30 and 60 minutes, and custom); each
 * option is a clickable layout paired with a check icon. The chosen option is saved as an index
 * from 0 to 6 under the preference key TIMEING_TYPE; initData reads that index to restore the
 * check. A click clears all checks, saves the new index, selects its check and passes a duration
 * to musicService.setTimer. The custom option instead opens a TimedPopup whose callback handles
 * the choice. onPlayTimeChanged shows or hides the remaining-time text.
 */
package com.free.mp3.activity;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.mvp.BaseView;
import app.common.PrefsUtils;
import app.music.data.MusicRepository;
import app.databinding.TimedBinding;
import app.di.component.ActivityComponent;
import app.listeners.TimedPopupCallback;
import app.music.playlist.TimedPresenter;

import app.ads.AdUtils;

import com.free.mp3.activity.popup.TimedPopup;
import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.base.BaseApp;
import com.free.mp3.entity.greendao.DaoSession;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.Objects;

/**
 * The activity is its own click listener for all seven option layouts, and onClick tells them
 * apart by view ID.
 */
public class TimedActivity extends BaseActivity<TimedPresenter> implements BaseView, View.OnClickListener {
    /**
     * Created on the first custom click and reused after that, with its listener set once at
     * creation.
     */
    public TimedPopup timedPopup;
    /**
     * Set only in createContentView. initData, initViews, onClick and onPlayTimeChanged all depend
     * on it.
     */
    public TimedBinding binding;
    @Override
    public void initInjector() {
        // Same injection steps as the search screen: the presenter is built from the repository,
        // then the DAO session is stored. The session getter is null-checked twice, and the second
        // result is the one kept.
        ActivityComponent component = this.activityComponent;
        MusicRepository dataManager = component.appComponent.musicRepository();
        Objects.requireNonNull(dataManager, "Cannot return null from a non-@Nullable component method");
        TimedPresenter timedPresenter = new TimedPresenter(dataManager);
        Objects.requireNonNull(component.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        presenter = timedPresenter;
        DaoSession session = component.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        daoSession = session;
    }

    @Override
    public View createContentView() {
        // Inflated without a parent. The lookup chain below binds the root, banner, seven layouts,
        // seven check icons, top bar and two text views, and fails on the first view that is
        // missing.
        View view = getLayoutInflater().inflate(R.layout.ab, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.c9;
        // id always holds the ID of the view being looked up, so a failed lookup reports exactly
        // that view's resource name in the exception below.
        BannerView banner = view.findViewById(R.id.c9);
        if (banner != null) {
            id = R.id.h4;
            FrameLayout tenMinutesLayout = view.findViewById(R.id.h4);
            if (tenMinutesLayout != null) {
                id = R.id.h5;
                FrameLayout fifteenMinutesLayout = view.findViewById(R.id.h5);
                if (fifteenMinutesLayout != null) {
                    id = R.id.h6;
                    FrameLayout thirtyMinutesLayout = view.findViewById(R.id.h6);
                    if (thirtyMinutesLayout != null) {
                        id = R.id.h7;
                        FrameLayout fiveMinutesLayout = view.findViewById(R.id.h7);
                        if (fiveMinutesLayout != null) {
                            id = R.id.h8;
                            FrameLayout sixtyMinutesLayout = view.findViewById(R.id.h8);
                            if (sixtyMinutesLayout != null) {
                                id = R.id.h_;
                                FrameLayout customLayout = view.findViewById(R.id.h_);
                                if (customLayout != null) {
                                    id = R.id.he;
                                    FrameLayout offLayout = view.findViewById(R.id.he);
                                    if (offLayout != null) {
                                        id = R.id.ii;
                                        ImageView tenMinutesCheck = view.findViewById(R.id.ii);
                                        if (tenMinutesCheck != null) {
                                            id = R.id.ij;
                                            ImageView fifteenMinutesCheck = view.findViewById(R.id.ij);
                                            if (fifteenMinutesCheck != null) {
                                                id = R.id.ik;
                                                ImageView thirtyMinutesCheck = view.findViewById(R.id.ik);
                                                if (thirtyMinutesCheck != null) {
                                                    id = R.id.il;
                                                    ImageView fiveMinutesCheck = view.findViewById(R.id.il);
                                                    if (fiveMinutesCheck != null) {
                                                        id = R.id.im;
                                                        ImageView sixtyMinutesCheck = view.findViewById(R.id.im);
                                                        if (sixtyMinutesCheck != null) {
                                                            id = R.id.iv;
                                                            ImageView customCheck = view.findViewById(R.id.iv);
                                                            if (customCheck != null) {
                                                                id = R.id.j4;
                                                                ImageView offCheck = view.findViewById(R.id.j4);
                                                                if (offCheck != null) {
                                                                    id = R.id.qo;
                                                                    BaseTopBar topBar = view.findViewById(R.id.qo);
                                                                    if (topBar != null) {
                                                                        id = R.id.r7;
                                                                        TextView remainingTimeText = view.findViewById(R.id.r7);
                                                                        if (remainingTimeText != null) {
                                                                            id = R.id.rl;
                                                                            TextView hintText = view.findViewById(R.id.rl);
                                                                            if (hintText != null) {
                                                                                // Reached only after all eighteen child lookups
                                                                                // succeed. The root must be a ConstraintLayout for
                                                                                // the cast to succeed.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                binding = new TimedBinding(root, banner, tenMinutesLayout, fifteenMinutesLayout,
                                                                                        thirtyMinutesLayout, fiveMinutesLayout, sixtyMinutesLayout, customLayout,
                                                                                        offLayout, tenMinutesCheck, fifteenMinutesCheck, thirtyMinutesCheck, fiveMinutesCheck,
                                                                                        sixtyMinutesCheck, customCheck, offCheck, topBar, remainingTimeText, hintText);
                                                                                return root;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. The resource name replaces the raw integer ID in the
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void initData() {
        // Index to check: 0 off, 1 five, 2 ten, 3 fifteen, 4 thirty, 5 sixty, 6 custom. With no
        // saved value the default 0 selects off. Any value outside 0 to 6 leaves every check
        // unselected.
        switch (PrefsUtils.getInt(this, "TIMEING_TYPE", 0)) {
            case 0:
                binding.offCheck.setSelected(true);
                break;
            case 1:
                binding.fiveMinutesCheck.setSelected(true);
                break;
            case 2:
                binding.tenMinutesCheck.setSelected(true);
                break;
            case 3:
                binding.fifteenMinutesCheck.setSelected(true);
                break;
            case 4:
                binding.thirtyMinutesCheck.setSelected(true);
                break;
            case 5:
                binding.sixtyMinutesCheck.setSelected(true);
                break;
            case 6:
                binding.customCheck.setSelected(true);
                break;
        }
    }

    @Override
    public void initViews() {
        // All seven layouts share the one onClick handler.
        binding.offLayout.setOnClickListener(this);
        binding.fiveMinutesLayout.setOnClickListener(this);
        binding.tenMinutesLayout.setOnClickListener(this);
        binding.fifteenMinutesLayout.setOnClickListener(this);
        binding.thirtyMinutesLayout.setOnClickListener(this);
        binding.sixtyMinutesLayout.setOnClickListener(this);
        binding.customLayout.setOnClickListener(this);
    }

    @Override
    public void onPlayTimeChanged(long millis) {
        if (isFinishing()) {
            return;
        }
        // Only a positive duration is formatted and shown. Zero or a negative value hides the
        // text, which keeps its layout space because the view is made invisible rather than gone.
        if (millis > 0) {
            binding.remainingTimeText.setText(AdUtils.formatDurationHms(millis));
            binding.remainingTimeText.setVisibility(View.VISIBLE);
        } else {
            binding.remainingTimeText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every check is cleared first, so exactly one is selected after a preset click. A custom
        // click leaves all seven cleared here.
        binding.offCheck.setSelected(false);
        binding.fiveMinutesCheck.setSelected(false);
        binding.tenMinutesCheck.setSelected(false);
        binding.fifteenMinutesCheck.setSelected(false);
        binding.thirtyMinutesCheck.setSelected(false);
        binding.sixtyMinutesCheck.setSelected(false);
        binding.customCheck.setSelected(false);
        switch (v.getId()) {
            case R.id.h_:
                // The custom branch writes no preference and calls no timer here. What happens
                // next is left to TimedPopupCallback.
                if (timedPopup == null) {
                    timedPopup = new TimedPopup(this);
                    timedPopup.listener = new TimedPopupCallback(this);
                }
                timedPopup.showPopupWindow();
                break;
            case R.id.he:
                // The preference is written before the remote call. So if setTimer throws a
                // RemoteException, the index and check are still updated; the exception is only
                // printed.
                PrefsUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 0);
                binding.offCheck.setSelected(true);
                try {
                    // Turning the timer off passes -1 instead of a duration.
                    musicService.setTimer(-1L);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h7:
                PrefsUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 1);
                binding.fiveMinutesCheck.setSelected(true);
                try {
                    // Each preset passes its minute count times 60: for example 5 * 60 = 300 here,
                    // and 60 * 60 = 3600 for the sixty-minute option.
                    musicService.setTimer(5 * 60L);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h4:
                PrefsUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 2);
                binding.tenMinutesCheck.setSelected(true);
                try {
                    musicService.setTimer(10 * 60L);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h5:
                PrefsUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 3);
                binding.fifteenMinutesCheck.setSelected(true);
                try {
                    musicService.setTimer(15 * 60L);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h6:
                PrefsUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 4);
                binding.thirtyMinutesCheck.setSelected(true);
                try {
                    musicService.setTimer(30 * 60L);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.h8:
                PrefsUtils.putValue(BaseApp.getInstance(), "TIMEING_TYPE", 5);
                binding.sixtyMinutesCheck.setSelected(true);
                try {
                    musicService.setTimer(60 * 60L);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
