package ru.syredex.android.registration

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.syredex.android.common.app.App

/** Drives the app's screens as the start does: launches activities, follows those they start, taps and types. */
class Screens {
    val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    init {
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
    }

    fun launch(intent: Intent): Screens {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack += Robolectric.buildActivity(type, intent).setup()
        return settle()
    }

    fun top(): Activity = stack.last().get()

    fun settle(): Screens {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(top()).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            stack += Robolectric.buildActivity(type, next).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }
        while (stack.size > 1 && top().isFinishing) stack.removeAt(stack.size - 1).pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    private fun views(): List<View> = walk(top().window.decorView).filter { it.isShown }

    private fun walk(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    fun find(id: String): View {
        val res = app.resources.getIdentifier(id, "id", app.packageName)
        return views().firstOrNull { it.id == res } ?: error("no view #$id on ${top().javaClass.name}: ${texts()}")
    }

    fun tap(id: String): Screens {
        var v: View? = find(id)
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        return settle()
    }

    fun type(id: String, text: String): Screens {
        (find(id) as EditText).setText(text)
        return settle()
    }

    fun texts(): List<String> = views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** Rows of one column from the app's own database. */
    fun column(sql: String): List<String?> =
        App.appComponent.database().openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
}
