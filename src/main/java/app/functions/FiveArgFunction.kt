package app.functions

import android.widget.EditText

/** Hears an edit of the field: the field, the text before the edit, the removed text, the inserted text, the text after. */
typealias FiveArgFunction = (EditText, String, String, String, String) -> Unit
