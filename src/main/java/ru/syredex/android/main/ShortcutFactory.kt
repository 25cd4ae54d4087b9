/*
 * Builds four launcher shortcuts as ShortcutInfo objects, each with a fixed id and rank, from
 * counts and flags the caller passes in. The public builders are Context extensions declared
 * inside the object, so callers need ShortcutFactory in scope to use them. Each builder picks a
 * label and icon and attaches intents from the private helpers. These helpers open MainActivity on
 * a tab tag or open other activities, and all carry the same shortcut source string. When a
 * shortcut has several intents, the platform launches the last one and puts the earlier ones
 * beneath it in the back stack.
 */
package ru.syredex.android.main

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.Bundle
import androidx.core.os.bundleOf
import app.menu.DocumentType
import ru.syredex.android.R
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.uin.RenbeLixActivity

object ShortcutFactory {

    /**
     * Replaces whatever action the factory method set, on the same Intent instance that it
     * returns.
     */
    private fun withEmptyAction(it: Intent): Intent {
        return it.apply { action = "" }
    }

    /**
     * The source marker is read from resources and stored under extra_source.
     */
    private fun sourceBundle(context: Context): Bundle {
        return bundleOf("extra_source" to context.getString(R.string.shortcut_screen_source))
    }

    /**
     * Nests the source bundle under extra_additional_data, the form in which
     * MainActivity.createIntent receives it here.
     */
    private fun additionalDataBundle(context: Context): Bundle {
        return bundleOf("extra_additional_data" to sourceBundle(context))
    }

    private fun finesIntent(context: Context): Intent {
        return withEmptyAction(
            MainActivity.createIntent(
                context, "tag_fines", additionalDataBundle(context), forceClearStack = false
            )
        )
    }

    private fun taxesIntent(context: Context): Intent {
        return withEmptyAction(
            MainActivity.createIntent(
                context, "tag_taxes", additionalDataBundle(context), forceClearStack = false
            )
        )
    }

    /**
     * Two-step stack: the fines tab of MainActivity sits under RenbeLixActivity, which is the
     * screen that opens.
     */
    private fun finesIntents(context: Context): Array<Intent> {
        return arrayOf(
            withEmptyAction(
                MainActivity.createIntent(
                    context, "tag_fines", additionalDataBundle(context), forceClearStack = false
                )
            ),
            withEmptyAction(RenbeLixActivity.createIntent(context, sourceBundle(context)))
        )
    }

    /**
     * The feed tab and the profile sit beneath the adding screen for a TRANSPORT document.
     */
    private fun transportShortcutIntents(context: Context): Array<Intent> {
        return arrayOf(
            withEmptyAction(
                MainActivity.createIntent(
                    context, "tag_feed", additionalDataBundle(context), forceClearStack = false
                )
            ),
            withEmptyAction(ProfileActivity.createIntent(context, sourceBundle(context))),
            withEmptyAction(
                AddingActivity.createIntentWithDefaults(
                    context,
                    DocumentType.TRANSPORT,
                    sourceBundle(context),
                    title = context.getString(R.string.adding_vehicle_title_empty)
                )
            )
        )
    }

    /**
     * Same stack as the transport shortcut, but the adding screen gets DocumentType.DL; the title
     * resource is the same.
     */
    private fun feedShortcutIntents(context: Context): Array<Intent> {
        return arrayOf(
            withEmptyAction(
                MainActivity.createIntent(
                    context, "tag_feed", additionalDataBundle(context), forceClearStack = false
                )
            ),
            withEmptyAction(ProfileActivity.createIntent(context, sourceBundle(context))),
            withEmptyAction(
                AddingActivity.createIntentWithDefaults(
                    context,
                    DocumentType.DL,
                    sourceBundle(context),
                    title = context.getString(R.string.adding_vehicle_title_empty)
                )
            )
        )
    }

