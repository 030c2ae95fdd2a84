/*
 * Provides a clickable settings row, 45 dp tall, that inflates its own layout into itself. XML
 * attributes set the title, divider, icon and background once at construction. The public setters
 * then change the title, subtitle, icon, divider and background afterwards. Accessibility labels
 * for the title, main icon and arrow are derived from the view's content description.
 */
package uk.co.lorvinix.android.ui.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.util.DensityUtils
import app.ui.util.ViewUtils
import ui.binding.ActionItemBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData

class ActionItemView : ConstraintLayout {
  /**
   * This initializer runs before either constructor body, so the binding is ready when initialize
   * reads and writes its views.
   */
  private val vb: ActionItemBinding =
    ActionItemBinding.inflate(LayoutInflater.from(context), this)

  constructor(context: Context) : super(context) {
    initialize(null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initialize(attrs)
  }

  private fun initialize(attrs: AttributeSet?) {
    layoutParams =
      ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(45))

    isClickable = true
    isFocusable = true

    val typedArray =
      context.theme.obtainStyledAttributes(
        attrs, R.styleable.ActionItemView, 0, 0
      )

    try {
      // The styleable is read by index: 3 is the title, 2 the divider flag (default shown), 1 the
      // icon and 0 the background, so these numbers must match the order of
      // R.styleable.ActionItemView.
      val title = typedArray.getString(3)
      val divider = typedArray.getBoolean(2, true)
      showDivider(divider)
      vb.apply {
        tvTitle.text = title
      }

      val icon = typedArray.getResourceId(1, -1)

      // A value of -1 means no icon attribute was given, so the icon view is hidden.
      if (icon != -1) {
        ViewUtils.show(vb.ivIcon)
        vb.ivIcon.setImageResource(icon)
      } else {
        ViewUtils.hide(vb.ivIcon)
      }

      val background =
        typedArray.getResourceId(0, R.drawable.selector_list_item)

      if (background != -1) {
        setBackgroundResource(background)
      }
      // Accessibility descriptions for the title and icons, derived from the view's content description.
      val contentDescription = contentDescription
      // The content description set through the super constructor from XML is used here; without
      // one, the labels are built from "ActionItem".
      val baseDescription = contentDescription?.toString() ?: "ActionItem"
      val helper = ContentDescriptionData(baseDescription)
      vb.tvTitle.contentDescription = helper.titleContentDescription
      vb.ivIcon.contentDescription = helper.mainIconContentDescription
      vb.ivArrow.contentDescription = helper.arrowIconContentDescription
    } finally {
      // Recycling happens in finally, so the TypedArray is released even if reading an attribute
      // throws.
      typedArray.recycle()
    }
  }

  fun setBackground(id: Int) {
    background = ResourcesCompat.getDrawable(resources, id, context.theme)
  }

  fun setIcon(icon: Int) {
    vb.ivIcon.setImageResource(icon)
    // The icon is also made visible, which undoes the hide applied at construction when no icon
    // attribute was set.
    ViewUtils.show(vb.ivIcon)
  }

  override fun setOnClickListener(onClick: OnClickListener?) {
    super.setOnClickListener(onClick)
  }

  fun setSubtitle(text: String?) {
    // A null or blank subtitle removes the view from layout with GONE, and a null subtitle is
    // stored as an empty string.
    vb.tvSubTitle.visibility =
      if (text.isNullOrBlank()) {
        GONE
      } else {
        VISIBLE
      }
    vb.tvSubTitle.text = text.orEmpty()
  }

  fun setTitle(text: String) {
    vb.tvTitle.text = text
  }

  fun showDivider(show: Boolean) {
    // INVISIBLE rather than GONE keeps the divider's space, so the row height stays the same.
    vb.divider.visibility = if (show) VISIBLE else INVISIBLE
  }

  override fun setBackground(background: Drawable?) {
    super.setBackground(background)
  }
}
