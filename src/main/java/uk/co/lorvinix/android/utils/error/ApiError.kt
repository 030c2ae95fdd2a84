/*
 * Abstract base type that RetrofitException asks Moshi to decode error bodies into.
 */
package uk.co.lorvinix.android.utils.error

abstract class ApiError
