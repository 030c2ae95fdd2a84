/*
 * A fixed list row showing the buffer time-program icon and menu label. All of its content is set
 * once in init, so the bound data changes nothing.
 */
package uk.co.lorvinix.android.ui.buffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import ui.binding.ImageTextItemBinding
import app.ui.util.DensityUtils
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData
import uk.co.lorvinix.android.ui.shared.adjustForList

class BufferTimeProgramItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : BindableConstraintLayout<BufferTimeProgramItemData>(context, attributeSet) {

    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.apply {
            this@BufferTimeProgramItem.adjustForList()

            // Converts 50 dp to pixels so the row keeps the same physical height on every screen
            // density.
            root.layoutParams.height = DensityUtils.dpToPx(50)

            image.setImageResource(R.drawable.timeprogramm_large)

            text.setText(R.string.buffer_time_programs_menu)

            // The "timeProgram" key supplies the accessibility labels for both the text and the
            // icon.
            ContentDescriptionData("timeProgram").let {
                text.contentDescription = it.titleContentDescription
                image.contentDescription = it.mainIconContentDescription
            }
        }
    }

    /**
     * Left empty because the bound item has no fields that could change the row.
     */
    override fun onDataReady(data: BufferTimeProgramItemData) {

    }

}
