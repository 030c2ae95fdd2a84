/*
 * Typed launch contract for the full-screen chart: the system id and time slot travel as one
 * parcelable extra under EXTRA_ARGUMENTS, which FullscreenChartActivity reads back with the same
 * key.
 */
package uk.co.lorvinix.android.ui.statistics.fullscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

class FullscreenChartContract : ActivityResultContract<FullscreenChartContract.Arguments, Boolean?>() {
    companion object {
        const val EXTRA_ARGUMENTS = "EXTRA_ARGUMENTS"
    }

    @Parcelize
    data class Arguments(val systemId: String, val timeSlot: TimeSlotUiElement.TimeSlot) : Parcelable


    override fun createIntent(context: Context, input: Arguments): Intent {
        val intent = Intent(context, FullscreenChartActivity::class.java)
        intent.putExtra(EXTRA_ARGUMENTS, input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only RESULT_OK maps to true, and any other code gives false; the returned intent is
        // ignored.
        return resultCode == Activity.RESULT_OK
    }
}
