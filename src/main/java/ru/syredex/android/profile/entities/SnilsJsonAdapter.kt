/*
 * Reads and writes Snils as a JSON object with seven known keys, mapping snils to number and
 * snilsName to displayName. Reading fills one local per key and records in a bit mask which of the
 * four defaulted parameters appeared. It then builds the object either with the plain constructor
 * or with a cached reflective call to the Kotlin defaults constructor. Writing emits the same
 * seven keys in a fixed order and rejects a null Snils.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SnilsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Snils>() {
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Snils").append(')') }

  /**
   * The order of these names sets the index that selectName returns below, so 0 is id and 6 is
   * snilsName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "profileDocumentId",
      "snils",
      "surname",
      "name",
      "patronymic",
      "snilsName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "number")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "surname")

  /**
   * Filled on the first reflective build and reused after that; volatile so that other threads see
   * the stored constructor.
   */
  @Volatile
  private var constructorCache: Constructor<Snils>? = null

  public override fun fromJson(reader: JsonReader): Snils {
    var id: Long? = null
    var profileDocumentId: Long? = null
    var snils: String? = null
    var surname: String? = null
    var name: String? = null
    var patronymic: String? = null
    var snilsName: String? = null
    // Starts with every bit set; bits 3 to 6 stand for surname, name, patronymic and displayName,
    // and a bit is cleared whenever its key is read, so a key holding JSON null still counts as
    // present.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // An unknown key is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field throws here, while a required key that is missing
          // altogether throws later through missingProperty.
          id = this.longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          profileDocumentId = this.longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("profileDocumentId", "profileDocumentId", reader)
        }
        2 -> {
          snils = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("number", "snils", reader)
        }
        3 -> {
          surname = this.nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> {
          patronymic = this.nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          snilsName = this.nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff87 is -1 with bits 3 to 6 cleared, so this holds only when all four optional keys
    // were present; JSON with only id, profileDocumentId, snils and surname leaves the mask at
    // 0xfffffff7 and takes the reflective branch, where bits 4 to 6 make name, patronymic and
    // displayName take their defaults.
    if (_mask0 == 0xffffff87.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Snils(id = id ?: throw Util.missingProperty("id", "id", reader),
          profileDocumentId = profileDocumentId ?: throw
              Util.missingProperty("profileDocumentId", "profileDocumentId", reader),
          number = snils ?: throw Util.missingProperty("number", "snils", reader),
          surname = surname,
          name = name,
          patronymic = patronymic,
          displayName = snilsName)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Snils> = this.constructorCache ?:
          Snils::class.java.getDeclaredConstructor(java.lang.Long.TYPE, java.lang.Long.TYPE, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // The mask and a null marker go in as the last two arguments, matching the Int and marker
      // parameters of the constructor looked up above.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          profileDocumentId ?: throw Util.missingProperty("profileDocumentId", "profileDocumentId",
          reader),
          snils ?: throw Util.missingProperty("number", "snils", reader),
          surname,
          name,
          patronymic,
          snilsName,
          _mask0,
          null)
    }
  }

  /**
   * Key names and their order mirror options, so JSON written here reads back through fromJson
   * into an equal Snils.
   */
  public override fun toJson(writer: JsonWriter, value: Snils?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value.id)
    writer.name("profileDocumentId")
    this.longAdapter.toJson(writer, value.profileDocumentId)
    writer.name("snils")
    this.stringAdapter.toJson(writer, value.number)
    writer.name("surname")
    this.nullableStringAdapter.toJson(writer, value.surname)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value.name)
    writer.name("patronymic")
    this.nullableStringAdapter.toJson(writer, value.patronymic)
    writer.name("snilsName")
    this.nullableStringAdapter.toJson(writer, value.displayName)
    writer.endObject()
  }
}
