/*
 * Renders a document list with pull-to-refresh, a per-document options sheet, a delete
 * confirmation, a rename dialog and a loading dialog. Most user actions become DocumentListEvent
 * values passed to onEvent. The options sheet and rename dialog are shown only while the matching
 * state fields are non-null, so they are closed by sending the same event with null. The pending
 * delete works differently: its id lives in saveable local state, can be set from either the list
 * or the sheet, and is cleared when the confirmation dialog reports any button.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.setting.base_settings.PullToRefresh
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentListContent
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentOptionsBottomSheet
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentRenameDialog
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.AlertDialogCompose
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ShowDialog

/**
 * Stateless apart from the pending-delete id: every other overlay is driven by the state argument,
 * so the caller's handler of onEvent decides when the sheet, rename dialog and loading dialog
 * appear or go away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentListScreen(
    modifier: Modifier = Modifier,
    state: DocumentListState,
    onEvent: (DocumentListEvent) -> Unit,
    onCreateDocument: () -> Unit,
    onOpenDocument: (DocumentState) -> Unit,
    onExit: () -> Unit
) {
    val context = LocalContext.current
    // This one MutableState is shared by the list's delete action, the sheet's delete action and
    // the confirmation dialog below, which reads and clears it.
    val selectedDocumentId = rememberSelectedDocumentId()

    Scaffold(
        modifier = modifier,
        topBar = {
            AndroidView(
                factory = { ctx -> createToolbar(onExit, onCreateDocument, ctx) },
                modifier = Modifier.fillMaxWidth()
            )
        },
        backgroundColor = Color.White,
        contentColor = AppColors.theme_brand_primary
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            PullToRefresh(
                modifier = Modifier.fillMaxSize(),
                onRefresh = { requestDocumentRefresh(onEvent) }
            ) {
                DocumentListContent(
                    state = state,
                    onDocumentClick = onOpenDocument,
                    onOptionsClick = { document ->
                        selectDocumentForOptions(onEvent, document)
                    },
                    onDelete = { document ->
                        selectDocumentForDelete(selectedDocumentId, document)
                    },
                    onCreateDocument = onCreateDocument
                )
            }
        }
    }

    // Copied to a local so the null check smart-casts. A state property cannot be smart-cast
    // directly.
    val document = state.activeDocumentForOptions
    if (document != null) {
        DocumentOptionsBottomSheet(
            document = document,
            onRename = { requestRenameDocument(onEvent, document) },
            onOpen = { notifyDocumentSelected(onOpenDocument, document) },
            onChangeVisibility = { changeDocumentVisibility(onEvent, document) },
            onDelete = { requestDocumentDelete(selectedDocumentId, document) },
            onDismissRequest = { dismissDocumentOptions(onEvent) }
        )
    }

    // The confirmation stays in composition as long as an id is pending. The id captured here is
    // the one sent for deletion if the user confirms.
    selectedDocumentId.value?.let { documentId ->
        AlertDialogCompose(
            data = DialogData.documentDelete(context),
            onAction = { button ->
                confirmDocumentDelete(
                    onEvent = onEvent,
                    documentId = documentId,
                    selectedDocumentId = selectedDocumentId,
                    button = button
                )
            }
        )
    }

    // Same local-copy pattern as the options sheet. The dialog is seeded with the document's
    // current name.
    val documentForRename = state.activeDocumentForRename
    if (documentForRename != null) {
        DocumentRenameDialog(
            name = documentForRename.name,
            onDismissRequest = {
                clearRenameDocument(onEvent)
            },
            onSave = { newName ->
                submitDocumentRename(onEvent, documentForRename, newName)
            }
        )
    }

    // The loading dialog shows if either condition holds. For example, uploading false with a
    // non-null currentDownloadId still shows it.
    if (state.uploading || state.currentDownloadId != null) {
        ShowDialog(true) { activity -> showLoadingDialog(context, activity) }
    }
}

// Id of the document awaiting delete confirmation; kept across configuration changes.
@Composable
private fun rememberSelectedDocumentId() = rememberSaveable { mutableStateOf<String?>(null) }

/**
 * Builds the classic-view toolbar. The navigation icon exits the screen and the action icon starts
 * document creation.
 */
