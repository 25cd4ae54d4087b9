package barcode;

import moxy.MvpView;

/**
 * The QR scanner screen of the UIN search: camera, permission group, progress and the dialogs it shows.
 */
public interface RenbeLixQrScanView extends MvpView {

    void pauseScanning();

    void startScanning();

    void stopScanning();

    void initCamera();

    void launchCameraPermission();

    void setProgressVisible(boolean visible);

    void setPermissionGroupVisible(boolean visible);

    void onPermissionPermanentlyDenied();

    void openAppSettings();

    void showCameraUnavailableDialog();

    void showErrorDialog();

}
