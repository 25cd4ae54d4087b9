/*
 * Moxy view state for OrganizationView: each call is stored as a command, passed to every attached
 * view, and then kept or dropped according to its strategy. sendResult is delivered once and then
 * dropped, while setOrganizationVisibility keeps only its latest value for views that attach
 * later.
 */
package organization2;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OrganizationViewState extends MvpViewState<OrganizationView> implements OrganizationView {



    /**
     * The result Bundle is held only until it has been delivered once; if no view is attached, the
     * early return skips afterApply and the result waits for the next view.
     */
    public class SendResultCommand extends ViewCommand<OrganizationView> {
        public final Bundle bundle;

        SendResultCommand(Bundle bundle) {
            super("sendResult", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(OrganizationView mvpView) {
            mvpView.sendResult(bundle);
        }
    }

    @Override
    public void sendResult(Bundle bundle) {
        SendResultCommand allCommands = new SendResultCommand(bundle);
        viewCommands.beforeApply(allCommands);

        if (hasNotView())
            return;

        for (OrganizationView view : views) {
            view.sendResult(bundle);
        }

        viewCommands.afterApply(allCommands);
    }



    /**
     * AddToEndSingleStrategy replaces any earlier queued visibility command, so calling with true
     * and then false replays only false.
     */
    public class SetOrganizationVisibilityCommand extends ViewCommand<OrganizationView> {
        public final boolean visible;

        SetOrganizationVisibilityCommand(boolean visible) {
            super("setOrganizationVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrganizationView mvpView) {
            mvpView.setOrganizationVisibility(visible);
        }
    }

    @Override
    public void setOrganizationVisibility(boolean visible) {
        SetOrganizationVisibilityCommand allCommands = new SetOrganizationVisibilityCommand(visible);
        viewCommands.beforeApply(allCommands);

        if (hasNotView())
            return;

        for (OrganizationView view : views) {
            view.setOrganizationVisibility(visible);
        }

        viewCommands.afterApply(allCommands);
    }
}
