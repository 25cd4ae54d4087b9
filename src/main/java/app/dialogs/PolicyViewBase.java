/*
 * Empty Moxy view state that is also its own MvpView and adds no commands.
 */
package app.dialogs;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class PolicyViewBase extends MvpViewState implements MvpView {
}
