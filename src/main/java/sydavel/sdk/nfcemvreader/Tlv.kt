package sydavel.sdk.nfcemvreader

/**
 * BER-TLV as EMV cards use it (EMV Book 3, Annex B). Tags are kept as the number their bytes spell,
 * e.g. 0x5F24, so they read as they are written in the specification.
 */
internal object Tlv {

    class Item(val tag: Int, val value: ByteArray) {
        /** Bit 6 of the first tag byte; the value is then itself a list of TLV items. */
        val isConstructed: Boolean
            get() = (firstByte(tag) and 0x20) != 0
    }

    /** The items at the top level of [data]. Throws [IllegalArgumentException] on malformed data. */
    fun parse(data: ByteArray): List<Item> {
        val items = mutableListOf<Item>()
        var pos = 0
        while (pos < data.size) {
            // 0x00 and 0xFF may pad before, between and after items
            if (data[pos] == 0x00.toByte() || data[pos] == 0xFF.toByte()) {
                pos++
                continue
            }
            val (tag, afterTag) = readTag(data, pos)
            val (length, afterLength) = readLength(data, afterTag)
            require(afterLength + length <= data.size) { "TLV value runs past the data" }
            items += Item(tag, data.copyOfRange(afterLength, afterLength + length))
            pos = afterLength + length
        }
        return items
    }

    /** The value of the first item with [tag] in [data], searching constructed items depth-first. */
    fun find(data: ByteArray, tag: Int): ByteArray? {
        for (item in parse(data)) {
            if (item.tag == tag) return item.value
            if (item.isConstructed) find(item.value, tag)?.let { return it }
        }
        return null
    }

    /** A data object list (e.g. the PDOL, 9F38): tags each followed by a length, without values. */
    fun parseDol(data: ByteArray): List<Pair<Int, Int>> {
        val entries = mutableListOf<Pair<Int, Int>>()
        var pos = 0
        while (pos < data.size) {
            val (tag, afterTag) = readTag(data, pos)
            val (length, afterLength) = readLength(data, afterTag)
            entries += tag to length
            pos = afterLength
        }
        return entries
    }

    /** A tag whose low five bits are all set goes on in the next bytes while their top bit is set. */
    private fun readTag(data: ByteArray, start: Int): Pair<Int, Int> {
        var pos = start
        var tag = data.u8(pos++)
        if ((tag and 0x1F) == 0x1F) {
            do {
                require(pos - start < 4) { "TLV tag longer than 4 bytes" }
                val b = data.u8(pos++)
                tag = (tag shl 8) or b
            } while ((b and 0x80) != 0)
        }
        return tag to pos
    }

    /** Short form (< 0x80) or long form 0x81..0x83 followed by that many length bytes. */
    private fun readLength(data: ByteArray, start: Int): Pair<Int, Int> {
        var pos = start
        val first = data.u8(pos++)
        if (first < 0x80) return first to pos
        val count = first and 0x7F
        // 0x80 alone is BER's indefinite length, which EMV does not use
        require(count in 1..3) { "Unsupported TLV length form" }
        var length = 0
        repeat(count) { length = (length shl 8) or data.u8(pos++) }
        return length to pos
    }

    private fun firstByte(tag: Int): Int {
        var t = tag
        while (t > 0xFF) t = t ushr 8
        return t
    }

    private fun ByteArray.u8(index: Int): Int {
        require(index < size) { "TLV data ends too early" }
        return this[index].toInt() and 0xFF
    }
}
