package sydavel.sdk.shared.models

import java.io.Serializable

/**
 * Both fields are nullable vars, so callers may change or clear them after construction.
 */
data class SydavelGatewayPluginOptions(
    var renderOptions: RenderOptions?,
    var locale: String?
) : Serializable {
    companion object {
        /**
         * Builds new objects on every call, so changing one result never affects another. Only
         * these values are set: appearance AUTOMATIC, textBasedCreditCardInput false and locale
         * en_US. Every colour, size and shadow value is null, but each nested group is a real
         * instance rather than null. Callers can therefore set a single field without building its
         * parents first.
         */
        fun default(): SydavelGatewayPluginOptions =
            SydavelGatewayPluginOptions(
                renderOptions = RenderOptions(
                    appearance = SydavelAppearance.AUTOMATIC,
                    textBasedCreditCardInput = false,
                    colors = Colors(
                        background = null,
                        primary = null,
                        title = null,
                        subtitle = null,
                        text = null,
                        secondaryText = null,
                        inputColors = InputColors(
                            background = null,
                            backgroundSecondary = null,
                            text = null,
                            maskedText = null,
                            maskedBackground = null,
                            errorText = null,
                            errorBackground = null,
                        ),
                        fundingSourceColors = FundingSourceColors(
                            background = null,
                            backgroundSecondary = null,
                            text = null,
                            secondaryText = null
                        ),
                        dialogColors = DialogColors(
                            background = null,
                            primaryButtonColors = DialogButton(
                                backgroundColor = null,
                                titleColor = null,
                                borderColor = null
                            ),
                            secondaryButtonColors = DialogButton(
                                backgroundColor = null,
                                titleColor = null,
                                borderColor = null
                            )
                        )
                    ),
                    primaryButton = PrimaryButton(
                        backgroundColor = null,
                        titleColor = null,
                        shadow = Shadow(
                            color = null,
                            blurRadius = null,
                            blurOffsetWidth = null,
                            blurOffsetHeight = null,
                            borderRadius = null
                        ),
                        borderColor = null,
                        borderWidth = null
                    )
                ),
                locale = "en_US",
            )
    }
}
