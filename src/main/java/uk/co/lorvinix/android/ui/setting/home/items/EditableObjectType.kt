/*
 * Lists the two kinds of object an editable name row can refer to.
 */
package uk.co.lorvinix.android.ui.setting.home.items

enum class EditableObjectType {
    Circuit,
    System
}
