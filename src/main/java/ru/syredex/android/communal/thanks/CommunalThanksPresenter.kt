/*
 * On first attach, runs the injected use case once and passes any error to ignoreError. The done
 * action updates the widgets, then opens the payment main screen and releases the navigator.
 */
package ru.syredex.android.communal.thanks

import app.bonus.WidgetListRepository
import app.common.ignoreError
import moxy.InjectViewState
import moxy.MvpView
import navigation.Navigator
import app.fines.refresh.FineSyncUseCase
import ru.syredex.android.common.mvp.BasePresenter

@InjectViewState
class CommunalThanksPresenter(
  private val sendCommunalVoteUseCase: FineSyncUseCase,
  private val widgetSyncModel: WidgetListRepository,
  private val navigator: Navigator,
) : BasePresenter<MvpView>() {

  override fun onFirstViewAttach() {
    sendCommunalVoteUseCase.subscribeCompletableBuilder {
      setOnStart(false)
      setOnComplete(false)
      setOnError(false) { ignoreError(it) }
    }
  }

  fun onDoneClicked() {
    widgetSyncModel.updateWidgets()
    navigator.payment().openMainScreen()
    navigator.release()
  }
}
