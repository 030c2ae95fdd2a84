/*
 * Exception with no message or cause, told apart only by its type.
 */
package uk.co.lorvinix.android.utils.error

class ChangePasswordException: Exception()
