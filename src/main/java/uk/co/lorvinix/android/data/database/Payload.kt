package uk.co.lorvinix.android.data.database

/**
 * A wrapper class used in the app's domain layer where the result of an operation is modelled
 * as Payload.Loading, Payload.Success or Payload.Error.
 *
 * The purpose of this class is to model the fact operations may be asynchronous and the different
 * states an operation might be in.
 */
sealed class Payload<out R> {

    /**
     * Data may be null, so a Success(null) is still distinct from Error and Loading.
     */
    data class Success<out T>(val data: T?) : Payload<T>()
    data class Error<out T>(val exception: Throwable) : Payload<T>()
    /**
     * As a Payload<Nothing> it fits any Payload<T> through covariance, so one shared instance
     * serves all types.
     */
    object Loading : Payload<Nothing>()

    fun isLoading(): Boolean = this is Loading

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error<*> -> "Error[exception=$exception]"
            is Loading -> "Loading"
        }
    }
}
