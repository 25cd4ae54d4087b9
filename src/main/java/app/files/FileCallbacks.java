package app.files;

import android.net.Uri;

/**
 * Hooks a file chooser host uses to report progress, a picked file and download requests.
 */
public interface FileCallbacks {

  void setLoading(boolean loading);

  void onFileSelected(Uri uri);

  void onDownloadFile(String url, String fileName, String mimeType);
}
