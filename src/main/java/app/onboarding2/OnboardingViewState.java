/*
 * Relays the two onboarding navigation calls to attached views through Moxy commands that both use
 * the one-shot strategy. Each command is queued, applied to every attached view, then dropped, so
 * a navigation happens once rather than replaying on every reattach. If no view is attached, the
 * command stays queued and runs when one attaches.
 */
package app.onboarding2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OnboardingViewState extends MvpViewState<OnboardingView>
		implements OnboardingView
{
	@Override
	public void openPagerScreen ()
	{
		OpenPagerScreenCommand openPagerScreenCommand
				= new OpenPagerScreenCommand();
		viewCommands.beforeApply(openPagerScreenCommand);

		// afterApply is skipped here, leaving the command queued for the next view.
		if (hasNotView()) return;

		for (OnboardingView view : views)
		{
			view.openPagerScreen();
		}

		viewCommands.afterApply(openPagerScreenCommand);
	}

	@Override
	public void openDefaultScreen ()
	{
		OpenDefaultScreenCommand openDefaultScreenCommand
				= new OpenDefaultScreenCommand();
		viewCommands.beforeApply(openDefaultScreenCommand);

		if (hasNotView()) return;

		for (OnboardingView view : views)
		{
			view.openDefaultScreen();
		}

		viewCommands.afterApply(openDefaultScreenCommand);
	}

	public class OpenPagerScreenCommand
			extends ViewCommand<OnboardingView>
	{

		OpenPagerScreenCommand ()
		{
			super(
					"openPagerScreen",
					OneExecutionStateStrategy.class);
		}

		@Override
		public void apply (OnboardingView mvpView)
		{
			mvpView.openPagerScreen();
		}
	}

	public class OpenDefaultScreenCommand
			extends ViewCommand<OnboardingView>
	{

		OpenDefaultScreenCommand ()
		{
			super(
					"openDefaultScreen",
					OneExecutionStateStrategy.class);
		}

		@Override
		public void apply (OnboardingView mvpView)
		{
			mvpView.openDefaultScreen();
		}
	}
}
