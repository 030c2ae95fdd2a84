/*
 * Maps each progress style to the name of its Rive artboard.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

enum class ProgressArtboardType(val artboardName: String) {
    CIRCULAR("Circular"),
    WAVES("Waves"),
}
