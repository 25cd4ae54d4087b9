package mapper

/**
 * Gap placed between the rows of the organization screen's list.
 */
class ListItemMapper
