package app.complaint;

import java.util.List;

import moxy.MvpView;

/**
 * View contract for the complaint screen. Presenters call it through ComplaintViewState, which
 * keeps commands for views that attach later.
 */
public interface ComplaintView extends MvpView {
    void closeDialog();

    void hideKeyboard();

    void scrollBottom(int i);

    void setData(List list);

    void setEnableSendButton(boolean z);

    void setListeners();

    void setMessageVisibility(boolean z);

    void setTitle(int i);

    void setupAdapter();

    void showError(String str);

    void showProgress();

    void showSuccess();
}
