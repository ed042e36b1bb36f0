// Plain stand-in for the 3DS SDK, which is not served here; kept in stubs/.
package com.nsoftware.ipworks3ds.sdk

private val HEX_COLOR = Regex("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})")

private fun checkColor(color: String?): String? =
    color.also { require(it == null || HEX_COLOR.matches(it)) { "Not a #RRGGBB or #AARRGGBB colour: $it" } }

/** Colours of the challenge screen's toolbar, as "#RRGGBB" or "#AARRGGBB". */
class ToolbarCustomization {
    var backgroundColor: String? = null
        set(value) { field = checkColor(value) }
    var textColor: String? = null
        set(value) { field = checkColor(value) }
}

/** Colours of one kind of challenge screen button, as "#RRGGBB" or "#AARRGGBB". */
class ButtonCustomization {
    var backgroundColor: String? = null
        set(value) { field = checkColor(value) }
    var textColor: String? = null
        set(value) { field = checkColor(value) }
}

enum class ButtonType { SUBMIT, CONTINUE, NEXT, CANCEL, RESEND }

class UiCustomization {
    var toolbarCustomization: ToolbarCustomization? = null
    internal val buttonCustomizations = mutableMapOf<ButtonType, ButtonCustomization>()

    fun setButtonCustomization(buttonCustomization: ButtonCustomization, buttonType: ButtonType) {
        buttonCustomizations[buttonType] = buttonCustomization
    }
}
