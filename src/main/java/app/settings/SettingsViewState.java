/*
 * Stands between a presenter and its settings views: each SettingsView call is wrapped in a
 * command object, logged in Moxy's command queue and forwarded to each attached view, so a view
 * that attaches later can be brought up to date from the queue. Every method keeps the same order:
 * build the command, call viewCommands.beforeApply, stop if no view is attached, call the same
 * method on every view, then call viewCommands.afterApply. The strategy class given to each
 * command decides what stays queued. One-shot navigation and the copied message use
 * OneExecutionStateStrategy, while toolbar, listeners, user id, version and the map-terms display
 * use AddToEndSingleStrategy and are replayed on reattach.
 */
package app.settings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    /**
     * This method is the template for all the others. beforeApply runs before the view check so
     * the strategy queues the command even when no view is attached. Under
     * OneExecutionStateStrategy the command then waits and is delivered once when a view attaches.
     */
    @Override
    public void openPrivacyPolicyScreen(String privacyPolicyUrl) {
        OpenPrivacyPolicyScreenCommand openPrivacyPolicyScreenCommand = new OpenPrivacyPolicyScreenCommand(privacyPolicyUrl);
        // Must come before hasNotView(), or a request made while no view is attached would be lost
        // instead of deferred.
        viewCommands.beforeApply(openPrivacyPolicyScreenCommand);

        // hasNotView() is true when no view is attached; returning here leaves the command queued
        // and skips afterApply.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the same URL the command captured, so live and deferred
        // deliveries match.
        for (SettingsView view : views) {
            view.openPrivacyPolicyScreen(privacyPolicyUrl);
        }

        // Under OneExecutionStateStrategy this takes the command back out of the queue, so a view
        // that reattaches later does not open the privacy policy screen again.
        viewCommands.afterApply(openPrivacyPolicyScreenCommand);
    }

    /**
     * Unlike the open methods, this uses AddToEndSingleStrategy. The command stays queued after
     * delivery and is applied again to each view that attaches later, and a repeat call replaces
     * the earlier queued copy instead of adding a second.
     */
    @Override
    public void showYandexMapsTermsOfUse() {
        ShowYandexMapsTermsOfUseCommand showYandexMapsTermsOfUseCommand = new ShowYandexMapsTermsOfUseCommand();
        viewCommands.beforeApply(showYandexMapsTermsOfUseCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.showYandexMapsTermsOfUse();
        }

        viewCommands.afterApply(showYandexMapsTermsOfUseCommand);
    }

    /**
     * One-shot like openPrivacyPolicyScreen: the URL is kept only until one delivery to the
     * attached views.
     */
    @Override
    public void openPersonalDataPolicyScreen(String personalDataPolicyUrl) {
        OpenPersonalDataPolicyScreenCommand openPersonalDataPolicyScreenCommand = new OpenPersonalDataPolicyScreenCommand(personalDataPolicyUrl);
        viewCommands.beforeApply(openPersonalDataPolicyScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.openPersonalDataPolicyScreen(personalDataPolicyUrl);
        }

        viewCommands.afterApply(openPersonalDataPolicyScreenCommand);
    }

    /**
     * One-shot navigation with no argument; if called while no view is attached, it runs once when
     * a view next attaches.
     */
    @Override
    public void openUserTransferInfo() {
        OpenUserTransferInfoCommand openUserTransferInfoCommand = new OpenUserTransferInfoCommand();
        viewCommands.beforeApply(openUserTransferInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.openUserTransferInfo();
        }

        viewCommands.afterApply(openUserTransferInfoCommand);
    }

    @Override
    public void openUserAgreementScreen(String agreementUrl) {
        OpenUserAgreementScreenCommand openUserAgreementScreenCommand = new OpenUserAgreementScreenCommand(agreementUrl);
        viewCommands.beforeApply(openUserAgreementScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.openUserAgreementScreen(agreementUrl);
        }

        viewCommands.afterApply(openUserAgreementScreenCommand);
    }

    /**
     * Toolbar setup stays queued under AddToEndSingleStrategy, so every view that attaches gets
     * its toolbar set up again.
     */
    @Override
    public void initToolbar() {
        InitToolbarCommand initToolbarCommand = new InitToolbarCommand();
        viewCommands.beforeApply(initToolbarCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.initToolbar();
        }

        viewCommands.afterApply(initToolbarCommand);
    }

    /**
     * One-shot counterpart of showYandexMapsTermsOfUse: it opens the map-terms URL once and is
     * then dropped from the queue.
     */
    @Override
    public void openYandexMapTermsOfUseScreen(String yandexMapTermsUrl) {
        OpenYandexMapTermsOfUseScreenCommand openYandexMapTermsOfUseScreenCommand = new OpenYandexMapTermsOfUseScreenCommand(yandexMapTermsUrl);
        viewCommands.beforeApply(openYandexMapTermsOfUseScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.openYandexMapTermsOfUseScreen(yandexMapTermsUrl);
        }

        viewCommands.afterApply(openYandexMapTermsOfUseScreenCommand);
    }

    /**
     * Only the latest user id stays queued. A second call with a new value replaces the first
     * command, and that value is reapplied on each attach.
     */
    @Override
    public void setUserId(String userId) {
        SetUserIdCommand setUserIdCommand = new SetUserIdCommand(userId);
        viewCommands.beforeApply(setUserIdCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.setUserId(userId);
        }

        viewCommands.afterApply(setUserIdCommand);
    }

    /**
     * One-shot, so a reattached view does not show the copied notice again; with no view attached,
     * it is shown once on the next attach.
     */
    @Override
    public void showCopiedMessage() {
        ShowCopiedMessageCommand showCopiedMessageCommand = new ShowCopiedMessageCommand();
        viewCommands.beforeApply(showCopiedMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.showCopiedMessage();
        }

        viewCommands.afterApply(showCopiedMessageCommand);
    }

    @Override
    public void openGuaranteeScreen() {
        OpenGuaranteeScreenCommand openGuaranteeScreenCommand = new OpenGuaranteeScreenCommand();
        viewCommands.beforeApply(openGuaranteeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.openGuaranteeScreen();
        }

        viewCommands.afterApply(openGuaranteeScreenCommand);
    }

    /**
     * Listener setup is replayed on each attach, so every newly attached view instance gets its
     * listeners registered; only one copy is kept in the queue.
     */
    @Override
    public void setupListeners() {
        SetupListenersCommand setupListenersCommand = new SetupListenersCommand();
        viewCommands.beforeApply(setupListenersCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.setupListeners();
        }

        viewCommands.afterApply(setupListenersCommand);
    }

    /**
     * The version string is queued under AddToEndSingleStrategy, so the last value passed is
     * reapplied to every view that attaches.
     */
    @Override
    public void initAppVersion(String appVersion) {
        InitAppVersionCommand initAppVersionCommand = new InitAppVersionCommand(appVersion);
        viewCommands.beforeApply(initAppVersionCommand);

        if (hasNotView()) {
            return;
        }

        for (SettingsView view : views) {
            view.initAppVersion(appVersion);
        }

        viewCommands.afterApply(initAppVersionCommand);
    }

    /**
     * In each command class, the string passed to super is the command's tag and the strategy
     * class sets its queue behaviour. apply repeats the original call on a view when the queue is
     * replayed.
     */
    public class OpenPrivacyPolicyScreenCommand extends ViewCommand<SettingsView> {
        /**
         * Captured at creation so a deferred delivery uses the URL from the original call.
         */
        public final String privacyPolicyUrl;

        OpenPrivacyPolicyScreenCommand(String privacyPolicyUrl) {
            super("openPrivacyPolicyScreen", OneExecutionStateStrategy.class);
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        @Override
        public void apply(SettingsView view) {
            view.openPrivacyPolicyScreen(privacyPolicyUrl);
        }
    }

    /**
     * The only command here with no URL that persists after delivery, because of its
     * AddToEndSingleStrategy.
     */
    public class ShowYandexMapsTermsOfUseCommand extends ViewCommand<SettingsView> {
        ShowYandexMapsTermsOfUseCommand() {
            super("showYandexMapsTermsOfUse", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.showYandexMapsTermsOfUse();
        }
    }

    public class OpenPersonalDataPolicyScreenCommand extends ViewCommand<SettingsView> {
        public final String personalDataPolicyUrl;

        OpenPersonalDataPolicyScreenCommand(String personalDataPolicyUrl) {
            super("openPersonalDataPolicyScreen", OneExecutionStateStrategy.class);
            this.personalDataPolicyUrl = personalDataPolicyUrl;
        }

        @Override
        public void apply(SettingsView view) {
            view.openPersonalDataPolicyScreen(personalDataPolicyUrl);
        }
    }

    public class OpenUserTransferInfoCommand extends ViewCommand<SettingsView> {
        OpenUserTransferInfoCommand() {
            super("openUserTransferInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.openUserTransferInfo();
        }
    }

    public class OpenUserAgreementScreenCommand extends ViewCommand<SettingsView> {
        public final String agreementUrl;

        OpenUserAgreementScreenCommand(String agreementUrl) {
            super("openUserAgreementScreen", OneExecutionStateStrategy.class);
            this.agreementUrl = agreementUrl;
        }

        @Override
        public void apply(SettingsView view) {
            view.openUserAgreementScreen(agreementUrl);
        }
    }

    public class InitToolbarCommand extends ViewCommand<SettingsView> {
        InitToolbarCommand() {
            super("initToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.initToolbar();
        }
    }

    public class OpenYandexMapTermsOfUseScreenCommand extends ViewCommand<SettingsView> {
        public final String yandexMapTermsUrl;

        OpenYandexMapTermsOfUseScreenCommand(String yandexMapTermsUrl) {
            super("openYandexMapTermsOfUseScreen", OneExecutionStateStrategy.class);
            this.yandexMapTermsUrl = yandexMapTermsUrl;
        }

        @Override
        public void apply(SettingsView view) {
            view.openYandexMapTermsOfUseScreen(yandexMapTermsUrl);
        }
    }

    public class ShowCopiedMessageCommand extends ViewCommand<SettingsView> {
        ShowCopiedMessageCommand() {
            super("showCopiedMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.showCopiedMessage();
        }
    }

    public class OpenGuaranteeScreenCommand extends ViewCommand<SettingsView> {
        OpenGuaranteeScreenCommand() {
            super("openGuaranteeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.openGuaranteeScreen();
        }
    }

    public class SetupListenersCommand extends ViewCommand<SettingsView> {
        SetupListenersCommand() {
            super("setupListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView view) {
            view.setupListeners();
        }
    }

    /**
     * Created by initAppVersion; its AddToEndSingleStrategy keeps one queued copy carrying the
     * most recent version string.
     */
    public class InitAppVersionCommand extends ViewCommand<SettingsView> {
        public final String appVersion;

        InitAppVersionCommand(String appVersion) {
            super("initAppVersion", AddToEndSingleStrategy.class);
            this.appVersion = appVersion;
        }

        @Override
        public void apply(SettingsView view) {
            view.initAppVersion(appVersion);
        }
    }

    /**
     * Created by setUserId; it is queued with AddToEndSingleStrategy, so it is replayed on attach.
     */
    public class SetUserIdCommand extends ViewCommand<SettingsView> {
        /**
         * Final, so the value replayed on attach is the one given to setUserId when this command
         * was built.
         */
        public final String userId;

        SetUserIdCommand(String userId) {
            super("setUserId", AddToEndSingleStrategy.class);
            this.userId = userId;
        }

        @Override
        public void apply(SettingsView view) {
            view.setUserId(userId);
        }
    }
}
