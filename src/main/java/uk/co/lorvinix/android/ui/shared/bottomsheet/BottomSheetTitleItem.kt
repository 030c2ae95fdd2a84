/*
 * Inflates the bottom-sheet title layout into this bindable layout, shows the title text from a
 * BottomSheetTitleData and forwards taps on the close button to an assignable callback.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import ui.binding.BottomSheetTitleBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.adjustForList

class BottomSheetTitleItem  (context: Context, attrs: AttributeSet? = null)
    : BindableConstraintLayout<BottomSheetTitleData>(context, attrs) {

    private val vb: BottomSheetTitleBinding
    var onClose: (() -> Unit)? = null


    init {

        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.bottom_sheet_title, this)

        vb = BottomSheetTitleBinding.bind(rootView)
        vb.close.setOnClickListener {
            // Does nothing on tap until an owner sets onClose.
            onClose?.let { it() }
        }

        adjustForList()
    }

    override fun onDataReady(data: BottomSheetTitleData) {
        // The text comes from data.text(context), so a subclass's override decides what is shown.
        vb.title?.text = data.text(context)
    }
}
