/*
 * Provides two NavOptions.Builder presets, a fade and a vertical slide, each built fresh per call
 * so callers can add settings before build without affecting other navigations.
 */
package uk.co.lorvinix.android.ui.base

import androidx.navigation.NavOptions
import uk.co.lorvinix.android.R

object BaseNavigatorOptions {
    fun defaultNavOptions(): NavOptions.Builder = NavOptions.Builder().apply {
        setEnterAnim(R.anim.fade_in)
        setExitAnim(R.anim.fade_out)
        setPopEnterAnim(R.anim.fade_in_pop)
        setPopExitAnim(R.anim.fade_out_pop)
    }

    fun slideFromBottom(): NavOptions.Builder = NavOptions.Builder().apply {
        setEnterAnim(R.anim.slide_from_bottom)
        setExitAnim(R.anim.slide_to_top)
        setPopEnterAnim(R.anim.slide_from_top)
        setPopExitAnim(R.anim.slide_to_bottom)
    }
}
