package app.mvp;

import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO;

/**
 * MeldetroPaymentViewState implements every method here. A new method also needs its own command
 * class there to be replayed.
 */
public interface MeldetroPaymentView extends MvpView {
    void openAddCardScreen(@NonNull MeldetroPaymentCardArgs meldetroPaymentCardArgs);

    void showErrorMessage(@NonNull String errorMsg);

    /**
     * The name is spelled shoNoCards, and the view state's tag and command use that same spelling.
     */
    void shoNoCards();

    void showCardItems(@NonNull List<Object> items);

    void goBack();

    void showError();

    void showProgress(boolean visible);

    void showContent();

    void openCardDetailsScreen(@NonNull MeldetroCardVO card);
}
