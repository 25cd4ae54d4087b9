/*
 * Moxy view state for the transport screen: each TransportView call is wrapped in a command,
 * queued through viewCommands, and forwarded to every attached view. Two strategies are mixed.
 * showErrorAnimation and close use OneExecutionStateStrategy, so they stay queued only until a
 * view receives them. The other eleven calls use AddToEndSingleStrategy, which keeps just the
 * latest command of each class and replays it to any view that attaches later, so a new view is
 * rebuilt from the most recent setup and values.
 */
package app.transport;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransportViewState
    extends MvpViewState
    implements app.transport.TransportView
{

    public TransportViewState() {}

    @Override
    public void showErrorAnimation()
    {
        // One-execution: queued before delivery, so an animation requested while no view is
        // attached still plays once when a view arrives.
        ShowErrorAnimationCommand command = new ShowErrorAnimationCommand();
        viewCommands.beforeApply(command);
        // Skipping afterApply on this path leaves the command queued; on the delivery path
        // afterApply removes it, so the animation is not repeated on a later attach.
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).showErrorAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initOrganizationSwitch(boolean enabled)
    {
        // The flag is stored in the command, so a view attaching later gets the switch set up with
        // the most recent value.
        InitOrganizationSwitchCommand command = new InitOrganizationSwitchCommand(enabled);
        // Under AddToEndSingleStrategy, this removes any earlier InitOrganizationSwitchCommand
        // from the queue before adding this one.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            // For add-to-end-single commands, this return only skips live delivery; the command is
            // already queued and stays either way.
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).initOrganizationSwitch(enabled);
        }

        // afterApply leaves add-to-end-single commands in place, so the state keeps this call for
        // views attaching later.
        viewCommands.afterApply(command);
    }

    @Override
    public void initGrzField()
    {
        InitGrzFieldCommand command = new InitGrzFieldCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).initGrzField();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityOfferLink(boolean visible)
    {
        // Example: setVisibilityOfferLink(true) followed by setVisibilityOfferLink(false) leaves
        // only the false command queued, so a view attaching afterwards receives just that one.
        SetVisibilityOfferLinkCommand command = new SetVisibilityOfferLinkCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).setVisibilityOfferLink(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDefaultTransportType(List<String> transportTypes)
    {
        // The command keeps this same list object, not a copy, and hands it to every view it is
        // replayed to.
        SetDefaultTransportTypeCommand command = new SetDefaultTransportTypeCommand(transportTypes);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).setDefaultTransportType(transportTypes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateSwitchTextColor(int color)
    {
        // Each call replaces the earlier queued colour command, so only the latest colour reaches
        // a view that attaches afterwards.
        UpdateSwitchTextColorCommand command = new UpdateSwitchTextColorCommand(color);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).updateSwitchTextColor(color);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initTypeTransportViews()
    {
        // Although it takes no arguments, the command stays queued after delivery, so each view
        // that attaches later runs this setup on attach.
        InitTypeTransportViewsCommand command = new InitTypeTransportViewsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).initTypeTransportViews();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close()
    {
        // One-execution like showErrorAnimation: a close requested while no view is attached is
        // delivered to the next view that attaches, then dropped.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBanners(List<Object> banners)
    {
        // The banner list is passed through as given; the queued command holds the same list for
        // replay.
        ShowBannersCommand command = new ShowBannersCommand(banners);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).showBanners(banners);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initKeyboard()
    {
        // Kept after delivery like the other init calls, so keyboard setup is repeated on each
        // later attach.
        InitKeyboardCommand command = new InitKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).initKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initToolbar(String title, boolean isTurkey)
    {
        // Title and flag are queued as one command, so a second initToolbar call replaces both
        // together and a replay never mixes values from two calls.
        InitToolbarCommand command = new InitToolbarCommand(title, isTurkey);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).initToolbar(title, isTurkey);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setGrz(String grz)
    {
        // Example: setGrz("x") then setGrz("y") with no view attached leaves only the "y" command,
        // so an attaching view receives setGrz once, with "y".
        SetGrzCommand command = new SetGrzCommand(grz);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).setGrz(grz);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTypeTransportView(int type, List<String> grzNames)
    {
        // type and grzNames travel together, and only the latest pair is replayed.
        SetTypeTransportViewCommand command = new SetTypeTransportViewCommand(type, grzNames);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext())
        {
            ((app.transport.TransportView)it.next()).setTypeTransportView(type, grzNames);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Command for showErrorAnimation; Moxy calls apply to run it on a view when replaying the
     * queue.
     */
    public class ShowErrorAnimationCommand
        extends ViewCommand
    {

        ShowErrorAnimationCommand()
        {
            // The tag names the view method; with OneExecutionStateStrategy, afterApply removes
            // this command once it has been delivered.
            super("showErrorAnimation", OneExecutionStateStrategy.class);
        }

        public void perform(app.transport.TransportView view)
        {
            view.showErrorAnimation();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            // The cast assumes the restored view implements TransportView, as the forwarding loops
            // above do.
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class CloseCommand extends ViewCommand
    {

        CloseCommand()
        {
            // OneExecutionStateStrategy here means a close is carried to at most one attach after
            // it is queued.
            super("close", OneExecutionStateStrategy.class);
        }

        public void perform(app.transport.TransportView view)
        {
            view.close();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class InitToolbarCommand extends ViewCommand
    {

        /**
         * Final fields, so the queued command replays exactly the values of its own call.
         */
        public final String title;
        public final boolean isTurkey;

        InitToolbarCommand(String title , boolean isTurkey)
        {
            // AddToEndSingleStrategy keeps this command after delivery and replaces only an older
            // InitToolbarCommand.
            super("initToolbar", AddToEndSingleStrategy.class);
            this.title = title;
            this.isTurkey = isTurkey;
        }

        public void perform(app.transport.TransportView view)
        {
            view.initToolbar(title, isTurkey);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class InitGrzFieldCommand extends ViewCommand
    {

        InitGrzFieldCommand()
        {
            super("initGrzField", AddToEndSingleStrategy.class);
        }

        public void perform(app.transport.TransportView view)
        {
            view.initGrzField();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class InitOrganizationSwitchCommand extends ViewCommand
    {

        /**
         * Holds the value from the initOrganizationSwitch call, and perform passes it back in the
         * same argument position.
         */
        public final boolean enabled;

        InitOrganizationSwitchCommand(boolean enabled)
        {
            super("initOrganizationSwitch", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        public void perform(app.transport.TransportView view)
        {
            view.initOrganizationSwitch(enabled);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class InitKeyboardCommand extends ViewCommand
    {

        InitKeyboardCommand()
        {
            super("initKeyboard", AddToEndSingleStrategy.class);
        }

        public void perform(app.transport.TransportView view)
        {
            view.initKeyboard();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class InitTypeTransportViewsCommand extends ViewCommand
    {

        InitTypeTransportViewsCommand()
        {
            super("initTypeTransportViews", AddToEndSingleStrategy.class);
        }

        public void perform(app.transport.TransportView view)
        {
            view.initTypeTransportViews();
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class SetDefaultTransportTypeCommand extends ViewCommand
    {

        /**
         * Same list object that was given to setDefaultTransportType.
         */
        public final List<String> transportTypes;

        SetDefaultTransportTypeCommand(List<String> transportTypes)
        {
            super("setDefaultTransportType", AddToEndSingleStrategy.class);
            this.transportTypes = transportTypes;
        }

        public void perform(app.transport.TransportView view)
        {
            view.setDefaultTransportType(transportTypes);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class UpdateSwitchTextColorCommand extends ViewCommand
    {

        /**
         * The colour value is replayed unchanged to each later view.
         */
        public final int color;

        UpdateSwitchTextColorCommand(int color)
        {
            super("updateSwitchTextColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        public void perform(app.transport.TransportView view)
        {
            view.updateSwitchTextColor(color);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class SetTypeTransportViewCommand extends ViewCommand
    {

        public final int type;
        /**
         * Both values come from one setTypeTransportView call and are replayed together.
         */
        public final List<String> grzNames;

        SetTypeTransportViewCommand(int type , List<String> grzNames)
        {
            super("setTypeTransportView", AddToEndSingleStrategy.class);
            this.type = type;
            this.grzNames = grzNames;
        }

        public void perform(app.transport.TransportView view)
        {
            view.setTypeTransportView(type, grzNames);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class SetGrzCommand extends ViewCommand
    {

        /**
         * Latest value only, since a newer SetGrzCommand pushes this one out of the queue.
         */
        public final String grz;

        SetGrzCommand(String grz)
        {
            super("setGrz", AddToEndSingleStrategy.class);
            this.grz = grz;
        }

        public void perform(app.transport.TransportView view)
        {
            view.setGrz(grz);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class SetVisibilityOfferLinkCommand extends ViewCommand
    {

        /**
         * Replayed so a recreated view gets the same link visibility.
         */
        public final boolean visible;

        SetVisibilityOfferLinkCommand(boolean visible)
        {
            super("setVisibilityOfferLink", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void perform(app.transport.TransportView view)
        {
            view.setVisibilityOfferLink(visible);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            perform((app.transport.TransportView)mvpview);
        }
    }


    public class ShowBannersCommand extends ViewCommand
    {

        /**
         * Same list reference that was given to showBanners.
         */
        public final List<Object> banners;

        ShowBannersCommand(List<Object> banners)
        {
            super("showBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        public void perform(app.transport.TransportView view)
        {
            view.showBanners(banners);
        }

        @Override
        public void apply(MvpView mvpview)
        {
            // Last replay hook in this state: it casts the view and delegates to perform.
            perform((app.transport.TransportView)mvpview);
        }
    }
}
