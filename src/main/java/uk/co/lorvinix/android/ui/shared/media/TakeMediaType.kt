/*
 * Lists the picture and video capture kinds, each paired with a template file name.
 */
package uk.co.lorvinix.android.ui.shared.media

enum class TakeMediaType(
    val templateFileName: String
) {
    PICTURE("camera.jpg"),
    VIDEO("camera.mp4")
}
