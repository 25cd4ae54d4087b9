package app.prepay.container;

import moxy.viewstate.MvpViewState;
import ru.syredex.android.prepay.container.PrepayContainerView;

/** PrepayContainerView has no commands to replay. */
public class PrepayContainerViewState extends MvpViewState<PrepayContainerView> implements PrepayContainerView {
}
