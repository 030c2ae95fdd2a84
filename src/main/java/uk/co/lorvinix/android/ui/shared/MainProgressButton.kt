/*
 * A full-width button that swaps its title and image for a progress spinner while loading, and can
 * briefly show a check icon when loading ends. Its state lives in the MainProgressButtonData held
 * in mData, which the public setters update before changing the views, while onDataReady pushes a
 * whole data object into the views. setLoading feeds setLoadingState, which hides the content and
 * later calls restore to bring it back. Colours go through setTint, and applyButtonTint picks a
 * neutral colour while the button is disabled.
 */
package uk.co.lorvinix.android.ui.shared

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.BindableConstraintLayout
import app.restart.AppContextHolder
import ui.binding.ProgressButtonBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.utils.extensions.imageTintRes

class MainProgressButton(
    context: Context, attributeSet: AttributeSet? = null,
) : BindableConstraintLayout<MainProgressButtonData>(context, attributeSet) {
    val vb = ProgressButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        adjustForList()

        // Keeps visibility changes inside this layout from animating the parent hierarchy.
        vb.layout.layoutTransition?.setAnimateParentHierarchy(false)
        // Placeholder data, so the mData?.run blocks in the setters have something to update
        // before real data arrives.
        mData = MainProgressButtonData("")
    }

    private fun applyButtonTint(
        data: MainProgressButtonData,
    ) {
        // Passes override = false so the disabled colours do not overwrite the stored buttonTint
        // and foregroundColor, which lets a later enable reapply them.
        if (data.enabled) {
            setTint(data.buttonTint, data.foregroundColor, false)
        } else {
            setTint(null, R.color.defaultTextColor, false)
        }
    }

    /**
     * Brings back the normal look: clickable, title shown, spinner and check icon hidden, and the
     * image shown only for a non-null, non-zero icon.
     */
    private fun restore() {
        mData?.run {
            vb.button?.isClickable = true
            vb.image?.isVisible = icon != null && icon != 0
            vb.title?.isVisible = true
            vb.progress?.isGone = true
            vb.icon?.isGone = true
        }
    }

    private fun setForegroundColor(@ColorRes foregroundColorRes: Int) {
        val foregroundColor = context.getColor(foregroundColorRes)

        vb.title?.setTextColor(foregroundColor)
        vb.progress?.indeterminateTintList = ColorStateList.valueOf(foregroundColor)
        vb.icon?.imageTintRes(foregroundColorRes)
        vb.image?.imageTintRes(foregroundColorRes)
    }

    /**
     * Does nothing when disabled. setLoading(true) hides the title and image and shows the
     * spinner. A later setLoading(false, true) shows the check icon and restores 800 ms after
     * that. With withCheck but no earlier loading, it restores at once, and a plain
     * setLoading(false) also restores.
     */
    private fun setLoadingState(wasLoadingBefore: Boolean, withCheck: Boolean) {
        val data = mData ?: return
        if (!data.enabled) return

        if (data.loading || withCheck) {
            vb.button?.isClickable = false
            vb.image?.isGone = true
            vb.title?.isGone = true
            vb.progress?.isVisible = data.loading
            vb.icon?.isVisible = !data.loading && withCheck && wasLoadingBefore
            if (!data.loading && withCheck) {
                if (wasLoadingBefore) {
                    vb.icon?.run {
                        // Posted on the icon so the check stays visible for 800 ms before the
                        // normal look returns.
                        postDelayed({ restore() }, 800L)
                    }
                } else {
                    restore()
                }
            }
        } else {
            restore()
        }
    }

    private fun setTextSize(textSize: Float) {
        vb.title.setTextSize(textSize)
    }

    fun setButtonState(isEnabled: Boolean) {
        vb.button?.isEnabled = isEnabled

        // Dims the image to 40% opacity while disabled.
        vb.image?.alpha = if (isEnabled) 1.0f else 0.4f
        mData?.run {
            // The flag is stored first because applyButtonTint reads it from the data.
            enabled = isEnabled
            applyButtonTint(this)
        }
    }

    fun setContent(text: String, @DrawableRes icon: Int? = null, infoText: String = "") {
        mData?.run {
            this.text = text
            this.icon = icon
            this.infoText = infoText
        }

        vb.subtitle?.text = infoText
        vb.title?.text = text
        vb.image?.setImageResource(icon ?: 0)

        vb.subtitle?.isVisible = infoText.isNotBlank()
        // Tied to the title's visibility, so an icon set during loading, when the title is gone,
        // stays hidden.
        vb.image?.isVisible =
            vb.title?.isVisible == true && icon != null && icon != 0
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        val data = mData

        // A blank button suffix leaves the view's own description untouched.
        if (data?.contentDescriptionButtonSuffix?.isBlank() != true) {
            super.setContentDescription(contentDescription)
        }

        contentDescription?.let {
            // A null suffix adds nothing; for example, "Save" with the suffix "Button" gives
            // "SaveButton".
            val desc =
                it.toString() + (data?.contentDescriptionButtonSuffix ?: "")

            findViewById<View>(R.id.progress_button)?.contentDescription = desc

            // The title and image get labels derived from the same text, such as "SaveTitleLabel"
            // and "SaveMainIcon".
            val cd = ContentDescriptionData(tag = it.toString())

            findViewById<View>(R.id.progress_title)?.contentDescription = cd.titleContentDescription
            findViewById<View>(R.id.progress_image)?.contentDescription =
                cd.mainIconContentDescription
        }
    }

    fun setLoading(loading: Boolean, withCheck: Boolean = false) {
        // Captured before the update so setLoadingState can tell whether loading has just
        // finished.
        val wasLoadingBefore = mData?.loading ?: false
        mData?.run {
            this.loading = loading
        }
        setLoadingState(wasLoadingBefore, withCheck)
    }

    /**
     * Clicks are routed to the inner button, not to this layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        vb.button?.setOnClickListener(l)
    }

    /**
     * With override true, the colours are also saved in the data; a null buttonTint clears the
     * background tint.
     */
    fun setTint(@ColorRes buttonTint: Int?, @ColorRes foregroundColorRes: Int, override: Boolean = true) {
        if (override) {
            mData?.run {
                this.buttonTint = buttonTint
            }
            mData?.run {
                this.foregroundColor = foregroundColorRes
            }
        }

        if (buttonTint != null) {
            vb.button?.let {
                ViewCompat.setBackgroundTintList(
                    it,
                    ColorStateList.valueOf(AppContextHolder.context.getColor(buttonTint))
                )
            }
        } else {
            vb.button?.backgroundTintList = null
        }
        setForegroundColor(foregroundColorRes)
    }

    /**
     * Applies the whole data object in order: tint and enabled look, descriptions, a loading
     * reset, text size, and finally the text and icon.
     */
    override fun onDataReady(data: MainProgressButtonData) {
        applyButtonTint(data)
        vb.button?.isEnabled = data.enabled
        vb.image?.alpha = if (data.enabled) 1.0f else 0.4f

        setContentDescription(data.contentDescription)

        // Clears any loading state; withCheck is false, so no check icon is shown.
        setLoading(false)

        setTextSize(data.textSize)

        setContent(data.text, data.icon, data.infoText)
    }
}
