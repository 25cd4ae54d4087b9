/*
 * Turns each form call into a Moxy command and forwards it to every attached view, so a presenter
 * can drive the form whether or not a screen is attached. Each public method builds its command
 * and passes it to viewCommands.beforeApply. It returns early when no view is attached; otherwise
 * it calls the same method on each view in views and then calls afterApply. The strategy named in
 * each command constructor decides what is replayed to a view that attaches later:
 * AddToEndSingleStrategy keeps the latest command per tag, and OneExecutionStateStrategy holds a
 * command only until it has been applied once.
 */
package app.brivolor;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Sts;
import ru.syredex.android.profile.entities.TransportOwner;
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand;
import ru.syredex.android.profile.transport.sts.model.entities.CarModel;

public class StsFormViewState extends MvpViewState<StsFormView> implements StsFormView {

    /**
     * One-shot command that carries the record and owner used to populate the form. Once it is
     * applied it leaves the queue, so a view attached afterwards is not refilled from here.
     */
    public class FillDataCommand extends ViewCommand<StsFormView> {
        /**
         * Stores the references exactly as passed; apply hands the same objects to the view.
         */
        public final Sts sts;
        public final TransportOwner transportOwner;

        FillDataCommand(Sts sts, TransportOwner transportOwner) {
            super("fillData", OneExecutionStateStrategy.class);
            this.sts = sts;
            this.transportOwner = transportOwner;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.fillData(this.sts, this.transportOwner);
        }
    }

    /**
     * Latest-wins command. Calling showBanners(a) and then showBanners(b) while no view is
     * attached leaves only the b command, so a view that attaches later receives b once.
     */
    public class ShowBannersCommand extends ViewCommand<StsFormView> {
        /**
         * A raw List, so element types are not checked here; the reference passes through
         * unchanged.
         */
        public final List banners;

        ShowBannersCommand(List banners) {
            super("showBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.showBanners(this.banners);
        }
    }

    /**
     * A toast queued while no view is attached is shown once by the next view to attach and then
     * dropped. It is not shown again on later re-attaches.
     */
    public class ShowToastCommand extends ViewCommand<StsFormView> {
        public final String text;

        ShowToastCommand(String text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.showToast(this.text);
        }
    }

    /**
     * The most recent setButtonText command stays queued and is reapplied to each newly attached
     * view, so the button keeps its title resource id across re-attachment.
     */
    public class SetButtonTextCommand extends ViewCommand<StsFormView> {
        public final int titleId;

        SetButtonTextCommand(int titleId) {
            super("setButtonText", AddToEndSingleStrategy.class);
            this.titleId = titleId;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.setButtonText(this.titleId);
        }
    }

    /**
     * True and false share one tag, so only the last visibility value stays queued and is restored
     * on re-attach.
     */
    public class SetVisibleAcceptButtonCommand extends ViewCommand<StsFormView> {
        public final boolean visible;

        SetVisibleAcceptButtonCommand(boolean visible) {
            super("setVisibleAcceptButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.setVisibleAcceptButton(this.visible);
        }
    }

    /**
     * Showing and hiding the tooltip use distinct tags and both run once. If both are called while
     * no view is attached, both replay in call order, and neither removes the other from the
     * queue.
     */
    public class ShowDuplicateTooltipCommand extends ViewCommand<StsFormView> {
        ShowDuplicateTooltipCommand() {
            super("showDuplicateTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.showDuplicateTooltip();
        }
    }

    public class HideTooltipCommand extends ViewCommand<StsFormView> {
        HideTooltipCommand() {
            super("hideTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.hideTooltip();
        }
    }

    /**
     * Holds a string resource id; the latest one is kept and replayed on each attach, like the
     * button text.
     */
    public class SetToolbarTitleCommand extends ViewCommand<StsFormView> {
        public final int titleId;

        SetToolbarTitleCommand(int titleId) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.titleId = titleId;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.setToolbarTitle(this.titleId);
        }
    }

    /**
     * The three flags travel in one command so the view receives them together. Because the
     * command is one-shot, an error state set before a re-attach is not restored by replay.
     */
    public class SetErrorCommand extends ViewCommand<StsFormView> {
        public final boolean inputCarNumberError;
        public final boolean carNumberInvalid;
        public final boolean showCarNumberFormatHint;

        SetErrorCommand(boolean inputCarNumberError, boolean carNumberInvalid, boolean showCarNumberFormatHint) {
            super("setError", OneExecutionStateStrategy.class);
            this.inputCarNumberError = inputCarNumberError;
            this.carNumberInvalid = carNumberInvalid;
            this.showCarNumberFormatHint = showCarNumberFormatHint;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.setError(this.inputCarNumberError, this.carNumberInvalid, this.showCarNumberFormatHint);
        }
    }

