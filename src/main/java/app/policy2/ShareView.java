/*
 * View interface with three single-string actions that ShareViewState records and forwards.
 */
package app.policy2;

import moxy.MvpView;

public interface ShareView extends MvpView {
    void openShareDialog(String link);

    void showPolicy(String policy);

    void requestSelectPath(String path);
}