    /**
     * Stack of the feed tab, then the profile, with the tax documents adding screen on top.
     */
    private fun taxDocsShortcutIntents(context: Context): Array<Intent> {
        return arrayOf(
            withEmptyAction(
                MainActivity.createIntent(
                    context, "tag_feed", additionalDataBundle(context), forceClearStack = false
                )
            ),
            withEmptyAction(ProfileActivity.createIntent(context, sourceBundle(context))),
            withEmptyAction(AddTaxDocsActivity.createIntent(context, sourceBundle(context)))
        )
    }

    private fun profileIntents(context: Context): Array<Intent> {
        return arrayOf(
            withEmptyAction(ProfileActivity.createIntent(context, sourceBundle(context)))
        )
    }

    /**
     * The label shows the count when it is positive and the empty-state text for zero or negative
     * values. The id stays fixed, so publishing the shortcut again replaces the earlier fines
     * shortcut.
     */
    fun Context.finesShortcut(finesCount: Int): ShortcutInfo {
        val label = if (finesCount > 0) {
            getString(R.string.shortcuts_title_fines_count, finesCount)
        } else {
            getString(R.string.shortcuts_title_fines_empty)
        }

        val icon = Icon.createWithResource(this, R.drawable.ic_shortcut_fines)
        return ShortcutInfo.Builder(this, "id1")
            .setShortLabel(label)
            .setRank(3)
            .setIcon(icon)
            .setIntent(finesIntent(this))
            .build()
    }

    /**
     * Same pattern as the fines shortcut, with id2 and rank 2.
     */
    fun Context.taxesShortcut(taxesCount: Int): ShortcutInfo {
        val label = if (taxesCount > 0) {
            getString(R.string.shortcuts_title_taxes_count, taxesCount)
        } else {
            getString(R.string.shortcuts_title_taxes_empty)
        }

        val icon = Icon.createWithResource(this, R.drawable.ic_shortcut_taxes)
        return ShortcutInfo.Builder(this, "id2")
            .setShortLabel(label)
            .setRank(2)
            .setIcon(icon)
            .setIntent(taxesIntent(this))
            .build()
    }

    fun Context.mainShortcut(
        hasVehicles: Boolean,
        hasTaxDocs: Boolean,
        hasCredentials: Boolean
    ): ShortcutInfo {
        // Checked top to bottom, and the first missing step wins. No vehicles picks the transport
        // stack regardless of the other flags. hasVehicles=true, hasCredentials=true,
        // hasTaxDocs=false picks the tax documents stack. All three true falls through to the
        // profile alone.
        val intents = when {
            !hasVehicles -> transportShortcutIntents(this)
            hasVehicles && !hasCredentials -> feedShortcutIntents(this)
            hasVehicles && hasCredentials && !hasTaxDocs -> taxDocsShortcutIntents(this)
            else -> profileIntents(this)
        }

        // Must keep the same branch order as the intents choice above, so the title names the
        // screen the shortcut opens.
        val title = when {
            !hasVehicles -> R.string.shortcuts_title_main_transport_empty
            hasVehicles && !hasCredentials -> R.string.shortcuts_title_main_data_empty
            hasVehicles && hasCredentials && !hasTaxDocs -> R.string.shortcuts_title_main_docs_empty
            else -> R.string.shortcuts_title_profile
        }

        val icon = Icon.createWithResource(this, R.drawable.ic_shortcut_main)
        return ShortcutInfo.Builder(this, "id3")
            .setShortLabel(getString(title))
            .setRank(1)
            .setIcon(icon)
            .setIntents(intents)
            .build()
    }

    /**
     * Takes no state: the label is fixed, and it uses the two-intent fines stack ending in
     * RenbeLixActivity.
     */
    fun Context.paymentsShortcut(): ShortcutInfo {
        val icon = Icon.createWithResource(this, R.drawable.ic_shortcut_payments)
        return ShortcutInfo.Builder(this, "id4")
            .setShortLabel(getString(R.string.shortcuts_title_payments))
            .setRank(0)
            .setIcon(icon)
            .setIntents(finesIntents(this))
            .build()
    }
}
