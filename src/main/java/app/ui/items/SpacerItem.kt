package app.ui.items

/** An empty row that holds the place of a call-to-action block until the list loads. */
class SpacerItem
