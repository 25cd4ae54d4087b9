package barcode;

import androidx.annotation.StringRes;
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

    void showScanMessage(@StringRes int message);

    void openAppSettings();

    void showCameraUnavailableDialog();

    void showErrorDialog();

}
