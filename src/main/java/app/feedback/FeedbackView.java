/*
 * Declares the Moxy view commands for a feedback screen: forms, progress, errors, send-button
 * state, keyboard and closing.
 */
package app.feedback;

import moxy.MvpView;

public interface FeedbackView extends MvpView {
    void showLikeForm();

    void showSuccess();

    void showDislikeForm();

    void showError(String title, String text);

    void enableSendButton(boolean enable);

    void hideKeyboard();

    void close();

    void showProgress();

    void setListeners();
}