    /**
     * Brand and model go to the view as a pair in one one-shot command.
     */
    public class FillFieldModelCommand extends ViewCommand<StsFormView> {
        public final CarBrand carBrand;
        public final CarModel carModel;

        FillFieldModelCommand(CarBrand carBrand, CarModel carModel) {
            super("fillFieldModel", OneExecutionStateStrategy.class);
            this.carBrand = carBrand;
            this.carModel = carModel;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.fillFieldModel(this.carBrand, this.carModel);
        }
    }

    /**
     * Navigation command that runs once. If it is issued while no view is attached, the next view
     * to attach opens the address screen, and the command is then removed so later attaches do not
     * repeat it.
     */
    public class OpenAddressCommand extends ViewCommand<StsFormView> {
        OpenAddressCommand() {
            super("openAddress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.openAddress();
        }
    }

    /**
     * Runs once like OpenAddressCommand, so the model picker opens a single time even across
     * re-attaches.
     */
    public class OpenChooseModelCommand extends ViewCommand<StsFormView> {
        OpenChooseModelCommand() {
            super("openChooseModel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.openChooseModel();
        }
    }

    /**
     * Loading and content switches are both one-shot, so after a re-attach the queue does not
     * restore whichever of the two ran last.
     */
    public class ShowLoadingCommand extends ViewCommand<StsFormView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<StsFormView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Clearing the model is a one-time action; whether the clear control is visible is kept
     * separately by SetModelClearVisibleCommand.
     */
    public class ClearModelCommand extends ViewCommand<StsFormView> {
        ClearModelCommand() {
            super("clearModel", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.clearModel();
        }
    }

    /**
     * The latest visibility value is kept and replayed, unlike ClearModelCommand, which runs once.
     */
    public class SetModelClearVisibleCommand extends ViewCommand<StsFormView> {
        public final boolean visible;

        SetModelClearVisibleCommand(boolean visible) {
            super("setModelClearVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.setModelClearVisible(this.visible);
        }
    }

    /**
     * Carries the Bundle reference handed to showError and passes it to the view once.
     */
    public class ShowErrorCommand extends ViewCommand<StsFormView> {
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.showError(this.errorBundle);
        }
    }

    /**
     * The address text is applied once; a view attached later does not get it from this queue.
     */
    public class FillAddressCommand extends ViewCommand<StsFormView> {
        public final String address;

        FillAddressCommand(String address) {
            super("fillAddress", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.fillAddress(this.address);
        }
    }

    /**
     * If exit is requested while no view is attached, the command waits in the queue, so the next
     * view to attach still closes.
     */
    public class ExitCommand extends ViewCommand<StsFormView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StsFormView mvpView) {
            mvpView.exit();
        }
    }

    /**
     * The command queue and the view set it uses are inherited from MvpViewState.
     */
    public StsFormViewState() {
    }

    @Override
    public void fillData(Sts sts, TransportOwner transportOwner) {
        StsFormViewState.FillDataCommand fillDataCommand = new FillDataCommand(sts, transportOwner);
        // beforeApply runs before the view check so the command is queued even when no view is
        // attached.
        this.viewCommands.beforeApply(fillDataCommand);
        // The early return skips afterApply, which leaves this one-shot command queued until a
        // view attaches and Moxy replays it.
        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the call, not only the first.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.fillData(sts, transportOwner);
        }

        // Called after the loop so the strategy can drop the one-shot command now that the views
        // have run it.
        this.viewCommands.afterApply(fillDataCommand);
    }

    @Override
    public void fillAddress(String address) {
        StsFormViewState.FillAddressCommand fillAddressCommand = new FillAddressCommand(address);
        this.viewCommands.beforeApply(fillAddressCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.fillAddress(address);
        }

        this.viewCommands.afterApply(fillAddressCommand);
    }

    @Override
    public void exit() {
        StsFormViewState.ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.exit();
        }

        this.viewCommands.afterApply(exitCommand);
    }

    /**
     * Follows the same sequence as fillData. Here afterApply leaves the command queued, because
     * AddToEndSingleStrategy keeps it for future attaches.
     */
    @Override
    public void showBanners(List banners) {
        StsFormViewState.ShowBannersCommand showBannersCommand = new ShowBannersCommand(banners);
        this.viewCommands.beforeApply(showBannersCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.showBanners(banners);
        }

        this.viewCommands.afterApply(showBannersCommand);
    }

    @Override
    public void showToast(String text) {
        StsFormViewState.ShowToastCommand showToastCommand = new ShowToastCommand(text);
        this.viewCommands.beforeApply(showToastCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.showToast(text);
        }

        this.viewCommands.afterApply(showToastCommand);
    }

