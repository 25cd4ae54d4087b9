package list.items

/** An upload in progress is shown as a ProgressVO row. */
typealias ProgressItem = ProgressVO
