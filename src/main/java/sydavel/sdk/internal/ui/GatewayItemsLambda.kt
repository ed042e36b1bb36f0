/*
 * Defines a one-argument function object built from a two-argument function and a list. Its
 * constructor and both invoke overloads each log a SEVERE message to the "[R8]" logger and then
 * throw a RuntimeException with the same text. Because construction always fails, neither the
 * function nor the list is ever kept or consulted.
 */
package sydavel.sdk.internal.ui

import java.util.logging.Logger
import kotlin.jvm.internal.Lambda

// Stub left by R8 for a removed itemsIndexed key lambda; every entry point fails.
class GatewayItemsLambda(function: Function2<*, *, *>, list: List<*>) :
    Lambda<Any?>(0),
    Function1<Any?, Any?> {
    /**
     * Runs on every construction. The constant true guard makes the logging and throw
     * unconditional.
     */
    init {
        if (true) {
            Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.ui.GatewayScreenKt\$GatewayScreen\$lambda\$12\$lambda\$11\$lambda\$10\$\$inlined\$itemsIndexed\$default\$1: void <init>(kotlin.jvm.functions.Function2,java.util.List)")
            throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.GatewayScreenKt\$GatewayScreen\$lambda\$12\$lambda\$11\$lambda\$10\$\$inlined\$itemsIndexed\$default\$1: void <init>(kotlin.jvm.functions.Function2,java.util.List)")
        }
    }

    /**
     * Accepts an Int index, the shape of a per-item callback, but ignores it and always throws
     * instead of returning a value.
     */
    fun invoke(i: Int): Any? {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.ui.GatewayScreenKt\$GatewayScreen\$lambda\$12\$lambda\$11\$lambda\$10\$\$inlined\$itemsIndexed\$default\$1: java.lang.Object invoke(int)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.GatewayScreenKt\$GatewayScreen\$lambda\$12\$lambda\$11\$lambda\$10\$\$inlined\$itemsIndexed\$default\$1: java.lang.Object invoke(int)")
    }

    /**
     * The generic Function1 entry point. The argument is not unboxed or passed on, and the call
     * fails exactly like the Int overload.
     */
    override fun invoke(obj: Any?): Any? {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.ui.GatewayScreenKt\$GatewayScreen\$lambda\$12\$lambda\$11\$lambda\$10\$\$inlined\$itemsIndexed\$default\$1: java.lang.Object invoke(java.lang.Object)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.ui.GatewayScreenKt\$GatewayScreen\$lambda\$12\$lambda\$11\$lambda\$10\$\$inlined\$itemsIndexed\$default\$1: java.lang.Object invoke(java.lang.Object)")
    }
}
