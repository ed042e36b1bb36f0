/*
 * Defines a Compose-style function object that receives a ConstraintLayoutScope, focus requesters,
 * view models, a channel and many MutableState holders, but never keeps or reads any of them.
 * Construction logs a SEVERE message and then throws a RuntimeException, and both invoke overloads
 * do the same. Because the constructor always throws, no caller ends up holding a usable instance.
 * Each failure writes its text to the java.util.logging Logger named "[R8]" before throwing, so
 * the cause appears in the log even if a caller catches and swallows the exception.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.gateway.PaymentViewModel
import java.util.logging.Logger
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

// Stub left by R8 for a removed ConstraintLayout content lambda; every entry point fails.
class AddNewCardLayoutLambda(state: MutableState<*>, ref: Ref<*>, scope: ConstraintLayoutScope, channel: Channel<*>, numberState: MutableState<*>, expiryState: MutableState<*>, paymentViewModel: PaymentViewModel, cardFocus: FocusRequester, model: AddNewCardViewModel, nameFocus: FocusRequester, expiryFocus: FocusRequester, nameState: MutableState<*>, cvvState: MutableState<*>, holderState: MutableState<*>, countryState: MutableState<*>, zipState: MutableState<*>, addressState: MutableState<*>, cityState: MutableState<*>, postalState: MutableState<*>, phoneState: MutableState<*>, emailState: MutableState<*>, checkedState: MutableState<*>, submitFocus: FocusRequester, errorState: MutableState<*>) :
    Lambda<Any?>(0),
    Function2<Any?, Any?, Any?> {
    /**
     * Runs on every construction, after the constructor arguments arrive. None of the parameters
     * is assigned to a property, so nothing from them is left for the invoke methods to use.
     */
    init {
        // The condition is the constant true, so the throw below happens every time the object is
        // constructed.
        if (true) {
            // Logging comes before the throw, so the failure is recorded at SEVERE level even when
            // the exception is caught further up. The logger is looked up by name on each call
            // rather than cached in a field.
            Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1: void <init>(androidx.compose.runtime.MutableState,androidx.compose.ui.node.Ref,androidx.constraintlayout.compose.ConstraintLayoutScope,kotlinx.coroutines.channels.Channel,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,sydavel.sdk.internal.BRSydavelGatewayViewModel,androidx.compose.ui.focus.FocusRequester,sydavel.sdk.internal.ui.AddNewCardViewModel,androidx.compose.ui.focus.FocusRequester,androidx.compose.ui.focus.FocusRequester,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.ui.focus.FocusRequester,androidx.compose.runtime.MutableState)")
            // Throws the same text that was just logged, so a log entry and a stack trace can be
            // matched to each other.
            throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1: void <init>(androidx.compose.runtime.MutableState,androidx.compose.ui.node.Ref,androidx.constraintlayout.compose.ConstraintLayoutScope,kotlinx.coroutines.channels.Channel,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,sydavel.sdk.internal.BRSydavelGatewayViewModel,androidx.compose.ui.focus.FocusRequester,sydavel.sdk.internal.ui.AddNewCardViewModel,androidx.compose.ui.focus.FocusRequester,androidx.compose.ui.focus.FocusRequester,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.ui.focus.FocusRequester,androidx.compose.runtime.MutableState)")
        }
    }

    /**
     * Has the (Composer, Int) shape that Compose content lambdas use, but neither argument is
     * read. The call always logs and throws, and it returns nothing.
     */
    fun invoke(composer: Composer, i: Int) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1: void invoke(androidx.compose.runtime.Composer,int)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1: void invoke(androidx.compose.runtime.Composer,int)")
    }

    /**
     * The generic Function2 entry point with untyped arguments, used when a caller holds the
     * object only as a two-argument function. The arguments are not cast or forwarded, and the
     * call fails the same way as the typed overload.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1: java.lang.Object invoke(java.lang.Object,java.lang.Object)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1: java.lang.Object invoke(java.lang.Object,java.lang.Object)")
    }
}
