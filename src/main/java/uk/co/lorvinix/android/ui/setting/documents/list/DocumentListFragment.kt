/*
 * Shows the document list screen in Compose, uploads documents from the camera, gallery or file
 * picker, and downloads a tapped document through the system DownloadManager, opening it when it
 * finishes. The id of the pending download lives in the view model's state: startDownload sets it,
 * and a broadcast receiver that is registered only between onResume and onPause checks each
 * completion against it, opens the file on success and clears it. Five saveable Boolean flags
 * decide which sheet or media launcher is composed, and each result callback resets its flag
 * before sending an UploadFile event.
 */
package uk.co.lorvinix.android.ui.setting.documents.list

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.setting.documents.upload.DocumentUploadBottomSheet
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.media.TakeMediaType
import uk.co.lorvinix.android.ui.shared.media.pickFile
import uk.co.lorvinix.android.ui.shared.media.takeMedia
import uk.co.lorvinix.android.utils.loge

class DocumentListFragment : BaseFragment() {
    val viewModel: DocumentListViewModel by viewModel()

    /**
     * Resolved on first use and null if the fragment has no context then or the service is not a
     * DownloadManager; in that case the query and enqueue calls below do nothing.
     */
    private val downloadManager: DownloadManager? by lazy {
        context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
    }

