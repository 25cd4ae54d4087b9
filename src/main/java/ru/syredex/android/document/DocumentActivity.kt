/*
 * Thin host activity that packs a title, an optional document type and an optional URL into
 * extras. It shows DocumentFragment with those extras as the fragment's arguments.
 */
package ru.syredex.android.document

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.syredex.android.R

class DocumentActivity : AppCompatActivity(R.layout.ac_document) {
    companion object {
        /**
         * Delegates to the fragment's builder, so the extras use exactly the keys that the
         * presenter reads back.
         */
        private fun createArguments(
            title: String,
            type: DocumentPresenter.Type?,
            url: String?,
        ): Bundle = DocumentFragment.createArguments(title, type, url)

        fun createIntent(
            context: Context,
            title: String,
            type: DocumentPresenter.Type?,
            url: String? = null,
        ) = Intent(context, DocumentActivity::class.java).apply {
            putExtras(createArguments(title, type, url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                add(R.id.containerView, DocumentFragment::class.java, intent.extras, null)
                commit()
            }
        }
    }
}
