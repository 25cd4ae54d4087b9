/*
 * Declares view commands for a screen: document loading by URL, toolbar and web view setup,
 * visibility toggles, file sharing and download-path requests.
 */
package app.documents.view;

import app.base2.BaseView;

public interface ScreenView extends BaseView {

    void openShareDialog(String filePath);

    void initWebView();

    void setBottomBarVisibility(boolean visible);

    void loadDocuments(String documentUrl);

    void setSuccessResultVisibility(boolean visible);

    void setupListeners();

    void requestSelectPathForDownloadFile(String name);

    void initToolbar(int headerRes);

}
