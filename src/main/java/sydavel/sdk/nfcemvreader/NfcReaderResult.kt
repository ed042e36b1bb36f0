package sydavel.sdk.nfcemvreader

/** What one tap of a contactless card gave. */
sealed class NfcReaderResult {
    /** [expiryDate] is in the card form's "MM/YY" format, or null when the card did not give one. */
    data class ResultSuccess(val pan: String, val expiryDate: String?) : NfcReaderResult()

    /** The card was lost, refused a command or held no card number. */
    data object CannotAccessCardData : NfcReaderResult()
}
