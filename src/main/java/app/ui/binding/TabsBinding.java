/*
 * Binds an existing LinearLayoutCompat made of four nested row sections and a content FrameLayout.
 * bind finds each row view in order and wraps it at once with PolicyFullBinding, ItemBadgeBinding,
 * DetailCardBinding or ImageTextBinding before moving on. The frame is looked up last. A missing
 * child ends in a NullPointerException naming its ID, while a failure inside a nested bind
 * propagates from there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabsBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    @NonNull
    public final PolicyFullBinding headerRow;

    @NonNull
    public final ItemBadgeBinding actionRow;

    @NonNull
    public final DetailCardBinding titleRow;

    @NonNull
    public final ImageTextBinding footerRow;

    @NonNull
    public final FrameLayout contentFrame;

    private TabsBinding(@NonNull LinearLayoutCompat rootView, @NonNull PolicyFullBinding headerRow, @NonNull ItemBadgeBinding actionRow, @NonNull DetailCardBinding titleRow, @NonNull ImageTextBinding footerRow, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.headerRow = headerRow;
        this.actionRow = actionRow;
        this.titleRow = titleRow;
        this.footerRow = footerRow;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsBinding bind(@NonNull View rootView) {
        int id;
        id = 2131362113;
        // Row children are fetched as plain View, and their inner children are then resolved by
        // the nested binding's bind.
        View viewHeaderRow = ViewBindings.findChildViewById(rootView, id);
        if (viewHeaderRow != null) {
            // Each nested bind runs right after its lookup, so a failure inside an earlier row is
            // raised before later rows are even looked up.
            PolicyFullBinding headerRow = PolicyFullBinding.bind(viewHeaderRow);
            id = 2131362130;
            View viewActionRow = ViewBindings.findChildViewById(rootView, id);
            if (viewActionRow != null) {
                ItemBadgeBinding actionRow = ItemBadgeBinding.bind(viewActionRow);
                id = 2131362131;
                View viewTitleRow = ViewBindings.findChildViewById(rootView, id);
                if (viewTitleRow != null) {
                    DetailCardBinding titleRow = DetailCardBinding.bind(viewTitleRow);
                    id = 2131362132;
                    View viewFooterRow = ViewBindings.findChildViewById(rootView, id);
                    if (viewFooterRow != null) {
                        ImageTextBinding footerRow = ImageTextBinding.bind(viewFooterRow);
                        id = 2131362348;
                        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                        if (contentFrame != null) {
                            // Reached only when all five lookups succeed; the root cast throws
                            // ClassCastException if the view is not a LinearLayoutCompat.
                            return new TabsBinding((LinearLayoutCompat) rootView,
                                    headerRow,
                                    actionRow,
                                    titleRow,
                                    footerRow,
                                    contentFrame);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
