/*
 * Bundles render options and a locale string into the top-level plugin options, with a companion
 * factory that fills in a complete default tree. Callers can start from default() and overwrite
 * only the fields they need, since every nested group is mutable. Neither field is checked here,
 * so a null renderOptions or any locale string is kept as given.
 */
package sydavel.sdk.shared.models

import java.io.Serializable

/**
 * Because both fields are var, equals and hashCode follow the current contents, so an instance
 * changed after being put in a hash set or used as a map key will no longer be found there. The
 * generated copy() is shallow: a copy shares the same RenderOptions, Colors and button objects, so
 * setting a nested colour through a copy also changes the original. Call default() to get an
 * independent tree.
 */
data class SydavelGatewayPluginOptions(
    var renderOptions: RenderOptions?,
    var locale: String?
) : Serializable {
    /**
     * Holds only the factory, so it is reached as SydavelGatewayPluginOptions.default() without an
     * instance.
     */
    companion object {
        /**
         * Builds new objects on every call, so changing one result never affects another. Only
         * these values are set: appearance AUTOMATIC, hidePoweredByLabel false and locale en_US. Every colour, size and shadow value is null, but each nested group is a real
         * instance rather than null. Callers can therefore set a single field without building its
         * parents first.
         */
        fun default(): SydavelGatewayPluginOptions =
            SydavelGatewayPluginOptions(
                renderOptions = RenderOptions(
                    appearance = SydavelAppearance.AUTOMATIC,
                    font = null,
                    colors = Colors(
                        background = null,
                        primary = null,
                        title = null,
                        subtitle = null,
                        text = null,
                        secondaryText = null,
                        inputColors = InputColors(
                            background = null,
                            border = null,
                            placeholder = null,
                            label = null,
                            error = null,
                            link = null,
                        ),
                        fundingSourceColors = FundingSourceColors(
                            title = null,
                            subtitle = null,
                            background = null
                        ),
                        dialogColors = DialogColors(
                            titleColor = null,
                            messageColor = null,
                            backgroundColor = null,
                            positiveButton = DialogButton(
                                backgroundColor = null,
                                titleColor = null,
                                borderColor = null
                            ),
                            negativeButton = DialogButton(
                                backgroundColor = null,
                                titleColor = null,
                                borderColor = null
                            ),
                            neutralButton = DialogButton(
                                backgroundColor = null,
                                titleColor = null,
                                borderColor = null
                            )
                        )
                    ),
                    primaryButton = PrimaryButton(
                        titleColor = null,
                        backgroundColor = null,
                        shadow = Shadow(
                            shadowColor = null,
                            shadowOffset = null,
                            shadowOpacity = null,
                            shadowRadius = null
                        ),
                        font = null
                    ),
                    paymentMethodOrder = null,
                    hidePoweredByLabel = false
                ),
                locale = "en_US",
            )
    }
}
