/*
 * Groups a width, a height and a rotation into one value-compared data class.
 */
package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

data class FrameMetadata(val width: Int, val height: Int, val rotation: Int)
