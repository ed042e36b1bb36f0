// Stand-in for Google Pay's PayButton view (play-services-wallet, not served here; kept in stubs/),
// with the members the served compose-pay-button calls. A plain coloured bar with a word on it.
package com.google.android.gms.wallet.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class ButtonOptions private constructor(
    val buttonTheme: Int,
    val buttonType: Int,
    val cornerRadius: Int,
    val allowedPaymentMethods: String,
) {
    class Builder internal constructor() {
        private var buttonTheme = 1
        private var buttonType = 1
        private var cornerRadius = 0
        private var allowedPaymentMethods = ""
        fun setButtonTheme(theme: Int) = apply { buttonTheme = theme }
        fun setButtonType(type: Int) = apply { buttonType = type }
        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
        fun setAllowedPaymentMethods(json: String) = apply { allowedPaymentMethods = json }
        fun build() = ButtonOptions(buttonTheme, buttonType, cornerRadius, allowedPaymentMethods)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class PayButton(context: Context) : FrameLayout(context) {
    private val label = TextView(context).apply { gravity = Gravity.CENTER; text = "Google Pay" }

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Theme 1 (dark) is black with white text, any other white with black text. */
    fun initialize(options: ButtonOptions) {
        val dark = options.buttonTheme == 1
        background = GradientDrawable().apply {
            setColor(if (dark) Color.BLACK else Color.WHITE)
            cornerRadius = options.cornerRadius.toFloat()
            setStroke(1, Color.DKGRAY)
        }
        label.setTextColor(if (dark) Color.WHITE else Color.BLACK)
    }
}
