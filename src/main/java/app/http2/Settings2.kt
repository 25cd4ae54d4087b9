/*
 * Holds up to COUNT HTTP/2 setting values indexed by id, with a bit mask recording which ids were
 * assigned. Getters for named settings fall back to fixed defaults when the bit is clear. merge
 * copies only the assigned values from another instance.
 */
package app.http2

class Settings2 {
    /**
     * Bit i is set once id i has been assigned; for example, set(5, x) ORs in 1 shl 5 = 32, and
     * size() then counts that bit.
     */
    private var presentMask = 0
    private val values = IntArray(COUNT)

    /**
     * Reads the raw slot: an unassigned id gives 0, and an id outside 0 until COUNT throws.
     */
    operator fun get(id: Int): Int = values[id]

    fun getHeaderTableSize(): Int = if ((presentMask and (1 shl HEADER_TABLE_SIZE)) != 0) values[HEADER_TABLE_SIZE] else -1

    fun getInitialWindowSize(): Int = if ((presentMask and (1 shl INITIAL_WINDOW_SIZE)) != 0) values[INITIAL_WINDOW_SIZE] else 65535

    fun getMaxConcurrentStreams(): Int = if ((presentMask and (1 shl MAX_CONCURRENT_STREAMS)) != 0) values[MAX_CONCURRENT_STREAMS] else Integer.MAX_VALUE

    /**
     * Returns the max frame size if it is set, otherwise the [maxFrameSize] argument.
     */
    fun getMaxFrameSize(maxFrameSize: Int): Int = if ((presentMask and (1 shl MAX_FRAME_SIZE)) != 0) values[MAX_FRAME_SIZE] else maxFrameSize

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return presentMask and bit != 0
    }

    /**
     * Ids assigned in other overwrite the values here, and ids that other lacks keep their current
     * value.
     */
    fun merge(other: Settings2) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    operator fun set(
        id: Int,
        value: Int,
    ): Settings2 {
        // Out-of-range ids are dropped without an error, yet the instance is still returned for
        // chaining.
        if (id >= 0 && id < values.size) {
            presentMask = presentMask or (1 shl id)
            values[id] = value
        }
        return this
    }

    /** Returns the number of settings that have values assigned.  */
    fun size(): Int = Integer.bitCount(presentMask)

    companion object {
        const val COUNT = 10

        const val HEADER_TABLE_SIZE = 1

        const val MAX_CONCURRENT_STREAMS = 4

        const val MAX_FRAME_SIZE = 5

        const val INITIAL_WINDOW_SIZE = 7
    }
}
