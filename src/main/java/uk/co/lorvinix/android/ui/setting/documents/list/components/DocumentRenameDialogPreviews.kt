/*
 * Previews the rename dialog with a fixed name and no-op callbacks, and defines title and message
 * composables for a delete confirmation alert, both read from string resources.
 */
package uk.co.lorvinix.android.ui.setting.documents.list.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.dialog.AlertDialogTitle

@Composable
@Preview
private fun renameDialogPreview() {
    // The empty lambdas mean that dismissing or saving does nothing in the preview.
    DocumentRenameDialog(
        name = "Document name",
        onDismissRequest = {},
        onSave = {}
    )
}

internal val dialogTitle: @Composable () -> Unit = {
    AlertDialogTitle(
        title = stringResource(R.string.are_you_sure)
    )
}

internal val dialogText: @Composable () -> Unit = {
    Text(stringResource(R.string.settings_documents_delete_dialog_alert_message))
}
