/*
 * Shows a modal bottom sheet with a white container and no drag handle, holding a centred title
 * header with a close button, then the caller's action items between fixed spacers. The close
 * button first animates the sheet hidden in a coroutine and only then calls onDismissRequest, so
 * the caller's dismissal logic runs after the hide ends. Dismissals that ModalBottomSheet handles
 * itself call onDismissRequest directly.
 */
package uk.co.lorvinix.android.ui.setting.documents.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.elements.CloseButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("functionName")
fun BottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    title: String,
    windowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    actionItems: @Composable ColumnScope.() -> Unit
) {
    // The scope is tied to this composition, so a running hide is cancelled if the sheet leaves
    // composition.
    val scope = rememberCoroutineScope()

    ModalBottomSheet(
        modifier = Modifier,
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = colorResource(R.color.white),
        // No drag handle is shown
        dragHandle = {},
        contentWindowInsets = windowInsets
    ) {
        BottomSheetHeader(
            modifier = Modifier.padding(top = 16.dp),
            title = title,
            onClose = {
                scope
                    .launch {
                        sheetState.hide()
                    }
                    .invokeOnCompletion {
                        onDismissRequest()
                    }
            }
        )

        Spacer(
            modifier = Modifier.height(32.dp)
        )

        // The items run in ModalBottomSheet's ColumnScope, so they stack vertically below the
        // header.
        actionItems()

        Spacer(
            modifier = Modifier.height(48.dp)
        )
    }
}

@Composable
@Suppress("functionName")
fun BottomSheetHeader(
    modifier: Modifier = Modifier,
    title: String,
    onClose: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ) {
        // The 48dp padding on both sides keeps the centred title clear of the close button at the
        // end edge while staying centred.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 48.dp),
            color = colorResource(R.color.theme_text_primary),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.sp
        )

        // The button is laid over the same Box as the title, aligned to the end and vertically
        // centred against it.
        CloseButton(
            Modifier.align(Alignment.CenterEnd),
            onClose
        )
    }
}
