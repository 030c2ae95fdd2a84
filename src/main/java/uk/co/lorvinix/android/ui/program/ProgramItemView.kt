/*
 * A clickable, card-styled row of fixed 45 dp height showing an optional icon, a title, an active
 * marker, an arrow and a progress bar. Construction inflates the layout into the view itself and
 * gathers the children into a binding. It then reads the title and icon from XML attributes and
 * derives the children's content descriptions from the view's own. Callers then update the row
 * through the setters.
 */
package uk.co.lorvinix.android.ui.program

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

import app.ui.util.DensityUtils
import androidx.core.view.isVisible

import binding.ProgramItemViewBinding

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.R.styleable as Styleable
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData

class ProgramItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Declared above the init block so it is set before initialize reads it. Inflating with this
     * as root attaches the layout's children here, where findViewById then looks for them.
     */
    private val viewBinding: ProgramItemViewBinding =
        run {
            LayoutInflater.from(context).inflate(R.layout.program_item_view, this)
            inflateBinding()
        }

    /**
     * Any lookup that finds nothing ends in missingId, so construction fails with the resource
     * name instead of yielding null views.
     */
    private fun inflateBinding(): ProgramItemViewBinding {
        val icArrow = findViewById<AppCompatImageView>(R.id.ic_arrow)
        val ivActive = findViewById<AppCompatImageView>(R.id.iv_active)
        val ivIcon = findViewById<AppCompatImageView>(R.id.iv_icon)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)

        return ProgramItemViewBinding(
            this,
            icArrow ?: missingId(R.id.ic_arrow),
            ivActive ?: missingId(R.id.iv_active),
            ivIcon ?: missingId(R.id.iv_icon),
            progressBar ?: missingId(R.id.progress_bar),
            tvTitle ?: missingId(R.id.tv_title)
        )
    }

    /**
     * Returning Nothing lets it stand on the right of the elvis operator while the whole
     * expression keeps a non-null type.
     */
    private fun missingId(@IdRes id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

    init {
        initialize(attrs)
    }

    private fun initialize(attrs: AttributeSet?) {
        // Converting to pixels keeps the same physical row height across screen densities.
        val itemHeight = DensityUtils.dpToPx(45)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, itemHeight)

        setBackgroundResource(R.drawable.bg_card_style)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.padding_l)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.padding_m)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        isClickable = true
        isFocusable = true

        val typedArray =
            context.theme.obtainStyledAttributes(attrs, Styleable.ProgramItemView, 0, 0)

        try {
            with(typedArray) {
                // index 1: item title
                val title = getString(1)
                viewBinding.tvTitle.text = title

                // index 0: item icon
                val icon =
                    getResourceId(0, -1)
                // getResourceId yields the -1 default when no icon attribute is given, so the icon
                // view is hidden instead of shown empty.
                if (icon != -1) {
                    viewBinding.ivIcon.isVisible = true
                    viewBinding.ivIcon.setImageResource(icon)
                } else {
                    viewBinding.ivIcon.isVisible = false
                }

                // setup content description

                val baseId = contentDescription?.toString() ?: "ProgramItemView"
                val contentDescriptionData = ContentDescriptionData(baseId)

                viewBinding.tvTitle.contentDescription = contentDescriptionData.titleContentDescription
                viewBinding.ivIcon.contentDescription = contentDescriptionData.mainIconContentDescription
                viewBinding.icArrow.contentDescription = contentDescriptionData.arrowIconContentDescription
                viewBinding.ivActive.contentDescription = contentDescriptionData +"ActiveIndicator"

            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle()
        }
    }

    fun setTitle(@StringRes resId: Int) {
        viewBinding.tvTitle.text = context.getString(resId)
    }

    fun setIcon(@DrawableRes resId: Int) {
        viewBinding.ivIcon.setImageResource(resId)
    }

    fun setActive(isActive: Boolean) {
        viewBinding.ivActive.visibility = if (isActive) VISIBLE else GONE
    }

    /**
     * Content turns INVISIBLE, not GONE, so the row keeps its layout under the spinner; disabling
     * the view blocks clicks while loading.
     */
    fun setLoading(loading: Boolean) {
        viewBinding.progressBar.visibility = if (loading) VISIBLE else GONE
        viewBinding.ivIcon.visibility = if (loading) INVISIBLE else VISIBLE
        viewBinding.tvTitle.visibility = if (loading) INVISIBLE else VISIBLE
        // An arrow that is already GONE stays GONE, so loading never reveals a hidden arrow.
        if (viewBinding.icArrow.visibility != GONE) {
            viewBinding.icArrow.visibility = if (loading) INVISIBLE else VISIBLE
        }
        isEnabled = !loading
    }
}
