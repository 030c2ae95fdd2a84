/*
 * Draws the pink cancel icon through ImageButton and forwards clicks; the default handler does
 * nothing.
 */
package uk.co.lorvinix.android.ui.compose.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.lorvinix.android.R

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) = ImageButton(modifier = modifier, resId = R.drawable.ic_action_cancel_pink, onClick = onClick)
