package app.dc.data

/**
 * Row of the dc table: the diagnostic card of one transport (transport_id), removed with it.
 */
data class DcEntity(
    val id: Long,
    val carId: Long,
    val cardNumber: String,
    val issueDate: String,
)
