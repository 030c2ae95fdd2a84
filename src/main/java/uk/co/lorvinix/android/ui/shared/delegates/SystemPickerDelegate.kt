/*
 * Opens a system picker for any lifecycle owner that supplies a view model, fragment manager and
 * context, choosing between a full overview screen and a bottom sheet.
 */
package uk.co.lorvinix.android.ui.shared.delegates

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import uk.co.lorvinix.android.MainViewModel
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewActivity

interface SystemPickerDelegate : LifecycleOwner {
    val mainViewModel: MainViewModel
    val mFragmentManager: FragmentManager
    val mContext: Context

    fun showSystemPicker() {
        // Each emission reruns the choice while this owner's lifecycle is active, and a null value
        // is skipped.
        mainViewModel.getSystemsForPicker().observe(this) { picker ->
            val (list, currentIsUnpaired) = picker ?: return@observe
            // Seven systems, or an unpaired current system, open the overview activity, while six
            // or fewer show the sheet, where an item without an id changes nothing.
            if (currentIsUnpaired || list.size > 6) {
                mContext.startActivity(Intent(mContext, SystemOverviewActivity::class.java))
            } else {
                BottomSheetDialog.show(
                    mFragmentManager,
                    list.toMutableList(),
                ) { item ->
                    item.id?.let { mainViewModel.setCurrentSelectSystem(it) }
                }
            }
        }
    }
}
