package sydavel.sdk.shared

/**
 * Single-method callback where each event arrives as a plain string.
 */
interface SDKClientEventListener {

    /**
     * Receives an SDK client event.
     *
     * @param event the event
     */
    fun onEvent(event: String)
}
