/*
 * Lists the Snils profile screen's view commands on top of BaseView; SnilsViewState records each
 * call as a Moxy command and forwards it to attached views.
 */
package profile.snils;

import java.util.List;
import java.util.Map;

import app.base2.BaseView;
import ru.syredex.android.profile.entities.Snils;

public interface SnilsView extends BaseView {

    void showCredentialsValidationResult(Map<Integer, String> validationResult);

    void hideSnilsInputError();

    void openSnilsHelp();

    void showSnilsInputError(int errorMessageId);

    void exit();

    void hideKeyboard();

    void showBanners(List banners);

    void fillData(Snils snils);

    void showDeleteDialog(String brand);
}
