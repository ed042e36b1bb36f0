/*
 * Declares a zero-argument function object whose init block logs a SEVERE record and then throws a
 * RuntimeException, so construction never finishes and the four constructor arguments are dropped.
 * Lambda(0) sets the arity to 0, which matches the Function0 interface the class implements. Both
 * invoke variants repeat the same log-then-throw pattern with their own signature text, one
 * returning nothing and one typed Any?.
 */
package ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import java.util.logging.Logger
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

// Stub left by code shrinking: construction and both invoke forms log and fail.
class AddNewCardScreenConstraintLayoutLambda(
  scope: ConstraintLayoutScope,
  state: MutableState<*>,
  otherState: MutableState<*>,
  channel: Channel<*>
) : Lambda<Any?>(0), Function0<Any?> {
  /**
   * The constructor parameters are not declared as properties, so none of the scope, the two
   * states or the channel is stored; init runs and throws before any of them could be used.
   */
  init {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1\$1: void <init>(androidx.constraintlayout.compose.ConstraintLayoutScope,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,kotlinx.coroutines.channels.Channel)")
    throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1\$1: void <init>(androidx.constraintlayout.compose.ConstraintLayoutScope,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,kotlinx.coroutines.channels.Channel)")
  }

  /**
   * Has no return value and ends by throwing, so callers cannot get a Unit result from it.
   */
  fun invokeUnit() {
    Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1\$1: void invoke()")
    throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1\$1: void invoke()")
  }

  /**
   * Overrides Function0.invoke; although it is typed Any?, it exits only by throwing, so no value
   * ever reaches the caller.
   */
  override fun invoke(): Any? {
    Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1\$1: java.lang.Object invoke()")
    throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.AddNewCardScreenKt\$AddNewCardScreen\$11\$invoke\$lambda\$21\$lambda\$20\$lambda\$19\$\$inlined\$ConstraintLayout\$1\$1: java.lang.Object invoke()")
  }
}
