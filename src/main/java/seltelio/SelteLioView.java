/*
 * View contract for a screen showing an Inn record and banners, flagging invalid input fields,
 * toggling a save button and opening about and delete dialogs.
 */
package seltelio;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.entities.Inn;

public interface SelteLioView extends BaseView {

    void setSaveButtonVisible(boolean visible);

    void fillData(Inn inn);

    void showAboutDialog();

    void exit();

    void showBanners(List<Object> banners);

    void setError(boolean nameInvalid, boolean innInvalid,
                  boolean phoneInvalid, boolean emailInvalid);

    void showDeleteDialog(String name);

}
