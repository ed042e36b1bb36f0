package sydavel.sdk.nfcemvreader

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import java.io.IOException

/**
 * Reads the card number and expiry date of a contactless EMV card held to the device, the way a
 * payment terminal starts a transaction (EMV Book 1 and 3): SELECT the payment directory (PPSE),
 * SELECT the application it lists, GET PROCESSING OPTIONS, then READ RECORD the records it names.
 */
class NfcEmvReader(private val activity: Activity) {

    /** Looked up on each use: NFC hardware does not come or go, but this keeps no stale adapter. */
    private val adapter: NfcAdapter?
        get() = NfcAdapter.getDefaultAdapter(activity)

    fun isAvailable(): Boolean = adapter != null

    fun isEnabled(): Boolean = adapter?.isEnabled == true

    /**
     * Reader mode keeps the system from dispatching the tag to other apps while the form is open.
     * [onResult] is called once per card tap, on the thread the NFC service calls back on (not the
     * main thread).
     */
    fun start(onResult: (NfcReaderResult) -> Unit) {
        adapter?.enableReaderMode(
            activity,
            { tag -> onResult(read(tag)) },
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
            null,
        )
    }

    fun stop() {
        adapter?.disableReaderMode(activity)
    }

    /**
     * Every failure becomes [NfcReaderResult.CannotAccessCardData]: besides I/O errors (the card
     * taken away too early, a refused command), the card's data is outside our control, and this
     * runs on the NFC service's thread, where an uncaught exception would end the app.
     */
    private fun read(tag: Tag): NfcReaderResult = try {
        val isoDep = IsoDep.get(tag) ?: throw IOException("Not an ISO-DEP card")
        isoDep.use {
            it.connect()
            it.timeout = TIMEOUT_MS
            readCard(it::transceive)
        }
    } catch (e: Exception) {
        NfcReaderResult.CannotAccessCardData
    }

    private fun readCard(transceive: (ByteArray) -> ByteArray): NfcReaderResult {
        fun send(apdu: ByteArray): ByteArray {
            val response = transceive(apdu)
            if (response.size < 2 || response[response.size - 2] != 0x90.toByte() ||
                response[response.size - 1] != 0x00.toByte()
            ) {
                throw IOException("Card refused the command")
            }
            return response.copyOf(response.size - 2)
        }

        val ppse = send(select(PPSE.toByteArray(Charsets.US_ASCII)))
        val aid = Tlv.find(ppse, 0x4F) ?: throw IOException("No application on the card")
        val fci = send(select(aid))

        // Terminal data is not needed to read the card number, so the PDOL gets zeros
        val pdolData = Tlv.find(fci, 0x9F38)?.let { ByteArray(Tlv.parseDol(it).sumOf { e -> e.second }) }
            ?: ByteArray(0)
        val commandData = byteArrayOf(0x83.toByte(), pdolData.size.toByte()) + pdolData
        val gpo = send(apdu(0x80, 0xA8, 0x00, 0x00, commandData))

        // Format 2 (template 77) names the AFL with tag 94; format 1 (tag 80) is AIP (2 bytes) + AFL
        val afl = Tlv.find(gpo, 0x94)
            ?: Tlv.find(gpo, 0x80)?.let { it.copyOfRange(2.coerceAtMost(it.size), it.size) }
            ?: ByteArray(0)

        // The GPO response itself may hold track 2 (some schemes answer so); the records follow
        val sources = sequence {
            yield(gpo)
            for (entry in 0 until afl.size / 4) {
                val sfi = (afl[entry * 4].toInt() and 0xFF) ushr 3
                val first = afl[entry * 4 + 1].toInt() and 0xFF
                val last = afl[entry * 4 + 2].toInt() and 0xFF
                for (record in first..last) {
                    yield(send(apdu(0x00, 0xB2, record, (sfi shl 3) or 0x04, ByteArray(0))))
                }
            }
        }
        var pan: String? = null
        var expiry: String? = null
        for (data in sources) {
            pan = pan ?: panOf(data)
            expiry = expiry ?: expiryOf(data)
            if (pan != null && expiry != null) break
        }
        return pan?.let { NfcReaderResult.ResultSuccess(it, expiry) }
            ?: NfcReaderResult.CannotAccessCardData
    }

    /** Tag 5A is the PAN padded with F to whole bytes; track 2 (57) holds it before the 'D'. */
    private fun panOf(data: ByteArray): String? {
        val pan = Tlv.find(data, 0x5A)?.toHex()?.trimEnd('F')
            ?: Tlv.find(data, 0x57)?.toHex()?.substringBefore('D', "")
        return pan?.takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
    }

    /** Tag 5F24 is YYMMDD; in track 2 (57) YYMM follows the 'D'. Both give the form's "MM/YY". */
    private fun expiryOf(data: ByteArray): String? {
        val yymm = Tlv.find(data, 0x5F24)?.toHex()?.take(4)
            ?: Tlv.find(data, 0x57)?.toHex()?.substringAfter('D', "")?.take(4)
        return yymm?.takeIf { it.length == 4 && it.all(Char::isDigit) }
            ?.let { "${it.substring(2, 4)}/${it.substring(0, 2)}" }
    }

    private fun select(name: ByteArray) = apdu(0x00, 0xA4, 0x04, 0x00, name)

    /** A short APDU with command data and Le 00 (any length of answer). */
    private fun apdu(cla: Int, ins: Int, p1: Int, p2: Int, data: ByteArray): ByteArray {
        val header = byteArrayOf(cla.toByte(), ins.toByte(), p1.toByte(), p2.toByte())
        val body = if (data.isEmpty()) ByteArray(0) else byteArrayOf(data.size.toByte()) + data
        return header + body + 0x00.toByte()
    }

    private fun ByteArray.toHex() = joinToString("") { "%02X".format(it) }

    private companion object {
        const val PPSE = "2PAY.SYS.DDF01"

        /** Some cards take over a second to answer GPO; the platform's default timeout is shorter. */
        const val TIMEOUT_MS = 5000
    }
}
