/*
 * Lets a presenter route onboarding to a pager or default screen.
 */
package app.onboarding2;

import moxy.MvpView;

public interface OnboardingView extends MvpView
{
	void openPagerScreen();

	void openDefaultScreen();
}
