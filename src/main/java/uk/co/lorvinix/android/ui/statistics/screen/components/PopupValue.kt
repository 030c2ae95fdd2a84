/*
 * Pairs a dot colour with its label for one popup row.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import androidx.compose.ui.graphics.Color
import text.holder.LocalizedText

data class PopupValue(val color: Color, val text: LocalizedText)
