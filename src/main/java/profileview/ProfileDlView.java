/*
 * Declares the calls a presenter makes to drive the screen's form, dialogs, tooltip and banners;
 * loading, content and error come from BaseView, and ProfileDlViewState implements every call for
 * replay.
 */
package profileview;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.entities.Dl;

/**
 * The driving licence screen of the profile.
 */
public interface ProfileDlView extends BaseView {

    void setToolbarMenu();

    void setError(boolean numberError, boolean issueDateError, boolean experienceDateError);

    void fillData(Dl dl);

    void showDeleteDialog(String number);

    void showDuplicateTooltip();

    void hideTooltip();

    void showAboutDialog();

    void setAcceptButtonVisible(boolean visible);

    void exit();

    void showBanners(List<Object> banners);
}
