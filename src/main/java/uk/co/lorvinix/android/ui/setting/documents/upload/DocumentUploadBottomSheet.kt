/*
 * Shows a modal bottom sheet with four ways to supply a document: taking a photo, capturing a
 * video, picking media or picking a file. The caller passes one callback per source plus a dismiss
 * callback. The shared BottomSheet supplies the titled container, and each row pairs its source
 * callback with dismissal.
 */
package uk.co.lorvinix.android.ui.setting.documents.upload

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.BottomSheet
import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.BottomSheetActionItem

/**
 * sheetState defaults to a remembered modal sheet state, so callers only pass one when they must
 * drive or observe the sheet themselves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentUploadBottomSheet(
    onTakePicture: () -> Unit,
    onCaptureVideo: () -> Unit,
    onPickMedia: () -> Unit,
    onPickFile: () -> Unit,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState()
) {
    BottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        title = stringResource(R.string.choose_document_source)
    ) {
        // Every action runs its callback and then closes the sheet.
        val photo = stringResource(R.string.take_photo)
        // remember is keyed on both callbacks, so the combined lambda is rebuilt only when either
        // callback instance changes, not on every recomposition.
        BottomSheetActionItem(
            label = photo,
            drawableId = R.drawable.ic_camera_title_color_24,
            onClick = remember(onTakePicture, onDismissRequest) { { onTakePicture(); onDismissRequest() } }
        )
        // Inside each combined lambda the source callback always runs before onDismissRequest.
        val video = stringResource(R.string.capture_video)
        BottomSheetActionItem(
            label = video,
            drawableId = R.drawable.ic_video_title_color_24,
            onClick = remember(onCaptureVideo, onDismissRequest) { { onCaptureVideo(); onDismissRequest() } }
        )
        val media = stringResource(R.string.choose_image)
        BottomSheetActionItem(
            label = media,
            drawableId = R.drawable.ic_photo_title_color_24,
            onClick = remember(onPickMedia, onDismissRequest) { { onPickMedia(); onDismissRequest() } }
        )
        val file = stringResource(R.string.choose_file)
        BottomSheetActionItem(
            label = file,
            drawableId = R.drawable.ic_file_title_color_24,
            onClick = remember(onPickFile, onDismissRequest) { { onPickFile(); onDismissRequest() } }
        )
    }
}
