/*
 * Marker Throwable with no message or cause, told apart only by type.
 */
package uk.co.lorvinix.android.ui.boiler

class BoilerNotFoundException : Throwable()
