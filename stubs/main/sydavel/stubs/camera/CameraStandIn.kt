// Stand-in for the device camera with its on-device text recognition (a camera preview feeding an
// OCR engine: no camera, CameraX or ML Kit is available here; kept in stubs/). It "sees" only what a
// test shows it: show(text) hands the text to whoever has the camera open, as a recogniser would
// hand over each frame's text.
package sydavel.stubs.camera

import android.os.Handler
import android.os.Looper

object CameraStandIn {

    @Volatile
    private var listener: ((String) -> Unit)? = null

    val isOpen: Boolean
        get() = listener != null

    /** Starts the camera; [onText] then gets the text of each frame, on the main thread. */
    fun open(onText: (String) -> Unit) {
        listener = onText
    }

    fun close() {
        listener = null
    }

    /**
     * Called by tests: the camera sees [text]. Delivered at once when called on the main thread (a
     * Robolectric test's own thread), else posted to it; dropped when the camera is not open.
     */
    fun show(text: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener?.invoke(text)
        } else {
            Handler(Looper.getMainLooper()).post { listener?.invoke(text) }
        }
    }
}
