/*
 * Compose helpers that open system screens for picking a file, picking gallery media, or capturing
 * a photo or video, and hand back a Uri or null. Each one launches from a LaunchedEffect(Unit), so
 * the request fires once when the composable enters composition and not on every recomposition.
 * The camera variant is a small state machine over hasPermission, showRationale and showSettings.
 * It asks for the permission, shows a rationale dialog after a denial, then opens the app settings
 * and checks again on return. A grant at any step switches it to the capture branch.
 */
package uk.co.lorvinix.android.ui.shared.media

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import java.io.File
import androidx.core.content.FileProvider
import uk.co.lorvinix.android.R

@Composable
fun pickFile(onResult: (Uri?) -> Unit) {
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            onResult(it.data?.data)
        },
    )

    LaunchedEffect(Unit) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // Any MIME type is accepted, and CATEGORY_OPENABLE limits results to documents that
            // can be opened as a stream.
            type = "*/*"
        }
        launcher.launch(intent)
    }
}

@Composable
fun takeMedia(
    type: TakeMediaType,
    onResult: (Uri?) -> Unit
) {
    val context = LocalContext.current
    var hasPermission by remember {
        mutableStateOf(
            context.checkSelfPermission(Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
        )
    }

    var showRationale by remember { mutableStateOf(false) }
    var showSettings by remember { mutableStateOf(false) }

    // The target is files/camera/<templateFileName>, so each capture of the same type overwrites
    // the last file; these lines run on every recomposition, and mkdirs does nothing if the folder
    // exists.
    val folderDirectory = File(context.filesDir, "camera")
    val newFile = File(folderDirectory, type.templateFileName)
    folderDirectory.mkdirs()

    // The authority must match a FileProvider the app declares, so the camera app can write to
    // this content Uri.
    val uri = FileProvider.getUriForFile(context, "uk.co.lorvinix.android", newFile)
    if (hasPermission) {

        // The capture contracts report only a success flag, so the prepared Uri is returned on
        // success and null otherwise; for example, cancelling the camera gives onResult(null).
        val launcher = rememberLauncherForActivityResult(
            contract = when(type) {
                TakeMediaType.PICTURE -> ActivityResultContracts.TakePicture()
                TakeMediaType.VIDEO -> ActivityResultContracts.CaptureVideo()
            },
            onResult = { success ->
                onResult(
                    uri.takeIf { success }
                )
            }
        )
        LaunchedEffect(Unit) { launcher.launch(uri) }

    } else if (showRationale) {

        // Explains the denied permission; closing the dialog leads to the app settings
        AlertDialog(
            onDismissRequest = {
                showRationale = false
                showSettings = true
            },
            buttons = {
                TextButton(
                    onClick = {
                        showRationale = false
                        showSettings = true
                    }
                ) {
                    Text(stringResource(R.string.camera_permission_button))
                }
            },
            title = { Text(stringResource(R.string.camera_permission_title)) },
            text = { Text(stringResource(R.string.camera_permission_message)) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = true
            )
        )

    } else if (showSettings) {

        val launcher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The settings screen returns no useful result, so the permission is checked
                // again. A grant sets hasPermission, and recomposition moves into the capture
                // branch.
                if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    showSettings = false
                    hasPermission = true
                } else {
                    // If the permission is still denied after the settings screen, the flow ends
                    // with null.
                    onResult(null)
                }
            }
        LaunchedEffect(Unit) {
            launcher.launch(Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
            })
        }

    } else {

        val launcher =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted || showSettings) hasPermission = true
                else showRationale = true
            }
        // This runs first when the permission is missing. A denial sets showRationale, which moves
        // composition to the dialog branch and drops this launcher.
        LaunchedEffect(Unit) { launcher.launch(Manifest.permission.CAMERA) }

    }
}

@Composable
fun takeMedia(onResult: (Uri?) -> Unit) {
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            onResult(uri)
        },
    )

    LaunchedEffect(Unit) {
        // The system photo picker returns one image or video and needs no storage permission;
        // cancelling gives a null Uri.
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }
}

/**
 * Label content for an open-settings button, kept as a reusable composable value.
 */
internal val lambda125129734: @Composable () -> Unit = {
    androidx.compose.material3.Text(stringResource(R.string.dialog_open_settings))
}

// Label content of a text button
internal val lambda1037656717: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Text(stringResource(R.string.dialog_ok))
}

/**
 * Title content for a permission dialog.
 */
internal val lambda1073619463: @Composable () -> Unit = {
    androidx.compose.material3.Text(stringResource(R.string.dialog_permission_title))
}
