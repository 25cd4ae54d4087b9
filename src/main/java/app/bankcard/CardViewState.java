/*
 * Moxy view state for the card screen: each CardView2 call from a presenter is wrapped in a
 * command object, queued through viewCommands, and then forwarded to every attached view. All
 * seven commands use OneExecutionStateStrategy. A call made while no view is attached stays queued
 * and is replayed to the next view that attaches, then dropped. A call delivered at once is
 * dropped right after delivery. The nested command classes hold each call's arguments, so a replay
 * uses the same values.
 */
package app.bankcard;

import android.os.Bundle;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardViewState
    extends MvpViewState
    implements app.bankcard.CardView2
{

    public CardViewState() {}

    @Override
    public void showDeleteDialog()
    {
        // The command is built and queued before any view is reached, so the call is recorded even
        // when no view is attached.
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand();
        viewCommands.beforeApply(command);
        // With no view attached, returning here skips afterApply. That is what keeps a
        // one-execution command queued for the next view to attach.
        if (hasNotView())
        {
            return;
        }
        // Attached views get the call directly here; the queued command is only used for later
        // replays.
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.bankcard.CardView2)it.next()).showDeleteDialog();
        }

        // For a one-execution command this removes it from the queue, so a view attaching later
        // does not get the dialog again.
        viewCommands.afterApply(command);
    }

    @Override
    public void exit()
    {
        // Same queue-then-forward path as showDeleteDialog; an exit requested with no view
        // attached is delivered once when a view arrives.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.bankcard.CardView2)it.next()).exit();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(int messageRes)
    {
        // messageRes is stored in the command, so a toast sent while no view is attached shows the
        // same message once a view attaches.
        ShowToastCommand command = new ShowToastCommand(messageRes);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.bankcard.CardView2)it.next()).showToast(messageRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent()
    {
        // showContent, showLoading and showError are not declared in CardView2 itself; they come
        // through its parent and are queued and forwarded like the card-specific calls.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.bankcard.CardView2)it.next()).showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.bankcard.CardView2)it.next()).showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle errorArgs)
    {
        // The command keeps this same Bundle object, and a replay hands it to the view unchanged.
        ShowErrorCommand command = new ShowErrorCommand(errorArgs);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.bankcard.CardView2)it.next()).showError(errorArgs);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCard(String cardId, int position)
    {
        // If showCard is called twice while no view is attached, both commands stay queued and an
        // attaching view receives both, in call order.
        ShowCardCommand command = new ShowCardCommand(cardId, position);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.bankcard.CardView2)it.next()).showCard(cardId, position);
        }

        viewCommands.afterApply(command);
    }

    
    /**
     * Command recorded for showDeleteDialog; Moxy calls apply on it when it replays the queue onto
     * a view.
     */
    public class ShowDeleteDialogCommand extends ViewCommand
    {

        ShowDeleteDialogCommand()
        {
            // The tag names the view method, and the strategy class decides what beforeApply and
            // afterApply do with the command.
            super("showDeleteDialog", OneExecutionStateStrategy.class);
        }

        public void perform(app.bankcard.CardView2 view)
        {
            view.showDeleteDialog();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            // The cast assumes the restored view implements CardView2, as the forwarding loops
            // above also assume.
            perform((app.bankcard.CardView2)mvpview);
        }
    }


    public class ExitCommand extends ViewCommand
    {

        ExitCommand()
        {
            super("exit", OneExecutionStateStrategy.class);
        }

        public void perform(app.bankcard.CardView2 view)
        {
            view.exit();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.bankcard.CardView2)mvpview);
        }
    }


    public class ShowToastCommand extends ViewCommand
    {

        /**
         * Final, so the queued toast cannot change between the call and its replay.
         */
        public final int messageRes;

        ShowToastCommand(int messageRes)
        {
            super("showToast", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        public void perform(app.bankcard.CardView2 view)
        {
            view.showToast(messageRes);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.bankcard.CardView2)mvpview);
        }
    }


    public class ShowContentCommand extends ViewCommand
    {

        ShowContentCommand()
        {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void perform(app.bankcard.CardView2 view)
        {
            view.showContent();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.bankcard.CardView2)mvpview);
        }
    }


    public class ShowLoadingCommand extends ViewCommand
    {

        ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void perform(app.bankcard.CardView2 view)
        {
            view.showLoading();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.bankcard.CardView2)mvpview);
        }
    }


    public class ShowErrorCommand extends ViewCommand
    {

        /**
         * Held for replay so a later-attached view receives the same error arguments.
         */
        public final Bundle errorArgs;

        ShowErrorCommand(Bundle errorArgs)
        {
            super("showError", OneExecutionStateStrategy.class);
            this.errorArgs = errorArgs;
        }

        public void perform(app.bankcard.CardView2 view)
        {
            view.showError(errorArgs);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.bankcard.CardView2)mvpview);
        }
    }


    public class ShowCardCommand extends ViewCommand
    {

        /**
         * cardId and position are kept as one command, so a replay never pairs a card with another
         * call's position.
         */
        public final String cardId;
        public final int position;

        ShowCardCommand(String cardId , int position)
        {
            super("showCard", OneExecutionStateStrategy.class);
            this.cardId = cardId;
            this.position = position;
        }

        public void perform(app.bankcard.CardView2 view)
        {
            view.showCard(cardId, position);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            // Last replay hook: it casts the view and delegates to perform, like every other
            // command here.
            perform((app.bankcard.CardView2)mvpview);
        }
    }
}
