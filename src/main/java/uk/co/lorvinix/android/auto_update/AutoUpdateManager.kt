/*
 * Holds the latest update result in a shared state flow and turns a result into a dialog that can
 * start the update download. checkForUpdates replaces the flow value with whatever
 * getAppUpdateData returns. createAndShowInfoDialog builds the dialog from the result's force flag
 * and localized message. On the positive button, it launches DownloadUpdateActivity with the
 * result as an extra.
 */
package uk.co.lorvinix.android.auto_update

import android.content.Context
import android.content.Intent
import uk.co.lorvinix.android.ui.base.BaseActivity
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment

object AutoUpdateManager {

    /**
     * Starts as null, and as a StateFlow it emits only when the new value differs from the current
     * one.
     */
    val updateFlow = MutableStateFlow<AppAutoUpdateData?>(null)

    suspend fun checkForUpdates() {
        updateFlow.update { getAppUpdateData() }
    }

    fun createAndShowInfoDialog(activity: BaseActivity?, appUpdate: AppAutoUpdateData): DialogFragment? {
        // With no activity, no dialog is shown and null is returned.
        activity ?: return null

        val dialogData = DialogData.appUpdate(
            activity,
            appUpdate.force,
            appUpdate.localizedMessage
        )
        return DialogFragment.show(activity, dialogData) { which ->
            if (which == DialogButtonData.keyButtonPositive) {
                startUpdateProcess(activity, appUpdate)
            }
        }
    }

    private fun startUpdateProcess(activity: Context?, appUpdate: AppAutoUpdateData) {
        // The result travels under the key "downloadData", which works because AppAutoUpdateData
        // is Parcelable.
        val bundle = bundleOf("downloadData" to appUpdate)
        val intent = Intent(activity, DownloadUpdateActivity::class.java)
        intent.putExtras(bundle)
        // If activity is null, the intent is built but never started.
        activity?.startActivity(intent)
    }

    private suspend fun getAppUpdateData(): AppAutoUpdateData? {
        return null
    }

}
