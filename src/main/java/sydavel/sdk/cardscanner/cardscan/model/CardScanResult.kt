package sydavel.sdk.cardscanner.cardscan.model

import java.io.Serializable

/**
 * How a scan ended. Serializable so that it can travel in a back-stack entry's SavedStateHandle
 * (and so in its saved Bundle) from the scanner back to the screen that opened it.
 */
sealed class CardScanResult : Serializable {
    data class Completed(val card: ScannedCard) : CardScanResult()

    data object CameraNotSupported : CardScanResult()

    data class Canceled(val reason: CancellationReason) : CardScanResult()
}

/** [pan] holds digits only. */
data class ScannedCard(val pan: String) : Serializable

enum class CancellationReason {
    /** The user left the scanner (system back) without a card read. */
    Closed,

    /** The user refused the camera permission. */
    CameraPermissionDenied,
}
