/*
 * Callbacks for choosing files, toggling multi-select and picking a download location.
 */
package app.files;

import android.net.Uri;

public interface FileCallbacks {

  void setAllowMultiple(boolean allowMultiple);

  void onFileSelected(Uri uri);

  void onDownloadPathSelected(String url, String contentDisposition, String mimetype);
}
