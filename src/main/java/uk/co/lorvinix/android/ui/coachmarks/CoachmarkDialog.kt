/*
 * Shows a one-off coachmark card that points at a rectangle on screen. The companion's show skips
 * tutorial coachmarks already recorded in Config, puts the launch data into the fragment arguments
 * and shows the dialog. When the view exists, onViewCreated reads that data back, and the instance
 * show fills in the texts, then waits for the first pre-draw to place the card and the arrow with
 * ConstraintSets. Button taps, overlay taps and cancellation each post a fragment result and then
 * fade out and dismiss. The positioning helpers use viewBinding!!, so they must run only after
 * onCreateView and after layout.
 */
package uk.co.lorvinix.android.ui.coachmarks

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.restart.AppContextHolder
import ui.binding.CoachmarkBinding
import androidx.core.os.bundleOf
import kotlinx.coroutines.delay
import app.ui.util.DensityUtils
import app.ui.util.DisplayUtils
import app.ui.util.ResourceText
import app.ui.util.ViewUtils
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.utils.extensions.statusBarHeight

class CoachmarkDialog : DialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, data: CoachmarkLaunchData) {
            // Tutorial coachmarks are marked as shown before the dialog is created, so a second
            // call for the same id returns here. Other coachmarks can be shown again.
            if (data.info.isTutorialCoachmark) {
                if (Config.isTutorialShown(data.info.id))
                    return
                Config.setTutorialShown(data.info.id)
            }

            val dialogFragment: DialogFragment = CoachmarkDialog()
            DisplayUtils.withArguments(dialogFragment, DATA_KEY to data)

