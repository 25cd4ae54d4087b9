package ru.syredex.android.communal.thanks

import base.BaseScreenView
import app.bonus.WidgetListRepository
import app.common.ignoreError
import moxy.InjectViewState
import navigation.Navigator
import app.fines.refresh.FineSyncUseCase
import ru.syredex.android.common.mvp.BasePresenter

@InjectViewState
class CommunalThanksPresenter(
  private val sendCommunalVoteUseCase: FineSyncUseCase,
  private val widgetSyncModel: WidgetListRepository,
  private val navigator: Navigator,
) : BasePresenter<BaseScreenView>() {

  override fun onFirstViewAttach() {
    // The vote is sent once, on first attach, with every progress flag off and errors ignored, so
    // the user never sees its outcome.
    interact(sendCommunalVoteUseCase) {
      onStart(false)
      onComplete(false)
      onError(false) { ignoreError(it) }
    }
  }

  fun onDoneClicked() {
    widgetSyncModel.sync()
    navigator.payment.defaultOpenMainScreen()
    navigator.release()
  }
}
