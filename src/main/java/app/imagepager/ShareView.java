/*
 * Declares the calls a presenter makes on the image sharing screen, routed through
 * ShareViewState's command queue to each attached view.
 */
package app.imagepager;

import java.util.List;

import moxy.MvpView;

public interface ShareView extends MvpView {

	void openShareDialog(String photoPath);

	void setPhotosList(List<String> pathList);

	void setCurrentPage(int position);

	void changeFullScreenMode(boolean isFullScreen);

	void setTitle(String title);

	void invalidateShareMenu(boolean visibility);

	void requestSelectPathForDownloadFile(String path);

}
