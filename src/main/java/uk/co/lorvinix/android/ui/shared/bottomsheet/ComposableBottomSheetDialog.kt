/*
 * Base for bottom-sheet dialogs whose content is written in Compose. Subclasses implement
 * BottomSheetContent, and onCreateView hosts it in a ComposeView inside the app theme, using the
 * same dialog theme as the time picker.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme

abstract class ComposableBottomSheetDialog: BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.BottomSheetDialogThemeNoFloating_withHorizontalMargins

    @Composable
    abstract fun BottomSheetContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A new ComposeView is created on each view creation, and the subclass content is always
        // wrapped in MyComfortTheme.
        return ComposeView(requireContext()).apply {
            setContent {
                MyComfortTheme {
                    BottomSheetContent()
                }
            }
        }
    }

}
