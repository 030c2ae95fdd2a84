package uk.co.lorvinix.android.ui.setting.documents.list.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.BottomSheet
import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.BottomSheetActionItem
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState

/**
 * Document options bottom sheet with actions: Open, Rename, (Change Visibility), Delete.
 * Every action dismisses the sheet after running its callback.
 *
 * @param document Document state
 * @param onOpen Called when "Open" is tapped
 * @param onRename Called when "Rename" is tapped
 * @param onChangeVisibility Called when visibility change action is tapped
 * @param onDelete Called when "Delete" is tapped
 * @param onDismissRequest Called when the sheet should be dismissed
 * @param sheetController State of the bottom sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentOptionsBottomSheet(
    document: DocumentState,
    onOpen: () -> Unit,
    onRename: () -> Unit,
    onChangeVisibility: () -> Unit,
    onDelete: () -> Unit,
    onDismissRequest: () -> Unit,
    sheetController: SheetState = rememberModalBottomSheetState()
) {
    BottomSheet(
        onDismissRequest,
        sheetController,
        document.name
    ) {
        // Arguments are positional and in a different order from the parameter list; swapping two
        // of the () -> Unit lambdas would still compile but wire the wrong action.
        buildBottomSheetContent(
            onOpen,
            onDismissRequest,
            onRename,
            document,
            onDelete,
            onChangeVisibility
        )
    }
}

/**
 * Items appear in call order: Open, Rename, the visibility item only when state.visibility is
 * non-null, then Delete.
 */
@Composable
private fun buildBottomSheetContent(
    onOpen: () -> Unit,
    onDismissRequest: () -> Unit,
    onRename: () -> Unit,
    state: DocumentState,
    onDelete: () -> Unit,
    onChangeVisibility: () -> Unit
) {
    // Every item runs its action before onDismissRequest, so the action fires while the sheet is
    // still showing.
    BottomSheetActionItem(
        label = stringResource(uk.co.lorvinix.android.R.string.action_open),
        drawableId = uk.co.lorvinix.android.R.drawable.ic_icon_file,
        onClick = {
            onOpen()
            onDismissRequest()
        }
    )
    BottomSheetActionItem(
        label = stringResource(uk.co.lorvinix.android.R.string.action_rename),
        drawableId = uk.co.lorvinix.android.R.drawable.ic_icon_rename,
        onClick = {
            onRename()
            onDismissRequest()
        }
    )

    // Only show visibility action if document has visibility
    state.visibility?.let { visibility ->
        BottomSheetActionItem(
            label = stringResource(visibility.changeStringRes),
            drawableId = visibility.changeIconRes,
            onClick = {
                onChangeVisibility()
                onDismissRequest()
            }
        )
    }

    // Delete stays the last entry whether or not the visibility item is shown.
    BottomSheetActionItem(
        label = stringResource(uk.co.lorvinix.android.R.string.action_delete),
        drawableId = uk.co.lorvinix.android.R.drawable.ic_icon_delete,
        onClick = {
            onDelete()
            onDismissRequest()
        }
    )
}
