/*
 * Wraps BottomPayButton in a composable invoke that passes on the navigation controller, the
 * payment view model and the add-card form view model, with an empty Modifier.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.gateway.PaymentViewModel

/**
 * Az also Fizetes gomb.
 */
internal class AddNewCardBottomPayContent(
    private val navController: NavHostController,
    private val viewModel: PaymentViewModel,
    private val formViewModel: AddNewCardViewModel,
) {
    @Composable
    fun invoke() {
        BottomPayButton(
            navController = navController,
            viewModel = viewModel,
            addNewCardViewModel = formViewModel,
            modifier = Modifier
        )
    }
}