    // Opens the downloaded file once the tracked download has finished
    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast with no id gets -1, and broadcasts for downloads this screen did not
            // start are ignored because only the tracked id passes the check below.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val currentDownloadId = viewModel.state.value.currentDownloadId
            if (currentDownloadId != null && currentDownloadId == id) {
                // Fetch localUri via cursor
                val query = DownloadManager.Query().setFilterById(id)
                // use closes the cursor even if reading a column throws.
                downloadManager?.query(query)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // A null local URI means nothing is opened, though the tracked id is
                            // still cleared below.
                            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                ?.let { viewModel.onEvent(DocumentListEvent.OpenDownloadedFile(Uri.parse(it), requireActivity())) }
                        }
                    }
                }
                // Cleared on success, failure or an empty cursor alike, so a repeated broadcast
                // for the same id cannot open the file a second time.
                viewModel.onEvent(DocumentListEvent.SetCurrentDownloadId(null))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MyComfortTheme {
                    this@DocumentListFragment.composeScreen()
                }
            }
        }

    /**
     * Paired with onResume so the receiver is never unregistered without having been registered; a
     * download that finishes while paused is not seen here and its id stays in state.
     */
    override fun onPause() {
        super.onPause()
        unregisterDownloadReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerDownloadReceiver()
    }

    private fun registerDownloadReceiver() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Exported because the completion broadcast is sent by the system download service, not by
        // this app.
        ContextCompat.registerReceiver(requireContext(), onDownloadComplete, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    private fun unregisterDownloadReceiver() {
        requireContext().unregisterReceiver(onDownloadComplete)
    }

    /**
     * A new download overwrites the tracked id, so only the most recent request is opened on
     * completion. If downloadManager is null, a null id is stored and tracking stops; any
     * exception from building or enqueuing the request is logged and the state is left as it was.
     */
    private fun startDownload(url: String, fileName: String) {
        runCatching {
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
            val id = downloadManager?.enqueue(request)
            viewModel.onEvent(DocumentListEvent.SetCurrentDownloadId(id))
        }.onFailure { Throwable -> loge("Error starting download", Throwable) }
    }

    /**
     * rememberSaveable keeps each flag across configuration changes, so an open sheet or pending
     * launcher is composed again after rotation.
     */
    @Composable
    private fun createSheetFlag() = rememberSaveable { mutableStateOf(false) }

    @Composable
    private fun createPictureFlag() = rememberSaveable { mutableStateOf(false) }

    @Composable
    private fun createVideoFlag() = rememberSaveable { mutableStateOf(false) }

    @Composable
    private fun createPickPictureFlag() = rememberSaveable { mutableStateOf(false) }

    @Composable
    private fun createPickFileFlag() = rememberSaveable { mutableStateOf(false) }

    /**
     * The flag is reset first so the launcher leaves the composition even when the user cancels
     * and uri is null.
     */
    private fun onFilePicked(flag: MutableState<Boolean>, uri: Uri?) {
        flag.value = false
        uri?.let { viewModel.onEvent(DocumentListEvent.UploadFile(FileUploadSource.PICK_FILE, it)) }
            ?: run { loge("error: did not pick a file") }
    }

    private fun onPicturePicked(flag: MutableState<Boolean>, uri: Uri?) {
        flag.value = false
        uri?.let { viewModel.onEvent(DocumentListEvent.UploadFile(FileUploadSource.PICK_PICTURE, it)) }
            ?: run { loge("error: did not pick a picture") }
    }

    /**
     * Video and picture capture both report CAMERA as the upload source.
     */
    private fun onVideoCaptured(flag: MutableState<Boolean>, uri: Uri?) {
        flag.value = false
        uri?.let { viewModel.onEvent(DocumentListEvent.UploadFile(FileUploadSource.CAMERA, it)) }
            ?: run { loge("error: did not take video") }
    }

    private fun onPictureCaptured(flag: MutableState<Boolean>, uri: Uri?) {
        flag.value = false
        uri?.let { viewModel.onEvent(DocumentListEvent.UploadFile(FileUploadSource.CAMERA, it)) }
            ?: run { loge("error: did not take picture") }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun composeScreen() {
        val stateFlow = viewModel.state.collectAsStateWithLifecycle()
        val ctx = LocalContext.current
        val isVisibleShowSheet = createSheetFlag()
        val isTakePicture = createPictureFlag()
        val isTakeVideo = createVideoFlag()
        val isPickPicture = createPickPictureFlag()
        val isPickFile = createPickFileFlag()

        // Show a generic error dialog when a network error occurs
        LaunchedEffect(stateFlow.value.networkError) {
            // The effect restarts only when the error value changes; confirming the dialog sends
            // UploadErrorConfirmed so the view model can clear it.
            if (stateFlow.value.networkError != null) {
                DialogFragment.show(this@DocumentListFragment, DialogData.genericError(ctx)) { _ ->
                    viewModel.onEvent(DocumentListEvent.UploadErrorConfirmed)
                }
            }
        }

        // Tapping a document downloads it into the public Downloads folder under the document's
        // name.
        DocumentListScreen(
            state = stateFlow.value,
            onEvent = viewModel::onEvent,
            onCreateDocument = { isVisibleShowSheet.value = true },
            onOpenDocument = { startDownload(it.url, it.name) },
            onExit = { navController?.navigateUp() }
        )

        // The sheet only raises flags; it stays open until its dismiss request clears
        // isVisibleShowSheet.
        if (isVisibleShowSheet.value) {
            DocumentUploadBottomSheet(
                onTakePicture = { isTakePicture.value = true },
                onCaptureVideo = { isTakeVideo.value = true },
                onPickMedia = { isPickPicture.value = true },
                onPickFile = { isPickFile.value = true },
                onDismissRequest = { isVisibleShowSheet.value = false }
            )
        }

        // The else-if chain composes at most one launcher at a time, in the order picture, video,
        // gallery pick, file pick, so a lower flag waits until every higher one has been reset.
        if (isTakePicture.value) takeMedia(TakeMediaType.PICTURE) { uri -> onPictureCaptured(isTakePicture, uri) }
        else if (isTakeVideo.value) takeMedia(TakeMediaType.VIDEO) { uri -> onVideoCaptured(isTakeVideo, uri) }
        else if (isPickPicture.value) takeMedia { uri -> onPicturePicked(isPickPicture, uri) }
        else if (isPickFile.value) pickFile { uri -> onFilePicked(isPickFile, uri) }
    }
}
