/*
 * A list row view that fills the item_setting_generic_action layout with a
 * SimpleActionListItemData. Each time data is bound, onDataReady sets the background and divider
 * from the item's position data, the title text, and the icon. The icon is shown only when an icon
 * resource is present.
 */
package uk.co.lorvinix.android.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

import app.binding.BindableConstraintLayout

import uk.co.lorvinix.android.R

class SimpleActionListItem<T : Any?> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BindableConstraintLayout<SimpleActionListItemData<T>>(
    context,
    attrs
) {
    init {
        setConstraintView(R.layout.item_setting_generic_action)
    }

    init {
        isFocusable = false
        isClickable = false
    }

    override fun onDataReady(data: SimpleActionListItemData<T>) {
        setBackgroundResource(data.positionData.backgroundRes)
        // The safe call skips the divider and title if those views are absent from the layout.
        findViewById<View>(R.id.divider)?.isVisible = data.positionData.divider

        findViewById<AppCompatTextView>(R.id.tvSettingItemTitle)?.text = data.title

        // Visibility is set first, so when iconRes is null the icon is only hidden and keeps any
        // earlier image.
        findViewById<AppCompatImageView>(R.id.ivIcon).isVisible = data.iconRes != null
        data.iconRes?.let {
            findViewById<AppCompatImageView>(R.id.ivIcon).setImageResource(it)
        }
    }
}
