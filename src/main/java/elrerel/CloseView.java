/*
 * Moxy view contract exposing one argument-free command, close.
 */
package elrerel;

import moxy.MvpView;

public interface CloseView extends MvpView {

	void close();

}
