/*
 * Declares the progress screen's commands: bar visibility, error text, completion and closing.
 */
package app.ui.progress;

import moxy.MvpView;

public interface ProgressView extends MvpView {
    void setProgressBarVisible(boolean visible);

    void close();

    void showError(String message);

    void complete();
}
