@file:JvmName("PayloadKt")

package uk.co.lorvinix.android.data.database

/**
 * @return The content of [Payload.Success.data] if the given [Payload] instance is of type [Payload.Success]
 */
val <T> Payload<T?>.data: T?
    get(){
        // Both Loading/Error and Success(null) return null here. Check the payload type itself to
        // tell them apart.
        return if (this is Payload.Success<T?>){
            this.data
        } else {
            null
        }
    }

/**
 * The same value as [data], for callers that read it in getter form.
 */
@JvmName("getDataValue")
fun <T> Payload<T?>.getData(): T? = data

/**
 * Returns the content of [Payload.Success.data] if all of the following conditions are fulfilled:
 * -> the [Payload] instance is of type Payload.Success
 * -> [Payload.Success.data] is not null
 * Otherwise, the method returns the given [fallback] value.
 *
 * @param fallback will be returned when the conditions above are not fulfilled
 */
fun <T: Any> Payload<T>.successOr(fallback: T) =
    if (this is Payload.Success && this.data != null) this.data else fallback
