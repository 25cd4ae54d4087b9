/*
 * Describes a vehicle in a profile with its optional sts, pts, diagnostic card, insurance policy
 * and owner records, and derives a name to show and a plate string from them. It moves between
 * JSON through Moshi, a TransportEntity that carries only the scalar fields and the fines state,
 * and a Parcel in which each nested record follows a presence flag. The nested records are mutable
 * properties, so they can be attached after construction, for example after building from an
 * entity.
 */
package ru.syredex.android.profile.entities

import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import app.common.toVehicleNumberFormatted
import app.model2.TransportEntity
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
data class Transport(

    @Json(name = "id")
    val id: Long,

    @Json(name = "profileId")
    val profileId: Long,

    @NullToEmptyString
    @Json(name = "customName")
    val customName: String,

    @Json(name = "vehiclePlateNumber")
    val plateNumber: String?,

    @Json(name = "vehiclePlateRegion")
    val plateRegion: String?,

    @Json(name = "sts")
    var sts: Sts? = null,

    @Json(name = "pts")
    var pts: Pts? = null,

    @Json(name = "diagnosticCard")
    var dc: TransportDocument? = null,

    @Json(name = "insurancePolicy")
    var policy: Policy? = null,

    @Json(name = "carOwner")
    var transportOwner: TransportOwner? = null,

    @Transient
    var isFinesLoaded: Boolean = false,

    @Transient
    var finesCount: Int = 0

) : Parcelable {

    /**
     * Falls back step by step: a non-empty customName, then the sts mark and model when both are
     * non-empty (mark Lada with model Vesta gives Lada Vesta), then plate, then the formatted sts
     * number, and finally an empty string.
     */
    val displayName: String
        get() {
            if (customName.isNotEmpty()) {
                return customName
            }

            if (!sts?.mark.isNullOrEmpty() && !sts?.model.isNullOrEmpty()) {
                return sts?.mark + " " + sts?.model
            }

            if (plate.isNotEmpty()) {
                return plate
            }

            return sts?.number?.toVehicleNumberFormatted() ?: ""
        }

    val plate: String
        get() {
            // Stays empty unless both parts are present; number X123YZ with region 77 gives X123YZ
            // 77.
            return if (plateNumber == null || plateRegion == null) {
                ""
            } else {
                "$plateNumber $plateRegion"
            }
        }

    /**
     * Returns true only when sts exists and its organizationId is set; the sts number itself is
     * not checked.
     */
    fun hasStsNumber(): Boolean {
        return sts?.organizationId != null
    }

    /**
     * Only the scalar fields and the fines state come from the entity, so the nested documents
     * stay null until they are assigned.
     */
    constructor(entity: TransportEntity)
            : this(
        id = entity.id,
        profileId = entity.profileId,
        customName = entity.customName,
        plateNumber = entity.plateNumber,
        plateRegion = entity.plateRegion,
        isFinesLoaded = entity.isFinesLoaded,
        finesCount = entity.finesCount
    )

    /**
     * Nested documents are left out, so they do not survive a round trip through the entity.
     */
    fun toEntity() = TransportEntity(
        id = id,
        profileId = profileId,
        customName = customName,
        plateNumber = plateNumber,
        plateRegion = plateRegion,
        finesCount = finesCount,
        isFinesLoaded = isFinesLoaded
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(profileId)
        dest.writeString(customName)
        dest.writeString(plateNumber)
        dest.writeString(plateRegion)

        // Each nested record is written as a flag 1 followed by its own data, or as a single flag
        // 0 when absent; TransportCreator reads the flag first to know whether data follows.
        sts?.let { sts ->
            dest.writeInt(1)
            sts.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        pts?.let { pts ->
            dest.writeInt(1)
            pts.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dc?.let { dc ->
            dest.writeInt(1)
            dc.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        policy?.let { policy ->
            dest.writeInt(1)
            policy.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        transportOwner?.let { transportOwner ->
            dest.writeInt(1)
            transportOwner.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // Stored as an int because Parcel is written with ints here, and any non-zero value reads
        // back as true.
        dest.writeInt(if (this.isFinesLoaded) 1 else 0)
        dest.writeInt(this.finesCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transport> = TransportCreator()
    }

    class TransportCreator : Parcelable.Creator<Transport> {
        override fun createFromParcel(parcel: Parcel): Transport {
            // Reads in the same order that writeToParcel writes; customName is asserted non-null
            // because the writer always writes a non-null value there.
            return Transport(
                id = parcel.readLong(),
                profileId = parcel.readLong(),
                customName = parcel.readString()!!,
                plateNumber = parcel.readString(),
                plateRegion = parcel.readString(),
                sts = if (parcel.readInt() != 0) parcelableCreator<Sts>().createFromParcel(parcel) else null,
                pts = if (parcel.readInt() != 0) parcelableCreator<Pts>().createFromParcel(parcel) else null,
                dc = if (parcel.readInt() != 0) parcelableCreator<TransportDocument>().createFromParcel(parcel) else null,
                policy = if (parcel.readInt() != 0) Policy.CREATOR.createFromParcel(parcel) else null,
                transportOwner = if (parcel.readInt() != 0) TransportOwner.CREATOR.createFromParcel(parcel) else null,
                isFinesLoaded = parcel.readInt() != 0,
                finesCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Transport?> {
            return arrayOfNulls(size)
        }
    }
}
