/*
 * Declares what the photos presenter can ask of its screen: showing or updating photos, permission
 * and delete dialogs, a photo menu, a chooser intent, and exiting.
 */
package app.photos;

import app.base2.BaseView;

import android.content.Intent;

import java.util.List;

import ru.syredex.android.common.entities.Policy;

public interface PhotosView extends BaseView {


    void showPermissionDeniedError();

    void openPhotos(List photos, int selectedIndex);

    void fillData(Policy policy);

    void updatePhotos(List photos);

    void showPermissionDeniedDialog();

    void openAppSettings();

    void showDeleteDialog();

    void exit();

    void requestPermission();

    void showPhotoMenu(long id);

    void openChooser(Intent chooserIntent);
}
