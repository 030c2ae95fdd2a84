/*
 * Shows a modal progress dialog with one line of text that the user cannot cancel. Both show
 * overloads put the text into the arguments and show the dialog under a tag made from the text's
 * hash. One overload uses an activity's support manager and the other a fragment's child manager.
 * onViewCreated then copies the text into the layout's message view.
 */
package uk.co.lorvinix.android.ui.shared.dialog

import ui.binding.LoadingDialogFragmentBinding
import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uk.co.lorvinix.android.R

class LoadingDialogFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Null only when the fragment was created without the argument; onCreate then dismisses it.
     */
    private val loadingText: String? by lazy { arguments?.getString("loadingText") }

    /**
     * Set only while the view exists, so the ?. calls do nothing once the view is destroyed.
     */
    private var binding: LoadingDialogFragmentBinding? = null

    override fun getTheme(): Int = R.style.AppTheme_Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (loadingText == null) dismissAllowingStateLoss()
        // Back presses and outside touches cannot close it, so it goes away only when code
        // dismisses it, for example through the instance show returns.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        LoadingDialogFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.message?.text = loadingText
    }

    companion object {

        fun show(activity: FragmentActivity, loadingText: String): LoadingDialogFragment =
            LoadingDialogFragment().also { fragment ->
                fragment.arguments = bundleOf("loadingText" to loadingText)
                // Equal texts give equal tags, so two dialogs with the same text cannot be told
                // apart by tag.
                fragment.show(activity.supportFragmentManager, loadingText.hashCode().toString())
            }

        fun show(parent: Fragment, loadingText: String): LoadingDialogFragment =
            LoadingDialogFragment().also { fragment ->
                fragment.arguments = bundleOf("loadingText" to loadingText)
                fragment.show(parent.childFragmentManager, loadingText.hashCode().toString())
            }
    }
}
