package listitems

/** A loading placeholder row that holds the place of a call-to-action block until it loads. */
class PlaceholderVO
