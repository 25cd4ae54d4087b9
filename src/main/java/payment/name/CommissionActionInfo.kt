package payment.name

/** The row of the commission list that opens the commission details; it carries no data. */
object CommissionActionInfo
