/*
 * View calls a presenter sends to the passport screen: exit, keyboard, banners, delete dialog,
 * passport data, and input validation results.
 */
package passport;

import java.util.List;
import java.util.Map;

import app.base2.BaseView;
import ru.syredex.android.profile.entities.Passport;

public interface PassportView extends BaseView {

    void exit();

    void hideKeyboard();

    void showBanners(List<Object> banners);

    void showDeleteDialog(String message);

    void fillData(Passport passport);

    void checkPassportInputs();

    void showPassportValidationResult(Map<Integer, String> result);
}
