package sydavel.sdk

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import sydavel.sdk.nfcemvreader.NfcEmvReader
import sydavel.sdk.nfcemvreader.NfcReaderResult
import sydavel.sdk.nfcemvreader.Tlv
import sydavel.stubs.nfc.NfcCardStandIn
import sydavel.stubs.nfc.NfcCardStandIn.Companion.bcd
import sydavel.stubs.nfc.NfcCardStandIn.Companion.tlv

/** Read the card by tapping it on the phone (NFC). */
@RunWith(RobolectricTestRunner::class)
class NfcReadTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Gives the device an NFC adapter that is on or off; set before the form opens, as it reads it on resume. */
    private fun nfcAdapter(enabled: Boolean): NfcAdapter {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        return NfcAdapter.getDefaultAdapter(app).also { shadowOf(it).setEnabled(enabled) }
    }

    @Test
    fun tappedCardFillsNumberAndExpiryAndARefusingCardIsToasted() {
        val adapter = nfcAdapter(enabled = true)
        compose.openAddCardForm("sandbox_shop_huf")
        compose.waitForText("Tap your card on the back of the phone")

        shadowOf(adapter).dispatchTagDiscovered(NfcCardStandIn.withCard("4111111111111111", "301231").tag())
        compose.waitForText("4111 1111 1111 1111")
        compose.onNodeWithText("12/30").assertExists()

        // A card that cannot be read empties the card, so the earlier one is not paid with.
        shadowOf(adapter).dispatchTagDiscovered(NfcCardStandIn.refusing().tag())
        compose.waitForText("Invalid card number")
        assertEquals("The card data could not be read", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("4111 1111 1111 1111").assertDoesNotExist()
    }

    @Test
    fun nfcOffHintOpensTheNfcSettings() {
        nfcAdapter(enabled = false)
        val activity = compose.openAddCardForm("sandbox_shop_huf").second.activity
        compose.waitForText("Turn on NFC to read your card")
        compose.onNodeWithText("Turn on NFC to read your card").performClick()
        compose.waitForText("NFC is off")
        compose.onNodeWithText("Go to settings").performClick()
        compose.onNodeWithText("NFC is off").assertDoesNotExist()
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    /** The reader's card data: PAN and expiry from 5A/5F24 or from track 2 (57); malformed TLV. */
    @Test
    fun readerTakesPanAndExpiryFromCardRecordsAndRejectsMalformedTlv() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = nfcAdapter(enabled = true)
        val reader = NfcEmvReader(activity)
        var result: NfcReaderResult? = null
        reader.start { result = it }
        fun read(vararg record: ByteArray): NfcReaderResult? {
            result = null
            shadowOf(adapter).dispatchTagDiscovered(NfcCardStandIn(NfcCardStandIn.VISA_AID, record.toList()).tag())
            return result
        }
        fun record(vararg items: ByteArray) = tlv(0x70, *items)

        // 15-digit PAN padded with F; YYMMDD becomes the form's MM/YY
        assertEquals(
            NfcReaderResult.ResultSuccess("378282246310005", "12/30"),
            read(record(tlv(0x5A, bcd("378282246310005")), tlv(0x5F24, bcd("301231")))),
        )
        // Track 2 equivalent data: PAN, separator D, YYMM, service code, discretionary data
        assertEquals(
            NfcReaderResult.ResultSuccess("4111111111111111", "12/30"),
            read(record(tlv(0x57, bcd("4111111111111111D30122010000000000")))),
        )
        // Without an expiry the PAN still counts
        assertEquals(NfcReaderResult.ResultSuccess("4111111111111111", null), read(record(tlv(0x5A, bcd("4111111111111111")))))
        // No PAN, or a record whose value runs past its end: nothing usable, and no crash
        assertEquals(NfcReaderResult.CannotAccessCardData, read(record(tlv(0x5F24, bcd("301231")))))
        assertEquals(NfcReaderResult.CannotAccessCardData, read(byteArrayOf(0x70, 0x08, 0x5A, 0x08, 0x41, 0x11)))

        // Tlv itself: nested and two-byte tags, long length, 00/FF padding; malformed input throws
        val long = ByteArray(200) { 1 }
        val data = byteArrayOf(0x00) + tlv(0x77, tlv(0x9F10, long), tlv(0x5F24, bcd("301231"))) + byteArrayOf(0xFF.toByte())
        assertEquals(listOf(0x77), Tlv.parse(data).map { it.tag })
        assertEquals(long.toList(), Tlv.find(data, 0x9F10)!!.toList())
        assertEquals(bcd("301231").toList(), Tlv.find(data, 0x5F24)!!.toList())
        assertNull(Tlv.find(data, 0x5A))
        for (malformed in listOf(
            byteArrayOf(0x5A, 0x08, 0x41, 0x11), // value runs past the data
            byteArrayOf(0x5A), // no length
            byteArrayOf(0x5A, 0x80.toByte()), // indefinite length
            byteArrayOf(0x5F), // tag cut short
            byteArrayOf(0x5F, 0x81.toByte(), 0x81.toByte(), 0x81.toByte(), 0x01, 0x00), // tag over 4 bytes
        )) {
            assertThrows(IllegalArgumentException::class.java) { Tlv.parse(malformed) }
        }
        reader.stop()
    }
}
