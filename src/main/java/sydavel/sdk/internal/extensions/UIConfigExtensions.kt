package sydavel.sdk.internal.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import sydavel.sdk.internal.models.SydavelGatewayPluginOptionsDomain
import sydavel.sdk.internal.models.DialogButtonType
import sydavel.sdk.internal.models.DomainColors
import sydavel.sdk.internal.models.DomainDialogButton
import sydavel.sdk.internal.models.DomainDialogColors
import sydavel.sdk.internal.models.DomainFundingSourceColors
import sydavel.sdk.internal.models.DomainInputColors
import sydavel.sdk.internal.models.DomainPrimaryButton
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.internal.models.DomainShadow
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors.Companion.getDialogBackgroundColorByType
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors.Companion.getDialogBorderColorByType
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors.Companion.getDialogTitleColorByType
import sydavel.sdk.internal.ui.theme.SydavelFontFamily
import sydavel.sdk.shared.models.SydavelAppearance
import sydavel.sdk.shared.models.SydavelGatewayPluginOptions
import sydavel.sdk.shared.models.Colors
import sydavel.sdk.shared.models.DialogButton
import sydavel.sdk.shared.models.DialogColors
import sydavel.sdk.shared.models.FundingSourceColors
import sydavel.sdk.shared.models.InputColors
import sydavel.sdk.shared.models.PrimaryButton
import sydavel.sdk.shared.models.RenderOptions
import sydavel.sdk.shared.models.Shadow

/**
 * Converts the SDK's public [SydavelGatewayPluginOptions] into the internal
 * [SydavelGatewayPluginOptionsDomain] used by the UI layer.
 */
fun SydavelGatewayPluginOptions.toDomain(): SydavelGatewayPluginOptionsDomain {
    // A null renderOptions stays null here instead of being replaced by defaults; locale is passed
    // through unchanged.
    return SydavelGatewayPluginOptionsDomain(
        renderOptions = renderOptions?.toDomain(),
        locale = locale,
    )
}

/**
 * Converts [RenderOptions] (public SDK type) to [DomainRenderOptions] (internal UI type).
 *
 * Resolves the base color palette from [SydavelAppearance] and uses it as the
 * fallback for all missing color values via [toDomain].
 */
fun RenderOptions.toDomain(): DomainRenderOptions {
    // The palette is chosen once from appearance and passed to every nested conversion, so all
    // fallbacks in one render options object come from the same palette.
    val baseColors = SydavelDefaultColors.getPalette(appearance)
    // An absent colors or primaryButton block becomes the domain default built from the same
    // palette, so the result never holds a null colors or primaryButton.
    return DomainRenderOptions(
        appearance = appearance,
        font = font ?: SydavelFontFamily,
        colors = colors?.toDomain(baseColors) ?: DomainColors.getDefault(baseColors),
        primaryButton = primaryButton?.toDomain(baseColors) ?: DomainPrimaryButton.getDefault(baseColors),
        paymentMethodOrder = paymentMethodOrder,
        hidePoweredByLabel = hidePoweredByLabel
    )
}

/**
 * Converts [Colors] (public SDK type) to [DomainColors] (internal UI type).
 *
 * Any field that is null in the SDK config falls back to the corresponding
 * value from [defaultColors].
 *
 * @param defaultColors - The base color palette to use for fallback values.
 */
fun Colors.toDomain(defaultColors: SydavelDefaultColors): DomainColors {
    // Only null fields take palette values; an absent nested group takes its whole default group
    // rather than a partly filled one.
    return DomainColors(
        background = background ?: defaultColors.surfacePrimary,
        primary = primary ?: defaultColors.borderBrand,
        title = title ?: defaultColors.textInvert,
        subtitle = subtitle ?: defaultColors.textPrimary,
        text = text ?: defaultColors.textPrimary,
        secondaryText = secondaryText ?: defaultColors.textSecondary,
        inputColors = inputColors?.toDomain(defaultColors) ?: DomainInputColors.getDefault(defaultColors),
        fundingSourceColors = fundingSourceColors?.toDomain(defaultColors) ?: DomainFundingSourceColors.getDefault(defaultColors),
        dialogColors = dialogColors?.toDomain(defaultColors) ?: DomainDialogColors.getDefault(defaultColors)
    )
}

/**
 * Converts [InputColors] to [DomainInputColors], using [defaultColors] as fallback.
 */
fun InputColors.toDomain(defaultColors: SydavelDefaultColors): DomainInputColors {
    return DomainInputColors(
        background = background ?: defaultColors.surfaceSecondary,
        border = border ?: defaultColors.borderSecondary,
        borderActive = border ?: defaultColors.borderActive,
        placeholder = placeholder ?: defaultColors.textInactive,
        label = label ?: defaultColors.textPrimary,
        borderError = error ?: defaultColors.borderError,
        textError = error ?: defaultColors.textError,
        link = link ?: defaultColors.textLink1,
        link2 = link ?: defaultColors.textLink2,
    )
}