private fun createToolbar(
    onExit: () -> Unit,
    onCreateDocument: () -> Unit,
    ctx: Context
) = MainToolbar(ctx).apply {
    setTitle(R.string.common_documents)
    setActionIcon(R.drawable.ic_add_custom)
    setOptionalNavigationIcon(R.drawable.ic_arrow_back)
    setOnNavButtonClickListener(onExit)
    setOnActionButtonClickListener(onCreateDocument)
}

/**
 * Fired by a pull gesture. The list only reflects fresh data once the caller's state changes.
 */
fun requestDocumentRefresh(onEvent: (DocumentListEvent) -> Unit) {
    onEvent(DocumentListEvent.RefreshDocuments)
}

fun selectDocumentForOptions(
    onEvent: (DocumentListEvent) -> Unit,
    document: DocumentState
) {
    // A non-null document here makes the options sheet appear on the next state update.
    onEvent(DocumentListEvent.SetActiveDocumentForOptions(document))
}

fun dismissDocumentOptions(onEvent: (DocumentListEvent) -> Unit) {
    // Sending null is how the options sheet is closed.
    onEvent(DocumentListEvent.SetActiveDocumentForOptions(null))
}

private fun notifyDocumentSelected(
    onOpenDocument: (DocumentState) -> Unit,
    document: DocumentState
) {
    onOpenDocument(document)
}

private fun requestDocumentDelete(
    selectedDocumentId: MutableState<String?>,
    document: DocumentState
) {
    // Does not delete anything. It only records the id so the confirmation dialog shows.
    selectedDocumentId.value = document.id
}

fun selectDocumentForDelete(
    selectedDocumentId: MutableState<String?>,
    document: DocumentState
) {
    // Does the same as requestDocumentDelete, so deleting from the list or from the sheet leads to
    // the same confirmation.
    selectedDocumentId.value = document.id
}

private fun confirmDocumentDelete(
    onEvent: (DocumentListEvent) -> Unit,
    documentId: String,
    selectedDocumentId: MutableState<String?>,
    button: DialogButtonData
) {
    // Only the positive button emits the delete. Any other key just closes the dialog.
    if (button.key == DialogButtonData.keyButtonPositive) {
        onEvent(DocumentListEvent.DeleteDocument(documentId))
    }
    // Cleared for every button so the dialog leaves composition whether or not the delete was
    // confirmed.
    selectedDocumentId.value = null
}

private fun requestRenameDocument(
    onEvent: (DocumentListEvent) -> Unit,
    documentState: DocumentState
) {
    onEvent(DocumentListEvent.SetActiveDocumentForRename(documentState))
}

fun clearRenameDocument(onEvent: (DocumentListEvent) -> Unit) {
    // Sending null is how the rename dialog is closed.
    onEvent(DocumentListEvent.SetActiveDocumentForRename(null))
}

private fun submitDocumentRename(
    onEvent: (DocumentListEvent) -> Unit,
    documentState: DocumentState,
    newName: String
) {
    // Only the id and the new text are sent. The old name in documentState is not included.
    onEvent(DocumentListEvent.UpdateDocumentName(documentState.id, newName))
}

/**
 * The wait message is resolved from context and passed to LoadingDialogFragment.show on the given
 * activity, and the resulting fragment is returned.
 */
fun showLoadingDialog(context: Context, activity: AppCompatActivity): DialogFragment {
    return LoadingDialogFragment.show(
        activity,
        context.getString(R.string.dialog_wait_text)
    )
}

private fun changeDocumentVisibility(
    onEvent: (DocumentListEvent) -> Unit,
    documentState: DocumentState
) {
    // Passes the whole document state. What the visibility toggles to is decided by the event's
    // handler.
    onEvent(DocumentListEvent.ChangeVisibilityForDocument(documentState))
}
