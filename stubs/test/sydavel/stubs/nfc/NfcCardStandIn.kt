// Stand-in for a contactless EMV payment card held to the device (no card or NFC controller is
// available here; kept in stubs/). It is the far end of android.nfc.INfcTag, the NFC service
// interface that IsoDep talks through, and answers the reader's APDUs from the records it is given.
// Under Robolectric IsoDep only reaches it with the shadows in RealIsoDepShadows.kt.
package sydavel.stubs.nfc

import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle

/**
 * A card with one payment application [aid], whose records (templates `70 ...`) sit in SFI 1 as
 * records 1, 2, ... in the order given. It answers SELECT of the payment directory ("2PAY.SYS.DDF01",
 * listing [aid]) and of [aid] (its FCI asks for [pdol], if given), GET PROCESSING OPTIONS (format 2,
 * with an AFL naming all its records; 6700 when the command data does not fit the PDOL) and
 * READ RECORD; anything else gets 6A82 (file not found), 6A83 (no such record) or 6D00 (unknown
 * instruction).
 *
 * Feed it to a reader in reader mode with
 * `shadowOf(NfcAdapter.getDefaultAdapter(context)).dispatchTagDiscovered(card.tag())`.
 */
class NfcCardStandIn(
    private val aid: ByteArray,
    private val records: List<ByteArray>,
    private val pdol: ByteArray? = null,
    private val refusesSelect: Boolean = false,
) {
    /** Set to false to take the card away: further commands then fail as a lost tag. */
    @Volatile
    var inField: Boolean = true

    /** Every APDU the card received, in order. */
    val commands: MutableList<ByteArray> = mutableListOf()

    fun tag(): Tag {
        val isoDepExtras = Bundle().apply {
            // IsoDep reads "histbytes" (NFC-A: historical bytes of the Answer To Select) and
            // "hiresp" (NFC-B: higher layer response); this is an NFC-A card
            putByteArray(IsoDep.EXTRA_HIST_BYTES, byteArrayOf(0x80.toByte(), 0x31, 0x80.toByte()))
        }
        return Tag(
            byteArrayOf(0x04, 0x12, 0x34, 0x56),
            intArrayOf(TagTechnology.ISO_DEP),
            arrayOf(isoDepExtras),
            SERVICE_HANDLE,
            COOKIE,
            service,
        )
    }

    /** The card's answer to one command APDU, status word included. */
    fun respond(apdu: ByteArray): ByteArray {
        commands += apdu
        if (apdu.size < 4) return sw(0x6700)
        val ins = apdu[1].toInt() and 0xFF
        val p1 = apdu[2].toInt() and 0xFF
        val p2 = apdu[3].toInt() and 0xFF
        val data = if (apdu.size > 5) {
            apdu.copyOfRange(5, (5 + (apdu[4].toInt() and 0xFF)).coerceAtMost(apdu.size))
        } else {
            ByteArray(0)
        }
        return when (ins) {
            0xA4 -> when {
                refusesSelect -> sw(0x6A82)
                data.contentEquals(PPSE) -> tlv(
                    0x6F,
                    tlv(0x84, PPSE),
                    tlv(0xA5, tlv(0xBF0C, tlv(0x61, tlv(0x4F, aid), tlv(0x87, byteArrayOf(1))))),
                ) + sw(0x9000)
                data.contentEquals(aid) -> tlv(
                    0x6F,
                    tlv(0x84, aid),
                    tlv(0xA5, tlv(0x50, "STAND-IN".toByteArray()), pdol?.let { tlv(0x9F38, it) } ?: ByteArray(0)),
                ) + sw(0x9000)
                else -> sw(0x6A82)
            }
            0xA8 -> {
                val expected = tlv(0x83, ByteArray(pdolLength()))
                if (data.size != expected.size || data[0] != 0x83.toByte()) return sw(0x6700)
                val afl = if (records.isEmpty()) ByteArray(0) else byteArrayOf(0x08, 1, records.size.toByte(), 0)
                tlv(0x77, tlv(0x82, byteArrayOf(0x19, 0x80.toByte())), tlv(0x94, afl)) + sw(0x9000)
            }
            0xB2 -> {
                val sfi = p2 ushr 3
                if (sfi != 1 || p1 !in 1..records.size) sw(0x6A83) else records[p1 - 1] + sw(0x9000)
            }
            else -> sw(0x6D00)
        }
    }

    /** Sum of the lengths the PDOL (tag, length pairs) asks for. */
    private fun pdolLength(): Int {
        val dol = pdol ?: return 0
        var pos = 0
        var total = 0
        while (pos < dol.size) {
            if ((dol[pos].toInt() and 0x1F) == 0x1F) {
                pos++
                while (dol[pos].toInt() and 0x80 != 0) pos++
            }
            pos++
            total += dol[pos++].toInt() and 0xFF
        }
        return total
    }

    /**
     * The NFC service side of the tag, answering each call that IsoDep (and BasicTagTechnology
     * under it) makes: connect, isPresent, transceive, setTimeout/getTimeout/resetTimeouts,
     * getMaxTransceiveLength, reconnect (by close()) and isTagUpToDate (by Tag.getTagService()).
     */
    private val service = object : INfcTag.Stub() {
        private var timeout = 0

        override fun connect(nativeHandle: Int, technology: Int) =
            if (inField && technology == TagTechnology.ISO_DEP) SUCCESS else ERROR_IO

        override fun reconnect(nativeHandle: Int) = if (inField) SUCCESS else ERROR_IO
        override fun getTechList(nativeHandle: Int) = intArrayOf(TagTechnology.ISO_DEP)
        override fun isNdef(nativeHandle: Int) = false
        override fun isPresent(nativeHandle: Int) = inField

        override fun transceive(nativeHandle: Int, data: ByteArray, raw: Boolean): TransceiveResult =
            if (inField) {
                TransceiveResult(TransceiveResult.RESULT_SUCCESS, respond(data))
            } else {
                TransceiveResult(TransceiveResult.RESULT_TAGLOST, null)
            }

        override fun ndefRead(nativeHandle: Int): NdefMessage? = null
        override fun ndefWrite(nativeHandle: Int, msg: NdefMessage?) = ERROR_IO
        override fun ndefMakeReadOnly(nativeHandle: Int) = ERROR_IO
        override fun ndefIsWritable(nativeHandle: Int) = false
        override fun formatNdef(nativeHandle: Int, key: ByteArray?) = ERROR_IO
        override fun rediscover(nativeHandle: Int): Tag? = if (inField) tag() else null

        override fun setTimeout(technology: Int, timeout: Int): Int {
            this.timeout = timeout
            return SUCCESS
        }

        override fun getTimeout(technology: Int) = timeout
        override fun resetTimeouts() {
            timeout = 0
        }

        override fun canMakeReadOnly(ndefType: Int) = false
        override fun getMaxTransceiveLength(technology: Int) = 261
        override fun getExtendedLengthApdusSupported() = false
        override fun isTagUpToDate(cookie: Long) = cookie == COOKIE
    }

    companion object {
        private val PPSE = "2PAY.SYS.DDF01".toByteArray()
        private const val SERVICE_HANDLE = 1
        private const val COOKIE = 1L

        /** android.nfc.ErrorCodes.SUCCESS and ERROR_IO. */
        private const val SUCCESS = 0
        private const val ERROR_IO = -1

        /** A Visa test application identifier. */
        val VISA_AID = byteArrayOf(0xA0.toByte(), 0, 0, 0, 0x03, 0x10, 0x10)

        /**
         * A card whose one record holds [pan] (tag 5A, digits) and [expiry] (tag 5F24, "YYMMDD" as
         * the card stores it, e.g. "281231" for 12/28).
         */
        fun withCard(pan: String, expiry: String, pdol: ByteArray? = null) = NfcCardStandIn(
            VISA_AID,
            listOf(tlv(0x70, tlv(0x5A, bcd(pan)), tlv(0x5F24, bcd(expiry)))),
            pdol,
        )

        /** A card that refuses to be selected: its first answer (to SELECT PPSE) is 6A82. */
        fun refusing() = NfcCardStandIn(VISA_AID, emptyList(), refusesSelect = true)

        /** One BER-TLV item; the value is the concatenation of [values] (e.g. nested items). */
        fun tlv(tag: Int, vararg values: ByteArray): ByteArray {
            val value = values.fold(ByteArray(0)) { acc, v -> acc + v }
            val tagBytes = generateSequence(tag) { it ushr 8 }.takeWhile { it != 0 }
                .map { it.toByte() }.toList().reversed().toByteArray()
            val length = when {
                value.size < 0x80 -> byteArrayOf(value.size.toByte())
                value.size <= 0xFF -> byteArrayOf(0x81.toByte(), value.size.toByte())
                else -> byteArrayOf(0x82.toByte(), (value.size ushr 8).toByte(), value.size.toByte())
            }
            return tagBytes + length + value
        }

        /** Digits two to a byte, padded with F to whole bytes, as cards store numbers. */
        fun bcd(digits: String): ByteArray {
            val padded = if (digits.length % 2 == 0) digits else digits + "F"
            return padded.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        }

        private fun sw(word: Int) = byteArrayOf((word ushr 8).toByte(), word.toByte())
    }
}
