/*
 * Declares the calls a photo screen accepts; PhotoViewState records each one as a command and
 * forwards it to attached views.
 */
package app.policy.ui;

import java.io.File;

import moxy.MvpView;

public interface PhotoView extends MvpView {

    void showPhoto(String path);

    void openShareDialog(String text);

    void closeWithDeletePhotoResult();

    void showDeleteIcon();

    void openDeletePhotoDialog();

    void showPhotoFile(File file);

    void close();

    void showDownloadButton();

    void requestSelectPathForDownloadFile(String fileName);
}