            // The tag gives the dialog a fixed name inside the fragment manager.
            dialogFragment.show(fragmentManager, "showcaseOverlay")
        }

        val DATA_KEY = "coachmark.data"
        val REQUEST_KEY = "coachmark.requestKey"

        private const val BUTTON_KEY = "coachmark.buttonKey"
        private const val BUTTON_OK = "coachmark.button.ok"
        private const val BUTTON_CANCEL = "coachmark.button.cancel"
    }

    /**
     * Set in onCreateView and never cleared in this class. The null-safe calls below tolerate a
     * missing binding, but the helpers that use !! do not.
     */
    private var viewBinding: CoachmarkBinding? = null

    // Places the dialog above the target when it would not fit below it.
    internal fun getPointerData(targetPosition: Rect): CoachmarkPointerPosition {
        val context = AppContextHolder.context

        // This is true when the card would not fit under the target's bottom edge. For example,
        // with a screen height of 2000, a container height of 400 and a target bottom of 1700, the
        // test is 1600 < 1700, so it is true and the card goes above the target.
        val topMargin = DisplayUtils.screenHeight(context) - viewBinding!!.container.height < targetPosition.bottom
        if (topMargin) {
            // The card's top margin is the target top minus the card height. The status bar height
            // is taken off because the margin is measured inside the window, not in screen space.
            val top = targetPosition.top - viewBinding!!.container.height - context.statusBarHeight;
            return CoachmarkPointerPosition.BOTTOM(top)
        } else {
            // The card starts 20% of the target's height below its centre. For a target from 300
            // to 400, this is 350 + 20 = 370 before the status bar height is subtracted.
            val topAdjusted = targetPosition.centerY() + (targetPosition.height() * 0.20f).toInt()
            return CoachmarkPointerPosition.TOP(topAdjusted - context.statusBarHeight)
        }
    }


    /**
     * Centres the card on the target horizontally and clamps it to stay on screen. With a screen
     * width of 1080, a card width of 800 and a target centreX of 100, the value is 100 - 400 =
     * -300, which is clamped to 0.
     */
    internal fun getDialogStartMargin(targetPosition: Rect): Int {
        return (targetPosition.centerX() - viewBinding!!.container.width / 2).coerceIn(
            0,
            DisplayUtils.screenWidth(AppContextHolder.context) - viewBinding!!.container.width
        )
    }

    /**
     * The arrow margin is relative to the card. It is the target's centreX, minus the card's
     * start, minus half the arrow width, minus a 16dp inset, and it is clamped so the arrow stays
     * inside the card. At 3x density with a 40px arrow, this is 100 - 0 - 20 - 48 = 32.
     */
    internal fun getArrowStartMargin(targetPosition: Rect): Int {
        return targetPosition.run {
            (centerX() - getDialogStartMargin(this) - viewBinding!!.arrowTop.width / 2 - DensityUtils.dpToPx(
                16
            )).coerceIn(
                0,
                viewBinding!!.card.width - DensityUtils.dpToPx(16) - viewBinding!!.arrowTop.width
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A touch outside the dialog cancels it, and onCancel then reports BUTTON_CANCEL.
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    override fun getTheme(): Int {
        return R.style.Theme_Coachmark
    }

    override fun onResume() {
        super.onResume()
        // The layout is applied on every resume so that the window spans the full width. The
        // card's start margin from getDialogStartMargin is measured across that full width.
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached here, because the fragment adds the returned view itself.
        val rootView = inflater.inflate(R.layout.dialog_coachmark, container, false)
        viewBinding = CoachmarkBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.button?.setOnClickListener {
            sendResult(BUTTON_OK)
            hideShowcase()
        }
        viewBinding?.overlay?.setOnClickListener {
            sendResult(BUTTON_CANCEL)
            hideShowcase()
        }

        // Without launch data, the click listeners are still set up, but no text or position is
        // applied.
        val data = arguments?.getParcelable<CoachmarkLaunchData>(DATA_KEY)
        if (data != null) {
            show(data)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        sendResult(BUTTON_CANCEL)
        hideShowcase()
    }

    /**
     * Listeners registered on the parent fragment manager under REQUEST_KEY receive the button key
     * and the original launch data.
     */
    private fun sendResult(buttonKey: String) {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY, bundleOf(
                BUTTON_KEY to buttonKey,
                DATA_KEY to arguments?.getParcelable<CoachmarkLaunchData>(DATA_KEY)
            )
        )
    }

    /**
     * The id is marked as shown again, so a dismissal also records it. The overlay's fade end
     * action dismisses the dialog, and state loss is allowed because that callback can run after
     * the state has been saved.
     */
    fun hideShowcase() {
        arguments?.getParcelable<CoachmarkLaunchData>(DATA_KEY)?.let {
            Config.setTutorialShown(it.info.id)
        }

        viewBinding?.container?.animate()?.alpha(0f)?.start()
        viewBinding?.overlay?.animate()?.alpha(0f)
            ?.withEndAction { dismissAllowingStateLoss() }
            ?.start()
    }

    fun show(data: CoachmarkLaunchData) {

        // This marks every coachmark as shown when it is displayed, not only tutorial ones.
        Config.setTutorialShown(data.info.id)

        val title = data.info.title
        if (title != null) {
            viewBinding?.titleText?.let { ResourceText.setText(it, title) }
            viewBinding?.titleText?.let { ViewUtils.show(it) }
            // A visible title adds the dimension padding above the message. If the fragment has no
            // context, the padding falls back to 0.
            viewBinding?.messageText?.updatePadding(
                top = context?.resources?.getDimensionPixelSize(
                    R.dimen.coachmarkTopPadding
                ) ?: 0
            )
        } else {
            viewBinding?.titleText?.let { ViewUtils.hide(it) }
            viewBinding?.messageText?.updatePadding(top = 0)
        }
        viewBinding?.messageText?.let { ResourceText.setText(it, data.info.message) }

        viewBinding?.button?.setText(data.buttonRes)

        // The card is positioned only after a pre-draw, because its measured width and height are
        // needed by the helpers above.
        viewBinding?.container?.doOnPreDraw {
            // The coroutine is tied to the view lifecycle and waits until the fragment is started.
            // Tutorial coachmarks add a 500 ms pause first.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                if (data.info.isTutorialCoachmark)
                    delay(500)

                val pointerPosition = getPointerData(data.locationOnScreen)

                // The overlay's constraints move the whole card. The arrow margins below are set
                // separately, inside the card's own layout.
                ConstraintSet().run {
                    clone(viewBinding?.overlay)
                    setMargin(
                        R.id.container,
                        ConstraintSet.START,
                        getDialogStartMargin(data.locationOnScreen)
                    )
                    setMargin(R.id.container, ConstraintSet.TOP, pointerPosition.margin)
                    applyTo(viewBinding?.overlay)
                }

                // Only the arrow on the side facing the target is shown.
                when (pointerPosition) {
                    is CoachmarkPointerPosition.TOP -> {
                        ConstraintSet().run {
                            clone(viewBinding?.container)
                            setMargin(
                                R.id.arrowTop,
                                ConstraintSet.START,
                                getArrowStartMargin(data.locationOnScreen)
                            )
                            setVisibility(
                                R.id.arrowTop,
                                View.VISIBLE
                            )
                            setVisibility(
                                R.id.arrowBottom,
                                View.INVISIBLE
                            )
                            applyTo(
                                viewBinding?.container
                            )
                        }
                    }

                    is CoachmarkPointerPosition.BOTTOM -> {
                        ConstraintSet().run {
                            clone(viewBinding?.container)
                            setMargin(
                                R.id.arrowBottom,
                                ConstraintSet.START,
                                getArrowStartMargin(data.locationOnScreen)
                            )
                            setVisibility(
                                R.id.arrowTop,
                                View.INVISIBLE
                            )
                            setVisibility(
                                R.id.arrowBottom,
                                View.VISIBLE
                            )
                            applyTo(
                                viewBinding?.container
                            )
                        }
                    }
                }
                // The card fades in only after both constraint sets have been applied, so it
                // appears already in place.
                viewBinding?.container?.animate()?.alpha(1f)?.start()
            }
        }
    }

    /**
     * margin is the card's top margin. TOP means the card sits below the target with its arrow on
     * top, and BOTTOM means the opposite.
     */
    sealed class CoachmarkPointerPosition {
        abstract val margin: Int
        data class BOTTOM(override val margin: Int) : CoachmarkPointerPosition()
        data class TOP(override val margin: Int) : CoachmarkPointerPosition()
    }
}
