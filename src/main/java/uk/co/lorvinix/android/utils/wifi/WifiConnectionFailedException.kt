/*
 * Carries no message, cause or data; only its type distinguishes it.
 */
package uk.co.lorvinix.android.utils.wifi

class WifiConnectionFailedException : Exception()
