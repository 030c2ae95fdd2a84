/*
 * A card-style button whose icon, label, progress bar and edit icon are shown or hidden from three
 * flags: loading, the view's own activated state and canEdit. Every way of changing these flags,
 * including setActivated, goes through updateState to setStateInternal, so the views are redrawn
 * from the latest stored values. A content description set on the button is copied to the child
 * views with fixed suffixes. setContent stores the icon resource, which decides whether the icon
 * may appear at all. A click on the edit icon passes this button to onEditClick.
 */
package uk.co.lorvinix.android.ui.shared

import ui.binding.ProgramButtonCardBinding
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.lorvinix.android.R

class ProgramButton constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * The binding is inflated into this layout during construction, and bindViews wires the edit
     * click listener once.
     */
    private val vb = ProgramButtonCardBinding
        .inflate(LayoutInflater.from(context), this)
        .bindViews()

    /**
     * Null means no icon, and setStateInternal then keeps ivIcon GONE whatever the flags are.
     */
    private var iconRes: Int? = null
    private var _canEdit: Boolean = false
    private var _loading: Boolean = false

    init {
        // Keeps the container's layout transition from animating ancestor layouts when children
        // change visibility.
        vb.container.layoutTransition?.setAnimateParentHierarchy(false)
        // Runs after inflation, so the child views exist to receive the suffixed descriptions.
        setChildContentDescription()
    }

    private fun ProgramButtonCardBinding.bindViews() = apply {
        // The callback is read at click time, so onEditClick can be assigned after construction.
        ivEdit.setOnClickListener { onEditClick?.invoke(this@ProgramButton) }
    }

    private fun setChildContentDescription() {
        // Does nothing when there is no description; for "play", ivEdit gets "playIconEdit" and
        // ivIcon gets "playIcon".
        contentDescription?.let { parentDescription ->
            findViewById<View>(R.id.ivEdit)?.contentDescription = "${parentDescription}IconEdit"
            findViewById<View>(R.id.ivIcon)?.contentDescription = "${parentDescription}Icon"
            findViewById<View>(R.id.tvText)?.contentDescription = "${parentDescription}TitleLabel"
            findViewById<View>(R.id.card)?.contentDescription = "${parentDescription}BackgroundCard"
        }
    }

    var canEdit: Boolean
        get() = _canEdit
        set(value) {
            _canEdit = value
            updateState()
        }

    var loading: Boolean
        get() = _loading
        set(value) {
            _loading = value
            updateState()
        }

    var onEditClick: ((ProgramButton) -> Unit)? = null

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        setChildContentDescription()
    }

    @Suppress("FunctionName")
    private fun setStateInternal(
        loading: Boolean,
        activated: Boolean,
        canEdit: Boolean
    ) {
        with(vb) {
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE

            if (iconRes == null) {
                ivIcon.visibility = View.GONE
            } else {
                if (activated) {
                    // INVISIBLE while loading keeps the icon's space, so the spinner replaces it
                    // without the layout shifting.
                    ivIcon.visibility = if (loading) View.INVISIBLE else View.VISIBLE
                } else {
                    ivIcon.visibility = View.GONE
                }
            }

            // The edit icon and separator appear only when canEdit and activated are both true,
            // and loading makes them INVISIBLE rather than GONE.
            if (!canEdit || !activated) {
                separatorEdit.visibility = View.GONE
                ivEdit.visibility = View.GONE
            } else {
                separatorEdit.visibility = if (loading) View.INVISIBLE else View.VISIBLE
                ivEdit.visibility = if (loading) View.INVISIBLE else View.VISIBLE
            }

            tvText.visibility = if (loading) View.INVISIBLE else View.VISIBLE
            // An inactive button keeps its label visible but at 30% opacity.
            tvText.alpha = if (activated) 1f else .3f

            // getDimension returns pixels, so setTextSize uses COMPLEX_UNIT_PX to avoid scaling
            // the size a second time.
            val activeSize = context.resources.getDimension(R.dimen.program_button_label_size_active)
            val inactiveSize = context.resources.getDimension(R.dimen.program_button_label_size_inactive)

            if (activated) tvText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activeSize
            ) else tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inactiveSize)

            card.isActivated = activated
        }
    }

    private fun updateState() {
        // The activated flag comes from the view's own isActivated and is not stored separately.
        setStateInternal(_loading, isActivated, _canEdit)
    }

    override fun setActivated(activated: Boolean) {
        // Super runs first so that updateState reads the new isActivated value.
        super.setActivated(activated)
        updateState()
    }

    /**
     * canEdit defaults to its current value, so callers may change only loading and activation.
     */
    fun setState(loading: Boolean, activated: Boolean, canEdit: Boolean = _canEdit) {
        _loading = loading
        _canEdit = canEdit
        // Calling super directly skips the overridden setActivated, so updateState runs once,
        // after all three flags are stored.
        super.setActivated(activated)
        updateState()
    }

    fun setContent(@DrawableRes iconRes: Int?, @StringRes textRes: Int, main: Boolean) {
        // The views are not re-laid out here; a null iconRes hides the icon only on the next state
        // update, and the old image stays set on ivIcon.
        this.iconRes = iconRes
        iconRes?.let { vb.ivIcon.setImageResource(it) }
        vb.tvText.setText(textRes)
        // The main flag is kept in the view's tag.
        this.tag = main
    }

    fun setContent(@DrawableRes iconRes: Int?, text: String, main: Boolean) {
        this.iconRes = iconRes
        iconRes?.let { vb.ivIcon.setImageResource(it) }
        vb.tvText.text = text
        this.tag = main
    }
}
