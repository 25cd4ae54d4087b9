package app.transport4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table row for one STS document, keyed by id and tied to its transport through transport_id;
 * year, engine power and organization_id may be null, and organization_id is the column
 * StsWithOrganization joins on.
 */
@Entity
data class StsEntity(

    @PrimaryKey
    val id: Long,

    @ColumnInfo(name = "transport_id")
    val transportId: Long,

    val number: String,

    @ColumnInfo(name = "issue_date")
    val issueDate: String,

    val mark: String,

    val model: String,

    val year: Int?,

    @ColumnInfo(name = "engine_power")
    val enginePower: Double?,

    val vin: String,

    @ColumnInfo(name = "body_number")
    val bodyNumber: String,

    @ColumnInfo(name = "is_127_error")
    val is127Error: Boolean,

    @ColumnInfo(name = "organization_id")
    val organizationId: Long?,
) {

    companion object
}
