/*
 * Wraps any Throwable in an InternalException whose cause is classified from the HTTP status, and
 * supplies a generator that turns that cause into error-screen title, description and button text.
 */
package uk.co.lorvinix.android.utils.extensions

import internalexception.ErrorViewData
import internalexception.ExceptionCause
import internalexception.InternalException
import retrofit2.HttpException
import uk.co.lorvinix.android.utils.error.AppExceptionCause

fun generateViewData(exceptionCause: ExceptionCause): ErrorViewData {
    // Causes that are not an AppExceptionCause fall back to the GENERIC texts.
    val appExceptionCause =
        exceptionCause as? AppExceptionCause ?: AppExceptionCause.GENERIC
    return ErrorViewData(
        title = appExceptionCause.titleText,
        description = appExceptionCause.descriptionText,
        buttonLabel = appExceptionCause.buttonText,
    )
}

private fun Throwable.getExceptionCause(): AppExceptionCause {
    return when (this) {
        is HttpException -> when (code()) {
            // Only status 409 maps to a specific cause; any other code or non-HTTP error is
            // GENERIC.
            409 -> AppExceptionCause.HTTP_CONFLICT
            else -> AppExceptionCause.GENERIC
        }

        else -> AppExceptionCause.GENERIC
    }
}

fun Throwable.toInternalException(): InternalException {
    val exception = this
    return InternalException(
        exceptionCause = exception.getExceptionCause(),
        cause = this,
        viewDataGenerator = ::generateViewData,
    )
}
