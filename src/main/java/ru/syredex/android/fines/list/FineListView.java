/*
 * Screen contract for a list of fines: filter and sort controls, search title and hint, payment
 * type, list contents with diff-based updates, and retry, progress, refresh, empty, error and
 * count states. The nested Defaults helper fills in an omitted DiffResult before it calls
 * updateList.
 */
package ru.syredex.android.fines.list;

import banner.BannerSlimItemVO;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.base2.BaseView;
import app.profile4.FinePreloader;
import ru.syredex.android.payment.PaymentTypesModel;

public interface FineListView extends BaseView {

    void showFilter(FinePreloader.PreloadState orderFilter);

    void setSwipeEnabled(boolean enabled);

    void showSubtitle(String subtitle);

    void showPaymentType(PaymentTypesModel.PaymentTypes paymentType);

    void updatePaymentType(PaymentTypesModel.PaymentTypes paymentType);

    void showSortOrder(BannerSlimItemVO radioItem);

    void showSearchTitle(String titleSearch);

    void showSearchHint(String hint);

    void showRetry();

    void hideRetry();

    void showProgress();

    void hideProgress();

    void setRefreshing(boolean refreshing);

    void clearList();

    void showList(List list);

    /**
     * result may be null, because updateListDefault passes null when the diff is omitted.
     */
    void updateList(List list, DiffUtil.DiffResult result);

    void showEmpty();

    void hideEmpty();

    void showError(String errorText);

    void setEmptyVisible(boolean visible);

    void showDialog(String title, String text);

    void showToast(String text);

    void showCount(int count);

    void scrollToPosition(int position);

    abstract class Defaults {
        public static void updateListDefault(FineListView fineListView, List list, DiffUtil.DiffResult result, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateList");
            }
            // Only mask bit 2, the second argument, is honoured: mask 2 forwards (list, null), and
            // the list itself is never defaulted.
            if ((mask & 2) != 0) {
                result = null;
            }
            fineListView.updateList(list, result);
        }
    }
}
