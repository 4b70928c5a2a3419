/*
 * Builds the feedback screen by inflating a layout by hand, checking that each required child view
 * exists, and wrapping them in a binding. initInjector creates a FolderPresenter from the app
 * component's MusicRepository and stores its DaoSession; BaseActivity later attaches this activity
 * to that presenter. On success, onFeedbackSent confirms with a toast and finishes the screen.
 */
package com.free.mp3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ads.AdUtils;
import app.databinding.SearchBarBinding;
import app.di.component.ActivityComponent;
import app.listeners.FeedbackSubmitListener;
import app.music.data.MusicRepository;
import app.music.playlist.FolderPresenter;
import app.view.FeedbackView;

import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.ads.BannerView;
import com.free.mp3.base.BaseActivity;
import com.free.mp3.entity.greendao.DaoSession;
import com.mp3.download.music.downloader.download.mp3.free.R;

import java.util.Objects;

/**
 * Feedback screen: an email and a text field. The top bar's right action submits both through
 * FeedbackSubmitListener, and a successful reply comes back through onFeedbackSent.
 */
public class BackFeedActivity extends BaseActivity<FolderPresenter> implements FeedbackView {
    public SearchBarBinding binding;

    @Override
    public void initInjector() {
        ActivityComponent component = this.activityComponent;
        MusicRepository repository = component.appComponent.musicRepository();
        // Each component getter is null-checked, so a null repository fails at once with
        // NullPointerException instead of producing a presenter with no data source.
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        FolderPresenter folderPresenter = new FolderPresenter(repository);
        Objects.requireNonNull(component.appComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
        // presenter must be set here, because BaseActivity calls attachView right after
        // setContentView and skips the call when presenter is null.
        this.presenter = folderPresenter;
        DaoSession session = component.appComponent.getDaoSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        this.daoSession = session;
    }

    @Override
    public View createContentView() {
        // With a null parent, the root's own layout_ attributes are not applied; BaseActivity
        // passes the returned root to setContentView.
        View view = getLayoutInflater().inflate(R.layout.a2, null, false);
        // missingId always holds the ID about to be looked up, so the exception names the first
        // absent view.
        int missingId = R.id.c9;
        BannerView bannerView = view.findViewById(R.id.c9);
        if (bannerView != null) {
            missingId = R.id.fd;
            EditText emailEdit = view.findViewById(R.id.fd);
            if (emailEdit != null) {
                missingId = R.id.fe;
                EditText contentEdit = view.findViewById(R.id.fe);
                if (contentEdit != null) {
                    missingId = R.id.qo;
                    BaseTopBar topBar = view.findViewById(R.id.qo);
                    if (topBar != null) {
                        // The root is cast to LinearLayout, so the layout's top element must be
                        // one, or this throws ClassCastException.
                        LinearLayout root = (LinearLayout) view;
                        // binding must be set before initViews, which BaseActivity calls after
                        // setContentView and which reads binding.topBar.
                        binding = new SearchBarBinding(root, bannerView, emailEdit, contentEdit, topBar);
                        return root;
                    }
                }
            }
        }
        // getResourceName turns the missing id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void initViews() {
        // The click is wired in initViews because binding exists only after createContentView has
        // run.
        binding.topBar.setBarRightClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onFeedbackSent() {
        // The server took the feedback: say so and close the screen.
        AdUtils.showToast(getString(R.string.feedback_success));
        finish();
    }
}
