/*
 * Renders the body of the document list from a DocumentListState. It shows a centred spinner while
 * documents are loading, and a lazy list in every other case. The list groups documents under one
 * heading per entry of getDocumentsByType(). If that grouping is empty, it shows a placeholder
 * with a create action instead. Each row sends its click, options and delete events back to the
 * caller as callbacks carrying its DocumentState, so this composable keeps no state of its own
 * apart from its animations.
 */
package uk.co.lorvinix.android.ui.setting.documents.list.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListState
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentType

@Composable
fun DocumentListContent(
    modifier: Modifier = Modifier,
    state: DocumentListState,
    onDocumentClick: (DocumentState) -> Unit,
    onOptionsClick: (DocumentState) -> Unit,
    onDelete: (DocumentState) -> Unit,
    onCreateDocument: () -> Unit,
) {
    // The spinner appears only for Payload.Loading. The caller's modifier is applied only to this
    // box and not to the list below.
    AnimatedVisibility(
        visible = state.documents is Payload.Loading,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = AppColors.theme_brand_primary)
        }
    }

    // Error is shown through the same list as Success, so what appears depends only on
    // getDocumentsByType(). During a state change both blocks can be visible at once while one fades
    // out and the other fades in.
    AnimatedVisibility(
        visible = state.documents is Payload.Success || state.documents is Payload.Error,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // getDocumentsByType() is called again in the else branch, so it is evaluated twice
            // whenever the list is composed.
            if (state.getDocumentsByType().isEmpty()) {
                item {
                    // fillParentMaxSize sizes the placeholder to the LazyColumn's viewport so it
                    // fills the screen instead of shrinking to its content.
                    DocumentListEmpty(
                        modifier = Modifier.fillParentMaxSize(),
                        onCreateDocument = onCreateDocument
                    )
                }
            } else {
                // Each group adds one heading item and then one item per document. For example,
                // two types with three and one documents produce six items.
                state.getDocumentsByType().forEach { (type, documents) ->
                    item {
                        DocumentListType(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                            type = type
                        )
                    }
                    // Keying rows by document.id keeps each row's swipe state attached to its
                    // document when the list changes. Compose requires keys to be unique, so ids
                    // must not repeat across groups.
                    items(
                        items = documents,
                        key = { document -> document.id },
                        contentType = { null }
                    ) { document ->
                        SwipeableDocumentListItem(
                            modifier = Modifier.fillMaxWidth(),
                            document = document,
                            referenceTime = state.referenceTime ?: ZonedDateTime.now(),
                            onClick = { onDocumentClick(document) },
                            onOptionsClick = { onOptionsClick(document) },
                            onDelete = { onDelete(document) },
                            enabled = state.currentDownloadId == null
                        )
                    }
                }
            }
        }
    }
}
