package uk.co.lorvinix.android.ui.circuit

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import databinding.ElementHeatingCircuitModeButtonBinding

import uk.co.lorvinix.android.R

/**
 * Represents a custom-styled circuit program button with icon, label, edit option,
 * and optional loading state. Supports activation and edit click feedback.
 */
class ProgramButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var _loading = false
    private var _canEdit = false
    private val binding: ElementHeatingCircuitModeButtonBinding
    private var iconRes: Int? = null
    var onEditClick: ((ProgramButton) -> Unit)? = null

    init {
        // Inflate and bind the layout
        val binding =
            ElementHeatingCircuitModeButtonBinding.inflate(LayoutInflater.from(getContext()), this)
        this.binding = binding

        // The super constructor applies an XML content description before the children are
        // inflated, when the lookups find nothing; this applies it to the children now.
        setChildContentDescription()

        // Configure transitions and button interaction
        binding.buttonHolder.layoutTransition?.setAnimateParentHierarchy(false)

        // The button itself is passed so one handler can serve several buttons.
        binding.ivEdit.setOnClickListener { onEditClick?.invoke(this) }
    }

    // region Public Properties

    var loading: Boolean
        get() = _loading
        set(value) {
            _loading = value
            // Re-applies every child state; activation is read from the View on each update.
            updateState()
        }

    var canEdit: Boolean
        get() = _canEdit
        set(value) {
            _canEdit = value
            updateState()
        }

    // endregion

    /**
     * Sets icon and text from resource IDs and tags the button.
     */
    fun setContent(@DrawableRes iconRes: Int?, @StringRes textRes: Int, main: Boolean) {
        this.iconRes = iconRes
        // A null icon keeps the previous image; iconRes is read only on the next state update,
        // which then hides the icon.
        iconRes?.let { binding.ivIcon.setImageResource(it) }
        binding.tvText.setText(textRes)
        // Stores the Boolean as the view tag, replacing any earlier tag.
        setTag(main)
    }

    /**
     * Sets icon and text from raw values and tags the button.
     */
    fun setContent(@DrawableRes iconRes: Int?, text: String, main: Boolean) {
        this.iconRes = iconRes
        iconRes?.let { binding.ivIcon.setImageResource(it) }
        binding.tvText.text = text
        setTag(main)
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        setChildContentDescription()
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        updateState()
    }

    /**
     * Appends descriptive labels to inner views for accessibility.
     * Views are looked up by id because this may run from the super constructor,
     * before the binding exists.
     */
    private fun setChildContentDescription() {
        // Without a description the children are left unchanged; with "Eco" the icon gets
        // "EcoIcon" and the card "EcoBackgroundCard".
        val base = contentDescription ?: return
        findViewById<View>(R.id.ivEdit)?.contentDescription = "$base" + "IconEdit"
        findViewById<View>(R.id.ivIcon)?.contentDescription = "$base" + "Icon"
        findViewById<View>(R.id.tvText)?.contentDescription = "$base" + "TitleLabel"
        findViewById<View>(R.id.backgroundCardWithElevation)?.contentDescription = "$base" + "BackgroundCard"
    }

    /**
     * Applies visual state of the button (loading, activated, editable).
     */
    private fun updateState() {
        setStateInternal(_loading, isActivated, _canEdit)
    }

    /**
     * Public API for setting all button states at once.
     */
    fun setState(loading: Boolean, activated: Boolean, canEdit: Boolean = _canEdit) {
        _loading = loading
        _canEdit = canEdit
        // Calls super directly so the setActivated override does not refresh the state a second
        // time before the call below.
        super.setActivated(activated)
        updateState()
    }

    /**
     * Shared internal function to apply visual states to child views.
     */
    private fun setStateInternal(loading: Boolean, activated: Boolean, canEdit: Boolean) {
        // Show loading state
        binding.progressBar.isVisible = loading

        // Icon visibility logic (only if iconRes is not null)
        if (iconRes != null) {
            if (activated) {
                // Invisible, not gone, while loading, so the button keeps its size under the
                // progress bar.
                binding.ivIcon.isInvisible = loading
            } else {
                // Gone when not activated, so its space is removed.
                binding.ivIcon.isVisible = false
            }
        } else {
            binding.ivIcon.isVisible = false
        }

        // Edit icon visibility (only if activated)
        val showEdit = canEdit && activated
        if (showEdit) {
            // Same rule as the icon: space is kept while loading and removed when edit is not
            // shown.
            binding.ivEdit.isInvisible = loading
            binding.separatorEdit.isInvisible = loading
        } else {
            binding.ivEdit.isVisible = false
            binding.separatorEdit.isVisible = false
        }

        // Main label visibility
        binding.tvText.isInvisible = loading

        // Text style and size changes
        binding.tvText.alpha = if (activated) 1f else 0.3f

        // getDimension returns pixels, so the sizes below are set in pixels to avoid scaling them
        // a second time.
        val textSizeMax =
            context.resources.getDimension(R.dimen.program_button_text_size_max)
        val textSizeMin =
            context.resources.getDimension(R.dimen.program_button_text_size_min)

        if (activated) {
            binding.tvText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSizeMax
            )
        } else {
            binding.tvText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSizeMin
            )
        }

        // The card's activated state always mirrors the button's.
        binding.backgroundCardWithElevation.isActivated = activated
    }
}
