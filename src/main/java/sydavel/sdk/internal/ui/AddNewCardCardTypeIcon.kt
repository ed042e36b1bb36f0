/*
 * Draws an icon for the card type found from the raw card number being entered. Nothing is drawn
 * until the number has at least four characters, or when the found type has no icon for the
 * current theme.
 */
package sydavel.sdk.internal.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import sydavel.sdk.internal.threedsmanager.utils.BankCardType
import app.gateway.PaymentViewModel

/** A kartyaszam szerinti kartyatipus ikon. */
internal class AddNewCardCardTypeIcon(
    private val viewModel: PaymentViewModel,
    private val rawCardNumber: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Below four characters no type lookup is done. For example "411" shows no icon, while
        // "4111" is passed whole to BankCardType.valueOfByCardNumber.
        if (rawCardNumber.value.length >= 4) {
            val bankCardType = BankCardType.valueOfByCardNumber(rawCardNumber.value)
            // The view model decides dark mode from the system theme flag. Its answer picks the
            // dark or light icon resource, and that resource may be null.
            val iconRes = if (viewModel.isCurrentlyDarkMode(isSystemInDarkTheme())) bankCardType.iconDark
            else bankCardType.iconLight
            iconRes?.let {
                Box(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(bankCardType.iconSize),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = "CardType",
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}
