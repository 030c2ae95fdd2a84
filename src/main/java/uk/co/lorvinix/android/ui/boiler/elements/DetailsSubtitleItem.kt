/*
 * Shows one subtitle line in a details list by writing the bound text into an inflated text
 * layout.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.BindableConstraintLayout
import ui.binding.TextItemBinding
import uk.co.lorvinix.android.ui.shared.adjustForList

class DetailsSubtitleItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null): BindableConstraintLayout<DetailsSubtitleData>(context, attributeSet) {

    private val vb = TextItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Runs after vb is inflated, because property initialisers and init blocks run in the
        // order they are declared.
        adjustForList()
    }

    override fun onDataReady(data: DetailsSubtitleData) {
        // Replaces the text on each bind, so a reused row shows only the latest subtitle.
        vb.text.text = data.content
    }

}
