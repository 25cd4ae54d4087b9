/*
 * Declares the operations a presenter can ask of the complaint screen: dialog closing, keyboard,
 * scrolling, list data, send button, message visibility, title, progress, error and success.
 */
package app.complaint;

import java.util.List;

import moxy.MvpView;

public interface ComplaintView extends MvpView {
    void closeDialog();

    void hideKeyboard();

    void scrollBottom(int position);

    void setData(List list);

    void setEnableSendButton(boolean enabled);

    void setListeners();

    void setMessageVisibility(boolean visible);

    void setTitle(int titleRes);

    void setupAdapter();

    void showError(String error);

    void showProgress();

    void showSuccess();
}
