/*
 * Describes one tab of the fines pager, built from a driver's licence, an Inn, a Transport, or
 * just a name for the all-fines tab. Each constructor fills the id, title, document fields and
 * Type, and the Type together with plateNumber picks the tab icon. Only the six
 * primary-constructor fields go through the Parcel. The counters, plateNumber and numberNames are
 * set afterwards and are lost on a parcel round trip.
 */
package ru.syredex.android.fines.pager

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.fines3.PlateParser
import ru.syredex.android.R
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.profile.entities.Transport

data class FineTabItem(
  val id: Long = 0,
  val pageName: String = "",
  val documentNumber: String = "",
  val documentId: Long = 0,
  val type: Type = Type.CAR,
  val isOrganizationCar: Boolean = false
) : Parcelable {

  /**
   * The all-fines tab gets id -1, taken from Type.ALL.value.
   */
  constructor(name: String) : this(Type.ALL.value.toLong(), pageName = name, type = Type.ALL)

  constructor(driver: Dl) : this(
    id = driver.id,
    pageName = driver.formatName(),
    documentNumber = driver.number,
    documentId = driver.id,
    type = Type.DL
  )

  constructor(inn: Inn) : this(
    id = inn.id,
    pageName = inn.series ?: inn.number,
    documentNumber = inn.number,
    documentId = inn.id,
    type = Type.INN
  )

  constructor(transport: Transport) : this(
    id = transport.id,
    pageName = transport.displayName,
    documentNumber = transport.sts?.number ?: "",
    documentId = transport.sts?.id ?: 0,
    type = Type.CAR,
    isOrganizationCar = transport.hasStsNumber()
  )

  /**
   * These properties sit outside the primary constructor, so equals, hashCode and copy ignore
   * them.
   */
  var plateNumber = ""
  var position: Int = 0
  var count: Int = 0
  var carCount: Int = 0
  var dlCount: Int = 0
  var innCount: Int = 0
  var sortOrder: Int = 0

  val numberNames = mutableMapOf<Long, String>()

  fun setNumberNames(numberName: Map<Long, String>) {
    // Replaces the whole map instead of merging, so ids left out of the argument are dropped.
    numberNames.clear()
    numberNames.putAll(numberName)
  }

  /**
   * An unknown id gives an empty string, not null.
   */
  fun getNumberName(numberId: Long) = numberNames[numberId].orEmpty()

  // Icon of the tab; the tab with all fines has none
  @DrawableRes fun getIconResId(factoryIcon: Boolean) = when (type) {
    Type.CAR -> if (factoryIcon && isOrganizationCar) R.drawable.ic_status_car_factory
    else PlateParser(plateNumber).plateType.iconResId
    Type.DL -> R.drawable.ic_status_dl
    Type.INN -> R.drawable.ic_status_inn
    Type.ALL -> null
  }

  private val PlateParser.PlateType?.iconResId get() = when (this) {
    PlateParser.PlateType.AUTO, null -> R.drawable.ic_status_car
    PlateParser.PlateType.MOTO -> R.drawable.ic_status_motorcycle
    PlateParser.PlateType.TRAILER -> R.drawable.ic_status_trailer
  }

  enum class Type(val value: Int) : Parcelable {
    ALL(-1), CAR(0), DL(1), INN(2);

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      // Written by name and read back with valueOf, so renaming a constant breaks parcels written
      // under the old name.
      out.writeString(name)
    }

    class TypeCreator : Parcelable.Creator<Type> {
      override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<Type>(size)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Type> = TypeCreator()
    }
  }

  class FineTabItemCreator : Parcelable.Creator<FineTabItem> {
    /**
     * Reads the fields in the same order that writeToParcel writes them. Both must change
     * together.
     */
    override fun createFromParcel(parcel: Parcel) = FineTabItem(
      parcel.readLong(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readLong(),
      Type.CREATOR.createFromParcel(parcel),
      parcel.readInt() != 0
    )

    override fun newArray(size: Int) = arrayOfNulls<FineTabItem>(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    out.writeString(pageName)
    out.writeString(documentNumber)
    out.writeLong(documentId)
    type.writeToParcel(out, flags)
    // The Boolean is written as an Int and read back as != 0.
    out.writeInt(if (isOrganizationCar) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<FineTabItem> = FineTabItemCreator()
  }
}
