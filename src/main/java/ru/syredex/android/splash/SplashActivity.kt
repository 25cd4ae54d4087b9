/*
 * Opens the splash screen after checking that the splash drawable can be loaded. If loading fails,
 * the error is reported, a plain theme is applied, and an error dialog is shown instead of the
 * layout; its button closes the activity.
 */
package ru.syredex.android.splash

import androidx.appcompat.content.res.AppCompatResources
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import app.base3.BaseLayoutActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R
import ru.syredex.android.common.app.App

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseLayoutActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // If the splash drawable can't be loaded, fall back to a plain theme and show an error dialog.
        var isSplashDrawableMissing = false
        try {
            // The result is thrown away; the call only tests whether the resource loads.
            AppCompatResources.getDrawable(this, R.drawable.img_splash_small)
        } catch (e: Resources.NotFoundException) {
            App.appComponent.crashlyticsLogger().sendErrorToFirebase(e, true)
            isSplashDrawableMissing = true
        }
        if (isSplashDrawableMissing) {
            // Set before super.onCreate so the fallback theme takes effect when the window is
            // created.
            setTheme(R.style.Theme_App)
        }

        super.onCreate(savedInstanceState)

        if (isSplashDrawableMissing) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.s_attention)
                .setMessage(R.string.err_main)
                .setPositiveButton(R.string.s_close) { dialog, _ ->
                    dialog.dismiss()
                    // The layout was never set on this path, so the dialog is the only way out and
                    // closes the screen.
                    finish()
                }
                .show()
        } else {
            setContentView(R.layout.activity_splash)
        }
    }

    companion object {
        /**
         * Builds an explicit intent for callers that want to start the splash screen.
         */
        fun createIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }
}
