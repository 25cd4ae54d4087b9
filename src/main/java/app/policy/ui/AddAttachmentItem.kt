package app.policy.ui

/**
 * The last cell of the photo list, which asks for a new photo.
 */
object AddAttachmentItem
