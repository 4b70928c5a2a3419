/*
 * Handles the right button in the feedback screen's top bar. It reads the email and message fields
 * and reports the first empty one through the presenter's view. Otherwise it posts both, with the
 * app version code, to the feedback API. The request passes through the scheduler transformer, the
 * response transformer and the view's lifecycle binding before LocalPathObserver receives the
 * outcome.
 */
package app.listeners;

import android.text.TextUtils;

import com.free.mp3.activity.BackFeedActivity;
import com.free.mp3.activity.view.BaseTopBar;
import com.free.mp3.base.BaseApp;
import com.mp3.download.music.downloader.download.mp3.free.R;

import app.common.AppUtils;
import app.common.ResponseTransformer;
import app.common.SchedulerTransformer;
import app.music.playlist.FolderPresenter;
import app.music.playlist.LocalPathObserver;

public final class FeedbackSubmitListener implements BaseTopBar.BarRightClickListener {
    public final BackFeedActivity activity;

    public FeedbackSubmitListener(BackFeedActivity backFeedActivity) {
        this.activity = backFeedActivity;
    }

    @Override
    public final void onRightClick() {
        FolderPresenter presenter = activity.presenter;
        String email = activity.binding.emailEdit.getText().toString();
        String content = activity.binding.contentEdit.getText().toString();

        // Email is checked before content, so when both are empty only the email hint appears.
        // Text made only of spaces passes, because isEmpty checks the length alone.
        if (TextUtils.isEmpty(email)) {
            presenter.view.showError(presenter.view.getContext().getString(R.string.feedback_email_hint));
        } else if (TextUtils.isEmpty(content)) {
            presenter.view.showError(presenter.view.getContext().getString(R.string.feedback_text_hint));
        } else {
            io.reactivex.rxjava3.core.Observable observable = presenter.model.api.submitFeedback(email, content, AppUtils.getVersionCode(BaseApp.getInstance()));
            // The lifecycle binding is applied last, which ties the whole request chain to the
            // view's lifecycle.
            observable.compose(SchedulerTransformer.INSTANCE)
                    .compose(ResponseTransformer.INSTANCE)
                    .compose(presenter.view.bindToLifecycle())
                    .subscribe(new LocalPathObserver(presenter, presenter.view, true));
        }

    }
}
