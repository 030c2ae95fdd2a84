/*
 * Shortcuts that pass messages and optional throwables to Timber at four levels.
 */
package uk.co.lorvinix.android.utils

import timber.log.Timber

fun logv(message: String) = Timber.v(message)

fun logd(message: String) = Timber.d(message)

fun logw(message: String, throwable: Throwable? = null) = Timber.w(throwable, message)

fun loge(message: String, throwable: Throwable? = null) = Timber.e(throwable, message)

fun loge(throwable: Throwable) = Timber.e(throwable)

/**
 * JvmName avoids a clash with loge(Throwable), which compiles to the same static signature.
 */
@JvmName("logeReceiver")
fun Throwable.loge() = Timber.e(this)
