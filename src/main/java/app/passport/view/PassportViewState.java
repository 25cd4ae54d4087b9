/*
 * Empty Moxy view state class that adds no commands or members.
 */
package app.passport.view;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class PassportViewState extends MvpViewState implements MvpView {
}
