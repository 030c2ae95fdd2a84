/*
 * Enumerates the two swipe action anchors, Start and End.
 */
package uk.co.lorvinix.android.ui.shared.swipe

enum class SwipeActionAnchor {
    Start, End
}
