/*
 * Implemented by BackFeedActivity, which shows a toast and closes itself when onFeedbackSent is
 * called.
 */
package app.view;

import app.callback.mvp.BaseView;

/**
 * Feedback screen contract; adds a single onFeedbackSent callback to BaseView.
 */
public interface FeedbackView extends BaseView {

    void onFeedbackSent();
}
