/*
 * Converts any Throwable with asRetrofitException and returns the result only when it is a
 * RetrofitException, otherwise null.
 */
@file:JvmName("RetrofitExceptionKt")

package uk.co.lorvinix.android.utils.error

fun Throwable.asApiException(): RetrofitException? = RetrofitException.asRetrofitException(this).let { exception ->
    if (exception is RetrofitException) {
        return exception
    }
    return null
}
