/*
 * Marker exception with no message or cause; callers tell it apart by its type.
 */
package uk.co.lorvinix.android.data.database

class NetworkNotAvailableException : Exception()
