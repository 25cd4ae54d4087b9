/*
 * Lists the profile screen's actions: going back with or without a result, asking about deletion,
 * and showing a card.
 */
package meldetro.cards;

import app.base2.BaseView;

import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO;

public interface ProfileView extends BaseView {

    void goBackWithResult();

    void showDeleteDialog();

    void goBack();

    void showCard(MeldetroCardVO card);
}
