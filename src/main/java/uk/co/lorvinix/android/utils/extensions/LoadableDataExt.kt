/*
 * Applies a transformation to the value held in a MutableStateFlow of Loadable.
 */
package uk.co.lorvinix.android.utils.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import tariff.Loadable

/**
 * A Kotlin-friendly alternative for [Loadable.transform].
 */
fun <T> MutableStateFlow<Loadable<T>>.transform(function: T.() -> T) {
    // update retries the lambda when another writer changes the value concurrently, so function
    // may run more than once.
    update { currentValue -> currentValue.transform(function) }
}
