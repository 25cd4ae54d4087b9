/*
 * Moxy view that opens a single or multiple file picker or asks for a download path.
 */
package app.files;

import moxy.MvpView;

public interface FileChooserView extends MvpView {

  void requestSelectPathForDownloadFile(String path, String mimeType);

  void openMultipleFileChooser();

  void openSingleFileChooser();
}
