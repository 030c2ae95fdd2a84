package uk.co.lorvinix.android.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListEvent
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListViewModel
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentVisibility
import uk.co.lorvinix.android.ui.setting.documents.list.FileUploadSource
import uk.co.lorvinix.android.ui.shared.media.TakeMediaType

/**
 * §15 documents against the stand-in server, as the system's technician (who sees internal documents too).
 * An upload starts from the Uri the camera, gallery or file picker hands back.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentJobsTest {
    companion object {
        private const val TECHNICIAN = "technician@example.org"

        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val state get() = ControllerSession.server.state()
    private val systemId get() = ControllerSession.system.id()

    private fun documentsScreen(): DocumentListViewModel {
        ControllerSession.signIn()
        state.createAccount(TECHNICIAN, "password123", "T", true)
        state.addMember(systemId, TECHNICIAN, "Technician")
        runBlocking {
            koin.get<UserRepository>().login(TECHNICIAN, "password123")
            koin.get<SystemRepository>().refreshSystemsOnly()
            koin.get<SystemRepository>().setCurrentSelectSystemId(systemId)
        }
        return koin.get<DocumentListViewModel>().also { vm -> documents(vm) }
    }

    private fun documents(vm: DocumentListViewModel, accept: (List<DocumentState>) -> Boolean = { true }) =
        await { (vm.state.value.documents as? Payload.Success)?.data?.takeIf(accept) }

    /** A file the app's FileProvider serves, as a picker's or the camera's content Uri. */
    private fun picked(file: File, bytes: Int): Uri {
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(bytes) { it.toByte() })
        return FileProvider.getUriForFile(context, context.packageName, file)
    }

    private val downloads get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)

    /**
     * One test: FileProvider keeps its roots for the JVM, and each test has other folders.
     */
    @Test
    fun uploadsFromCameraGalleryAndFileThenOpensRenamesPublishesAndDeletes() {
        val vm = documentsScreen()
        val camera = picked(File(context.filesDir, "camera/" + TakeMediaType.PICTURE.templateFileName), 300)
        vm.onEvent(DocumentListEvent.UploadFile(FileUploadSource.CAMERA, camera))
        documents(vm) { it.size == 1 }
        vm.onEvent(DocumentListEvent.UploadFile(FileUploadSource.PICK_PICTURE, picked(File(downloads, "photo.png"), 200)))
        documents(vm) { it.size == 2 }
        vm.onEvent(DocumentListEvent.UploadFile(FileUploadSource.PICK_FILE, picked(File(downloads, "offer.pdf"), 100)))

        val shown = documents(vm) { it.size == 3 }
        // newest first; a camera capture is named by the time it was taken
        assertEquals(listOf("offer.pdf", "photo.png"), shown.take(2).map { it.name })
        assertTrue(shown[2].name, shown[2].name.matches(Regex("\\d+\\.jpg")))
        assertEquals(listOf(100, 200, 300), shown.map { it.size })
        // the technician's uploads are internal
        assertEquals(listOf("${shown[2].name} false 300", "photo.png false 200", "offer.pdf false 100"), state.attachments(systemId))
        val document = shown.first()
        assertEquals(DocumentVisibility.INTERNAL, document.visibility)

        // open: DownloadManager fetches the document's url into Downloads, then a viewer shows the file
        assertEquals(100, URL(document.url).readBytes().size)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewed = FileProvider.getUriForFile(context, context.packageName, File(downloads, "offer.pdf"))
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setDataAndType(viewed, "application/pdf"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } })
        vm.onEvent(DocumentListEvent.OpenDownloadedFile(Uri.fromFile(File(downloads, "offer.pdf")), activity))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(viewed, intent.data)

        vm.onEvent(DocumentListEvent.UpdateDocumentName(document.id, "Offer 2026.pdf"))
        documents(vm) { list -> list.any { it.name == "Offer 2026.pdf" } }
        assertEquals("Offer 2026.pdf false 100", state.attachments(systemId).last())

        vm.onEvent(DocumentListEvent.ChangeVisibilityForDocument(documents(vm).first()))
        documents(vm) { list -> list.first().visibility == DocumentVisibility.EXTERNAL }
        assertEquals("Offer 2026.pdf true 100", state.attachments(systemId).last())

        vm.onEvent(DocumentListEvent.DeleteDocument(document.id))
        documents(vm) { it.size == 2 }
        assertEquals(2, state.attachments(systemId).size)
        assertEquals(null, vm.state.value.networkError)
    }
}
