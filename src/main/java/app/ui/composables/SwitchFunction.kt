/*
 * Adapts a function with no arguments to a one-argument call. Each variant decides whether the
 * argument goes to a helper along with the function or is only type-checked.
 */
package app.ui.composables

import app.arguments.DefaultArgument
import app.callbacks.CallbackArgument
import app.results.DefaultResult
import uk.co.lorvinix.android.ui.add_system.components.invokeOnClick
import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.onSheetCoroutineError
import uk.co.lorvinix.android.ui.shared.MainProgressButton

/**
 * Wraps a function without arguments as a one-argument function; [variant] selects how the
 * argument of [invoke] is used.
 */
class SwitchFunction(
    @JvmField val function: Function0<*>,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {
    /**
     * Variants 0 and 2 pass the function and the argument to a helper. Variant 1 and the fallback
     * cast the argument, failing on a wrong type, then call the function. Only the fallback
     * accepts null.
     */
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> invokeOnClick(function, value as MainProgressButton)
            1 -> {
                value as CallbackArgument
                function.invoke()
            }
            2 -> onSheetCoroutineError(function, value as Throwable)
            else -> {
                value as DefaultArgument?
                function.invoke() as DefaultResult?
            }
        }
    }
}