    /**
     * Example: with a view attached, setButtonText(R1) followed by setButtonText(R2) reaches the
     * view twice directly, but afterwards the queue holds only the R2 command.
     */
    @Override
    public void setButtonText(int titleId) {
        StsFormViewState.SetButtonTextCommand setButtonTextCommand = new SetButtonTextCommand(titleId);
        this.viewCommands.beforeApply(setButtonTextCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.setButtonText(titleId);
        }

        this.viewCommands.afterApply(setButtonTextCommand);
    }

    @Override
    public void setVisibleAcceptButton(boolean visible) {
        StsFormViewState.SetVisibleAcceptButtonCommand setVisibleAcceptButtonCommand = new SetVisibleAcceptButtonCommand(visible);
        this.viewCommands.beforeApply(setVisibleAcceptButtonCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.setVisibleAcceptButton(visible);
        }

        this.viewCommands.afterApply(setVisibleAcceptButtonCommand);
    }

    @Override
    public void showDuplicateTooltip() {
        StsFormViewState.ShowDuplicateTooltipCommand showDuplicateTooltipCommand = new ShowDuplicateTooltipCommand();
        this.viewCommands.beforeApply(showDuplicateTooltipCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.showDuplicateTooltip();
        }

        this.viewCommands.afterApply(showDuplicateTooltipCommand);
    }

    @Override
    public void hideTooltip() {
        StsFormViewState.HideTooltipCommand hideTooltipCommand = new HideTooltipCommand();
        this.viewCommands.beforeApply(hideTooltipCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.hideTooltip();
        }

        this.viewCommands.afterApply(hideTooltipCommand);
    }

    @Override
    public void setToolbarTitle(int titleId) {
        StsFormViewState.SetToolbarTitleCommand setToolbarTitleCommand = new SetToolbarTitleCommand(titleId);
        this.viewCommands.beforeApply(setToolbarTitleCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.setToolbarTitle(titleId);
        }

        this.viewCommands.afterApply(setToolbarTitleCommand);
    }

    /**
     * Example: setError(true, false, true) reaches each view as exactly those three flags in that
     * order. The command and the direct call must keep the same argument order, or replayed and
     * live errors would differ.
     */
    @Override
    public void setError(boolean inputCarNumberError, boolean carNumberInvalid, boolean showCarNumberFormatHint) {
        StsFormViewState.SetErrorCommand setErrorCommand = new SetErrorCommand(inputCarNumberError, carNumberInvalid, showCarNumberFormatHint);
        this.viewCommands.beforeApply(setErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.setError(inputCarNumberError, carNumberInvalid, showCarNumberFormatHint);
        }

        this.viewCommands.afterApply(setErrorCommand);
    }

    @Override
    public void fillFieldModel(CarBrand carBrand, CarModel carModel) {
        StsFormViewState.FillFieldModelCommand fillFieldModelCommand = new FillFieldModelCommand(carBrand, carModel);
        this.viewCommands.beforeApply(fillFieldModelCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.fillFieldModel(carBrand, carModel);
        }

        this.viewCommands.afterApply(fillFieldModelCommand);
    }

    @Override
    public void openAddress() {
        StsFormViewState.OpenAddressCommand openAddressCommand = new OpenAddressCommand();
        this.viewCommands.beforeApply(openAddressCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.openAddress();
        }

        this.viewCommands.afterApply(openAddressCommand);
    }

    @Override
    public void openChooseModel() {
        StsFormViewState.OpenChooseModelCommand openChooseModelCommand = new OpenChooseModelCommand();
        this.viewCommands.beforeApply(openChooseModelCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.openChooseModel();
        }

        this.viewCommands.afterApply(openChooseModelCommand);
    }

    /**
     * Implements a BaseView method; it passes through the command queue the same way as the form
     * calls.
     */
    @Override
    public void showLoading() {
        StsFormViewState.ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showContent() {
        StsFormViewState.ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.showContent();
        }

        this.viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void clearModel() {
        StsFormViewState.ClearModelCommand clearModelCommand = new ClearModelCommand();
        this.viewCommands.beforeApply(clearModelCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.clearModel();
        }

        this.viewCommands.afterApply(clearModelCommand);
    }

    @Override
    public void setModelClearVisible(boolean visible) {
        StsFormViewState.SetModelClearVisibleCommand setModelClearVisibleCommand = new SetModelClearVisibleCommand(visible);
        this.viewCommands.beforeApply(setModelClearVisibleCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.setModelClearVisible(visible);
        }

        this.viewCommands.afterApply(setModelClearVisibleCommand);
    }

    /**
     * The parameter is named bundleData here but stored in the command's errorBundle field; both
     * hold the same Bundle reference.
     */
    @Override
    public void showError(Bundle bundleData) {
        StsFormViewState.ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundleData);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            StsFormView mvpView = (StsFormView) iterator.next();
            mvpView.showError(bundleData);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }
}
