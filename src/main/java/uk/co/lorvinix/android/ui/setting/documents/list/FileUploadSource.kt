/*
 * Names the three sources an upload can be started from.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

enum class FileUploadSource {
    CAMERA,
    PICK_PICTURE,
    PICK_FILE
}
