/*
 * Empty Moxy view state for plain MvpView screens that adds no commands.
 */
package app.base;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class BaseScreenViewState extends MvpViewState<MvpView> implements MvpView {
}