/**
 * Converts [FundingSourceColors] to [DomainFundingSourceColors], using [defaultColors] as fallback.
 */
fun FundingSourceColors.toDomain(defaultColors: SydavelDefaultColors): DomainFundingSourceColors {
    return DomainFundingSourceColors(
        title = title ?: defaultColors.textPrimary,
        subtitle = subtitle ?: defaultColors.textSecondary,
        background = background ?: defaultColors.surfaceSecondary,
    )
}

/**
 * Converts [DialogColors] to [DomainDialogColors], using [defaultColors] as fallback.
 *
 * Each dialog button (POSITIVE, NEGATIVE, NEUTRAL) is resolved using [toDomain]
 * with its respective [DialogButtonType]; the neutral button is built from the
 * positive button's settings.
 */

fun DialogColors.toDomain(defaultColors: SydavelDefaultColors): DomainDialogColors {
    // When positiveButton is null, both the positive and the neutral button take getDefault for
    // their own type, so they can still differ.
    return DomainDialogColors(
        titleColor = this.titleColor ?: defaultColors.textPrimary,
        messageColor = this.messageColor ?: defaultColors.textPrimary,
        backgroundColor = this.backgroundColor ?: defaultColors.surfaceSecondary,
        positiveButton = this.positiveButton?.toDomain(defaultColors, DialogButtonType.POSITIVE) ?: DomainDialogButton.getDefault(
            defaultColors,
            DialogButtonType.POSITIVE
        ),
        negativeButton = this.negativeButton?.toDomain(defaultColors, DialogButtonType.NEGATIVE) ?: DomainDialogButton.getDefault(
            defaultColors,
            DialogButtonType.NEGATIVE
        ),
        neutralButton = this.positiveButton?.toDomain(defaultColors, DialogButtonType.NEUTRAL) ?: DomainDialogButton.getDefault(
            defaultColors,
            DialogButtonType.NEUTRAL
        ),
    )
}

/**
 * Converts a [DialogButton] to [DomainDialogButton], using button-type-specific
 * defaults from [defaultColors] when values are not explicitly set.
 *
 * @param defaultColors - The base color palette.
 * @param type - Determines which default background, title, and border colors to use.
 */
fun DialogButton.toDomain(defaultColors: SydavelDefaultColors, type: DialogButtonType): DomainDialogButton {
    // Each field falls back independently, so setting only titleColor keeps the type-specific
    // default background and border.
    return DomainDialogButton(
        backgroundColor = this.backgroundColor ?: defaultColors.getDialogBackgroundColorByType(type),
        titleColor = this.titleColor ?: defaultColors.getDialogTitleColorByType(type),
        borderColor = this.borderColor ?: defaultColors.getDialogBorderColorByType(type),
    )
}

/**
 * Converts [PrimaryButton] to [DomainPrimaryButton], using [defaultColors] as fallback.
 *
 * If [backgroundColor] is explicitly set, it is used as a solid gradient (same color twice).
 * Otherwise, the default button gradient from [defaultColors] is used.
 */
fun PrimaryButton.toDomain(defaultColors: SydavelDefaultColors): DomainPrimaryButton {
    // A set backgroundColor becomes a two-stop list of one color, e.g. red gives [red, red], so
    // the background is always a two-entry list; only an unset color uses button to
    // buttonGradient.
    return DomainPrimaryButton(
        titleColor = titleColor ?: defaultColors.textInvert,
        backgroundGradient = backgroundColor?.let { listOf(it, it) } ?: listOf(
            defaultColors.button,
            defaultColors.buttonGradient
        ),
        shadow = shadow?.toDomain() ?: DomainShadow.default,
        font = font ?: SydavelFontFamily
    )
}

/**
 * Converts [Shadow] (public SDK type) to [DomainShadow] (internal UI type).
 * Unset fields fall back to fully transparent black, 4dp vertical offset, 12dp radius, and 25% opacity.
 */
fun Shadow.toDomain(): DomainShadow {
    // The radius is converted to Float before becoming dp, e.g. 8 gives 8.dp; each unset field
    // falls back on its own, so setting only the color keeps the 4dp offset, 12dp radius and 0.25
    // opacity.
    return DomainShadow(
        shadowColor = shadowColor ?: Color.Transparent,
        shadowOffset = shadowOffset ?: DpSize(0.dp, 4.dp),
        shadowRadius = shadowRadius?.toFloat()?.dp ?: 12.dp,
        shadowOpacity = shadowOpacity ?: 0.25f
    )
}
