/*
 * Room table of documents tied to a profile by profileId; deleting the parent ProfileEntity row
 * also removes its documents through the cascading foreign key.
 */
package app.profile3

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import app.profile.ProfileEntity

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = ProfileEntity::class,
            parentColumns = ["profileId"],
            childColumns = ["profileId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
data class ProfileDocumentEntity(
    @PrimaryKey
    val id: Long,
    val profileId: Long,
) {
    companion object
}
