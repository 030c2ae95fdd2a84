package tariff

/**
 * A value that is being loaded, has loaded, or failed to load.
 */
sealed class Loadable<out T> {

	class Loading<out T> : Loadable<T>() {
		override fun equals(other: Any?): Boolean = other is Loading<*>
		override fun hashCode(): Int = javaClass.hashCode()
		override fun toString(): String = "Loading"
	}

	data class Value<out T>(val value: T) : Loadable<T>()

	data class Failure<out T>(val error: Throwable) : Loadable<T>()

	fun getOrNull(): T? = (this as? Value)?.value

	fun isSuccess(): Boolean = this is Value

	fun isLoading(): Boolean = this is Loading

	/** Loaded means the load has ended, with a value or a failure. */
	fun isLoaded(): Boolean = this !is Loading

	/** Maps the value; loading and failure pass through unchanged. */
	fun <R> map(function: (T) -> R): Loadable<R> = when (this) {
		is Loading -> Loading()
		is Value -> Value(function(value))
		is Failure -> Failure(error)
	}

	fun transform(function: (T) -> @UnsafeVariance T): Loadable<T> = map(function)
}
