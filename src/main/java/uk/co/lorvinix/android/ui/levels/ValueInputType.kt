/*
 * Lists three input kinds for a value: text, number and password.
 */
package uk.co.lorvinix.android.ui.levels

enum class ValueInputType {
    TEXT,
    NUMBER,
    PASSWORD
}
