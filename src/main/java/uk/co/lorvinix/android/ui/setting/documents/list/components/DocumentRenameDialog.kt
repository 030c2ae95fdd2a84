package uk.co.lorvinix.android.ui.setting.documents.list.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.ui.shared.dialog.AlertDialogCompose
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData

/**
 * Rename dialog showing the current name and a text field for the new one.
 * On confirm, the extension of the current name is appended if the new name does not end with it.
 *
 * @param name Current document name
 * @param onDismissRequest Called when the dialog should be dismissed
 * @param onSave Called with the new name when rename is confirmed with a non-blank name
 */
@Composable
fun DocumentRenameDialog(
    name: String,
    onDismissRequest: () -> Unit,
    onSave: (String) -> Unit
) {
    // Button labels are resolved through the context because DialogButtonData takes plain strings.
    val context = LocalContext.current
    // Starts empty rather than with the current name. rememberSaveable keeps typed text across
    // configuration changes.
    val nameState = rememberSaveable { mutableStateOf("") }

    AlertDialogCompose(
        {
            Text(text = stringResource(uk.co.lorvinix.android.R.string.dialog_rename_title))
        },
        {
            Column {
                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                    textAlign = TextAlign.Center
                )
                TextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(text = stringResource(uk.co.lorvinix.android.R.string.dialog_rename_placeholder))
                    },
                    shape = RoundedCornerShape(10.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
        },
        listOf(
            DialogButtonData.positive(
                title = context.getString(
                    uk.co.lorvinix.android.R.string.dialog_rename_action_rename
                )
            ),
            DialogButtonData.negative(
                title = context.getString(
                    uk.co.lorvinix.android.R.string.dialog_action_cancel
                )
            )
        ),
        { button ->
            if (button.key == DialogButtonData.keyButtonPositive && nameState.value.isNotBlank()) {
                // Keep the original extension when the new name does not already end with it
                val extension = name.substringAfterLast('.', "")
                // For name "report.pdf", input "summary" saves "summary.pdf", and input
                // "summary.pdf" is saved unchanged. Input "a.txt" saves "a.txt.pdf". If the
                // current name has no '.', the extension is "" and the input is saved as typed.
                onSave(
                    if (!nameState.value.endsWith(".$extension") && extension.isNotBlank()) {
                        "${nameState.value}.$extension"
                    } else {
                        nameState.value
                    }
                )
            }
            // Runs for every button, so Cancel, and Rename with a blank or whitespace-only name,
            // close the dialog without calling onSave.
            onDismissRequest()
        }
    )
}
