package app.documents

import android.view.ViewGroup

/**
 * The add card for a document kind the user can hold several of (cars, organizations); it shows
 * and reports the same way as the single-document add card.
 */
class NewDocumentViewHolder(parent: ViewGroup) : AddDocumentViewHolder(parent)
