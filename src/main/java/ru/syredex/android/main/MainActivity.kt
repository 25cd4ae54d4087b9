/*
 * Hosts one content container and fills it with either the main or the showcase fragment, as the
 * Moxy presenter directs. The activity also passes on the presenter's requests for the update
 * flow, the error dialog and the snackbar. Launch intents go through onCreate and onNewIntent: a
 * token-sending worker is enqueued unless the intent came from splash, and a web link extra opens
 * in a custom tab. createIntent writes the extras and flags that these handlers and transform
 * later read back.
 */
package ru.syredex.android.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import moxy.ktx.moxyPresenter
import app.base3.BaseMvpActivity
import app.common.UiUtils
import app.lifecycle.ListTransformer
import app.navigation2.ShowcaseFragment
import app.onboarding.MainView
import app.playservices.ErrorDialogHelper
import app.update2.ActivityUpdateLauncher
import app.update2.AppUpdateState
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.SendTokenWorker

class MainActivity : BaseMvpActivity(R.layout.activity_main), MainView, ListTransformer {

  /**
   * The delegate builds the presenter lazily and hands it the launch extras, or an empty bundle
   * when the intent has none.
   */
  private val presenter by moxyPresenter {
    val presenter = App.appComponent.mainActivityPresenter()
    presenter.setArguments(intent.extras ?: Bundle.EMPTY)
    presenter
  }

  /**
   * The outcome of the update flow goes back to the presenter.
   */
  private val updateHandler = ActivityUpdateLauncher(this) { presenter.onUpdateFlowResult(it) }

  private fun getContentFragment() = supportFragmentManager.findFragmentById(R.id.content)

  private fun handleLaunchIntent(intent: Intent?) {
    // A null intent, missing extras or a false flag all enqueue the worker; only an explicit true
    // from splash skips it.
    if (intent?.extras?.getBoolean(EXTRA_FROM_SPLASH) != true) {
      SendTokenWorker.enqueue(this)
    }
    intent?.let { handleWebLink(it) }
  }

  private fun handleWebLink(intent: Intent) {
    intent.extras?.getString(EXTRA_WEB_LINK)?.let {
      UiUtils.openUrlInCustomTab(this, it)
    }
  }

  /**
   * This runs before handleLaunchIntent when the activity is restored from saved state, so a stale
   * web link is not opened a second time.
   */
  private fun clearIntentExtras() {
    intent?.removeExtra(EXTRA_DEEPLINK_DOC_NUMBER)
    intent?.removeExtra(EXTRA_WEB_LINK)
  }

  /**
   * The launch extras become the fragment's arguments. The fragment is added, not replaced, into
   * the content container.
   */
  override fun showMainFragment() {
    supportFragmentManager.beginTransaction()
      .setReorderingAllowed(true)
      .add(R.id.content, MainFragment::class.java, intent.extras, null)
      .commit()
  }

  override fun startUpdateFlow(updateData: AppUpdateState.UpdateData) =
    updateHandler.startUpdateFlow(updateData)

  override fun showShowcaseFragment() {
    supportFragmentManager.beginTransaction()
      .setReorderingAllowed(true)
      .add(R.id.content, ShowcaseFragment::class.java, intent.extras, null)
      .commit()
  }

  override fun closeApp() {
    finishAffinity()
  }

  override fun showErrorDialog() {
    ErrorDialogHelper.errorDialog(this)?.show()
  }

  /**
   * Intents that target this activity gain CLEAR_TOP and SINGLE_TOP unless their flags equal
   * exactly NEW_TASK or CLEAR_TOP. For example, the default createIntent output is left as it is,
   * but adding clearTask also sets CLEAR_TASK, so the flags no longer match and both flags are
   * added. Intents are changed in place and the same list is returned.
   */
  override fun transform(intents: List<Intent>): List<Intent> {
    val fragment = getContentFragment()
    if (fragment !is MainFragment || fragment.shouldAdjustResize()) {
      // Reuse the running MainActivity instead of stacking a new one
      intents.forEach { intent ->
        if (MainActivity::class.java.name == intent.component?.className &&
          intent.flags != NEW_TASK_AND_CLEAR_TOP
        ) {
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
      }
    }
    return intents
  }

  override fun showSnackbar() {
    val snackbar = Snackbar
      .make(findViewById(R.id.content), R.string.update_app_ready_for_setup, Snackbar.LENGTH_INDEFINITE)
    // The action label is uppercased with the device's default locale.
    val actionText = getString(R.string.update_app_setup_action).uppercase(Locale.getDefault())
    snackbar.setAction(actionText) { presenter.installUpdate() }
    snackbar.show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      clearIntentExtras()
    }
    handleLaunchIntent(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    UiUtils.logMessage(Log.DEBUG, "onNewIntent intent: $intent, ${intent.extras}")
    handleLaunchIntent(intent)
    // The fragment already shown takes the new extras as arguments and reloads, so no second
    // fragment is added.
    val fragment = getContentFragment()
    if (fragment is MainFragment) {
      fragment.apply {
        arguments = intent.extras
        loadPresenterArguments()
      }
    } else if (fragment is ShowcaseFragment) {
      fragment.apply {
        arguments = intent.extras
        reloadShowcase()
      }
    }
  }

  override fun onPause() {
    super.onPause()
    getContentFragment()?.onStop()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Every attached fragment gets the permission result, not only the one that asked for it.
    supportFragmentManager.fragments.forEach { fragment ->
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun onResume() {
    super.onResume()
    // The presenter is asked to complete a pending update on every resume.
    presenter.completeUpdate()
  }

  override fun onStart() {
    super.onStart()
    getContentFragment()?.onResume()
  }

  companion object {
    private const val EXTRA_TAG = "extra_tag"
    private const val EXTRA_FROM_SPLASH = "extra_from_splash"
    private const val EXTRA_WEB_LINK = "extra_web_link"
    private const val EXTRA_DEEPLINK_DOC_NUMBER = "extra_deeplink_doc_number"
    private const val NEW_TASK_AND_CLEAR_TOP =
      Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

    /**
     * With the defaults, the intent carries NEW_TASK and CLEAR_TOP and has fromSplash set to
     * false.
     */
    fun createIntent(
      context: Context,
      tag: String? = null,
      extras: Bundle = Bundle(),
      fromSplash: Boolean = false,
      webLink: String? = null,
      forceClearStack: Boolean = true,
      clearTask: Boolean = false
    ): Intent {
      return Intent(context, MainActivity::class.java).apply {
        putExtras(buildExtras(tag, extras, fromSplash, webLink))
        if (forceClearStack) {
          addFlags(NEW_TASK_AND_CLEAR_TOP)
        }
        // clearTask: the main screen starts a task of its own, nothing left under it
        if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      }
    }

    /**
     * Writes into the caller's bundle in place and returns it. A null tag or webLink is stored as
     * a null string, so handleWebLink finds nothing to open.
     */
    private fun buildExtras(tag: String?, arguments: Bundle, fromSplash: Boolean, webLink: String?) =
      arguments.apply {
        putString(EXTRA_TAG, tag)
        putBoolean(EXTRA_FROM_SPLASH, fromSplash)
        putString(EXTRA_WEB_LINK, webLink)
      }
  }
}
