/*
 * Uploads and manages a system's documents as a technician in Robolectric. Each test seeds the
 * server with an owner, a system, and a technician who is a member of that system and of an
 * organisation, then opens the Documents screen through SettingsTab. The document picker, camera,
 * photo picker, DownloadManager and PDF viewer are played with Robolectric shadows: the test takes
 * each intent the app starts and hands back a result or a broadcast. Compose rows are found and
 * clicked through semantics nodes. Each state.attachments entry is read as the name, a visibility
 * flag and the size in bytes.
 */
package uk.co.lorvinix.android.ui.setting

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.clickCompose
import uk.co.lorvinix.android.AppStart.composeNodes
import uk.co.lorvinix.android.AppStart.composeTexts
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.AppStart.settle
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R

/** Documents from the start: a technician of an organisation, on the system's Documents screen. */
@RunWith(RobolectricTestRunner::class)
class DocumentJobsTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val state get() = AppStart.server.state()
    /**
     * Files written here can be served through FileProvider under the package name authority, as
     * the picker results and the opened download are.
     */
    private val downloads get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)

    /** Picks a file as the system's document picker hands it back. */
    private fun pickFile(activity: MainActivity, name: String, bytes: Int) {
        // the toolbar's add button
        AppStart.await { AppStart.windows().firstNotNullOfOrNull { root ->
            ArrayList<View>().also { root.findViewsWithText(it, "toolbarEndNavigationIcon", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
                .firstOrNull { it.isShown } } }.performClick()
        // The half-second settle lets the upload sheet open before its Choose file entry is
        // clicked.
        settle(500)
        clickCompose(context.getString(R.string.choose_file))
        // The request the app started for a result is the picker intent that the result below must
        // answer.
        val picker = AppStart.await { shadowOf(activity).nextStartedActivityForResult }
        // Pops every other queued start, so later reads of nextStartedActivity, such as the viewer
        // check, see only new ones.
        while (shadowOf(activity).nextStartedActivity != null) continue
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Writes bytes 0, 1, 2 and so on, so the file's size equals bytes; 100 here becomes the
        // 100 in the attachment entry.
        val file = File(downloads, name).also { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(bytes) { i -> i.toByte() }) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(context, context.packageName, file)))
        // The upload is done once its name is listed on screen.
        AppStart.await { name.takeIf { it in composeTexts() } }
    }

    /** The options of a listed document (its row's ⋮ button). */
    private fun options(name: String) {
        // The row is the first semantics node whose text includes the name.
        val row = composeNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true }
        // The row's first clickable child is its options button, and its OnClick action is invoked
        // directly.
        row.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        settle(500)
    }

    @Test
    fun aTechnicianUploadsOpensRenamesPublishesAndDeletesDocuments() {
        // one external storage, as on a device: DownloadManager's public Download folder is the one FileProvider serves
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        state.createAccount("owner@example.org", "password123", "O", true)
        val system = state.createSystem("owner@example.org", "House", "Vienna")
        state.createAccount("tech@example.org", "password123", "T", true)
        state.addMember(system.id(), "tech@example.org", "Technician")
        state.joinOrganization("tech@example.org", "org-1", "Heating Ltd", "technician")

        val activity = SettingsTab.open("tech@example.org", "House")
        SettingsTab.tap(activity, R.id.itemDocuments)
        eventually(R.id.settingsDocumentsFragment) { AppStart.destination(activity) }

        pickFile(activity, "offer.pdf", 100)
        pickFile(activity, "plan.pdf", 200)
        // the technician's uploads are internal
        assertEquals(listOf("offer.pdf false 100", "plan.pdf false 200"), state.attachments(system.id()))

        // open: the device's DownloadManager fetches it into Downloads, then a viewer shows it
        options("offer.pdf")
        clickCompose(context.getString(R.string.action_open))
        val downloadManager = shadowOf(context.getSystemService(DownloadManager::class.java))
        // Ids 0 to 3 are scanned, and the first request queued in the shadow DownloadManager is
        // taken.
        val request = AppStart.await { (0L..3L).firstNotNullOfOrNull { downloadManager.getRequest(it) } }
        val saved = File(shadowOf(request).destination.path!!).also { it.parentFile!!.mkdirs() }
        // The test does the download itself, writing the bytes from the request's server URL to
        // its destination and then marking it successful.
        saved.writeBytes(URL(shadowOf(request).uri.toString()).readBytes())
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        // A viewer is registered for viewing that PDF content URI so the app's view intent can
        // resolve.
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(context, context.packageName, saved), "application/pdf"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } })
        // The completion broadcast carries the request's id, which leads the app to start the
        // viewer.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(request).id))
        val viewer = AppStart.await { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // The viewer's URI reads back the 100 uploaded bytes.
        assertEquals(100, context.contentResolver.openInputStream(viewer.data!!)!!.readBytes().size)

        options("offer.pdf")
        clickCompose(context.getString(R.string.action_rename))
        // The rename dialog's field is the first node with a SetText action, and the name is set
        // through that action.
        AppStart.await { composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Offer 2026"))
        settle(300)
        AppStart.clickText(context.getString(R.string.dialog_rename_action_rename))
        // The name is typed without an extension, and the list shows it with .pdf added.
        AppStart.await { "Offer 2026.pdf".takeIf { it in composeTexts() } }
        assertEquals("Offer 2026.pdf false 100", state.attachments(system.id()).first())

        options("Offer 2026.pdf")
        // Choosing the change from INTERNAL flips the entry's flag from false to true.
        clickCompose(context.getString(uk.co.lorvinix.android.ui.setting.documents.list.DocumentVisibility.INTERNAL.changeStringRes))
        eventually("Offer 2026.pdf true 100") { state.attachments(system.id()).first() }

        options("plan.pdf")
        clickCompose(context.getString(R.string.action_delete))
        // the confirmation's Delete (its Cancel reads "… delete document cancel")
        val delete = context.getString(R.string.generic_delete)
        // The last view whose whole text equals the Delete label is the one clicked.
        AppStart.await { AppStart.viewsWithText(delete).lastOrNull { (it as TextView).text.toString() == delete } }.performClick()
        eventually(listOf("Offer 2026.pdf true 100")) { state.attachments(system.id()) }
        // The deleted document also leaves the screen.
        eventually(false) { "plan.pdf" in composeTexts() }
    }

    /** The upload sheet's camera and gallery: a photo the phone's camera takes and a picture picked from its photos become documents. */
    @Test
    fun aTechnicianUploadsAPhotoAndAPictureFromTheGallery() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        state.createAccount("barn@example.org", "password123", "B", true)
        val system = state.createSystem("barn@example.org", "Barn", "Graz")
        state.createAccount("cam@example.org", "password123", "C", true)
        state.addMember(system.id(), "cam@example.org", "Technician")
        state.joinOrganization("cam@example.org", "org-2", "Heating Ltd", "technician")
        // the phone allowed the app its camera before
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        val activity = SettingsTab.open("cam@example.org", "Barn")
        SettingsTab.tap(activity, R.id.itemDocuments)
        eventually(R.id.settingsDocumentsFragment) { AppStart.destination(activity) }

        // Each pass reopens the upload sheet through the toolbar button, then chooses the camera
        // or the gallery.
        for (source in listOf(R.string.take_photo, R.string.choose_image)) {
            AppStart.await { AppStart.windows().firstNotNullOfOrNull { root ->
                ArrayList<View>().also { root.findViewsWithText(it, "toolbarEndNavigationIcon", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
                    .firstOrNull { it.isShown } } }.performClick()
            settle(500)
            clickCompose(context.getString(source))
            val app = AppStart.await { shadowOf(activity).nextStartedActivityForResult }
            while (shadowOf(activity).nextStartedActivity != null) continue
            // The camera returns an empty intent; only the gallery sets a URI on the result.
            val result = Intent()
            if (source == R.string.take_photo) {
                // the camera app writes its photo where the app asked
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, app.intent.action)
                // The app names the output URI, and the photo is written there.
                val output = app.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
                // 300 zero bytes, the size that appears in the photo's attachment entry.
                context.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(300)) }
            } else {
                // the phone's photo picker hands back the picture chosen
                val picture = File(downloads, "boiler.jpg").also { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(200)) }
                result.setData(FileProvider.getUriForFile(context, context.packageName, picture))
            }
            // Both sources are answered with RESULT_OK on the same intent they started.
            shadowOf(activity).receiveResult(app.intent, Activity.RESULT_OK, result)
            settle()
        }
        // the photo is named by the time it was taken
        eventually(listOf("<time>.jpg false 300", "boiler.jpg false 200")) { state.attachments(system.id()).map { it.replace(Regex("^\\d+\\.jpg"), "<time>.jpg") } }
        AppStart.await { "boiler.jpg".takeIf { it in composeTexts() } }
    }
}
