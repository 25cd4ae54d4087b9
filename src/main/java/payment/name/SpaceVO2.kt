package payment.name

/** The header space of the commission list. */
object SpaceVO2
