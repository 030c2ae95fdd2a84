/*
 * Extends the platform toolbar with an inflated layout that has its own title, subtitle,
 * navigation and action views, and sends the toolbar's title, subtitle, navigation icon and
 * navigation listener calls to those views. The built-in title and subtitle are cleared so only
 * the inflated ones show. Construction inflates the layout first, then reads the XML attributes to
 * set the title and show either icon.
 */
package uk.co.lorvinix.android.ui.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import databinding.MainToolbarBinding
import app.ui.util.ViewUtils
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.R.styleable as Styleable

class MainToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    /**
     * Attached to this toolbar on inflation, and declared above the init block so it exists when
     * initialize runs.
     */
    private val viewBinding = MainToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null resId hides the action view but still applies the padding, while a non-null one shows
     * the view with the new image.
     */
    fun setActionIcon(@DrawableRes resId: Int?, @DimenRes padding: Int = R.dimen.padding_16) {
        resId?.let { viewBinding.ivAction?.setImageResource(it) }
        val paddingPX = resources.getDimension(padding).toInt()
        viewBinding.ivAction.setPadding(paddingPX, paddingPX, paddingPX, paddingPX)
        viewBinding.ivAction.isVisible = resId != null
    }

    override fun setNavigationIcon(@DrawableRes resId: Int) {
        setOptionalNavigationIcon(resId)
    }

    override fun setSubtitle(@StringRes resId: Int) {
        subtitle = context.getString(resId)
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        // Keeps the platform subtitle empty so only the inflated text view shows, and null or
        // blank text hides that view.
        super.setSubtitle("")
        viewBinding.tvSubtitle?.isVisible = !subtitle.isNullOrBlank()
        viewBinding.tvSubtitle?.text = subtitle
    }

    override fun setTitle(@StringRes resId: Int) {
        title = context.getString(resId)
    }

    override fun setTitle(title: CharSequence?) {
        // Works the same way as the subtitle, except that the inflated title stays visible even
        // when empty.
        super.setTitle("")
        viewBinding.tvTitle?.text = title
    }

    /**
     * Colours only the inflated title, since setTitle keeps the built-in one empty.
     */
    override fun setTitleTextColor(color: Int) {
        viewBinding.tvTitle?.setTextColor(color)
    }

    private fun initialize(attrs: AttributeSet?) {
        setContentInsetsRelative(0, 0)
        val theme = context.theme
        val attributes =
            theme.obtainStyledAttributes(attrs, Styleable.MainToolbar, 0, 0)

        try {
            // Attributes are read by index into the MainToolbar styleable array, so these indexes
            // must follow its attribute order.
            title = attributes.getString(2)

            // A missing icon attribute yields -1, which leaves the view's current image and
            // visibility untouched.
            val leftIconResId = attributes.getResourceId(1, -1)

            if (leftIconResId != -1) {
                viewBinding.ivNavigation.setImageResource(leftIconResId)
                ViewUtils.show(viewBinding.ivNavigation)
            }

            val rightIconResId = attributes.getResourceId(0, -1)

            if (rightIconResId != -1) {
                viewBinding.ivAction.setImageResource(rightIconResId)
                ViewUtils.show(viewBinding.ivAction)
            }
        } finally {
            attributes.recycle()
        }

        viewBinding.ivNavigation?.contentDescription = "toolbarStartNavigationIcon"
        viewBinding.ivAction?.contentDescription = "toolbarEndNavigationIcon"
        navigationContentDescription = "toolbarStartNavigationIcon"
        // color resource id
        setBackgroundResource(R.color.transparent)
    }

    fun setOnActionButtonClickListener(onClickListener: () -> Unit) {
        viewBinding.ivAction?.setOnClickListener { onClickListener() }
    }

    fun setOnNavButtonClickListener(onClickListener: () -> Unit) {
        viewBinding.ivNavigation?.setOnClickListener {
            onClickListener()
        }
    }

    /**
     * A null listener still installs a click handler, which then does nothing.
     */
    override fun setNavigationOnClickListener(listener: OnClickListener?) {
        viewBinding.ivNavigation.setOnClickListener {
            listener?.onClick(it)
        }
    }

    fun setOptionalNavigationIcon(
        @DrawableRes resId: Int?,
        @DimenRes padding: Int = R.dimen.padding_16
    ) {
        resId?.let {
            viewBinding.ivNavigation.setImageResource(it)
        }
        val paddingPX = resources.getDimension(padding).toInt()
        viewBinding.ivNavigation.setPadding(paddingPX, paddingPX, paddingPX, paddingPX)
        viewBinding.ivNavigation.isVisible = resId != null
    }

    init {
        initialize(attrs)
    }
}
