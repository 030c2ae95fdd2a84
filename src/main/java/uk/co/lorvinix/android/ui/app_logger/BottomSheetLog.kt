/*
 * Shows a bottom sheet with the AppInfoLogger text for one key and lets the user copy it. show
 * passes the key in the arguments. onViewCreated observes logFor(key) for the life of the view and
 * writes each emission into the text view. The copy button copies a fresh snapshot taken through
 * currentLogFor.
 */
package uk.co.lorvinix.android.ui.app_logger

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.asLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BottomSheetLogBinding
import org.koin.android.ext.android.inject
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.utils.extensions.copy

class BottomSheetLog : BottomSheetDialogFragment() {
    /**
     * Resolved lazily from Koin on first access.
     */
    val logger: AppInfoLogger by inject()
    private var binding: BottomSheetLogBinding? = null
    /**
     * Read lazily from the arguments set by show. requireArguments throws if the fragment was
     * created without them.
     */
    val key: String? by lazy { requireArguments().getString("key") }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }

    /**
     * Opens the sheet fully expanded instead of at its peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).also {
        it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = BottomSheetLogBinding.inflate(layoutInflater, container, false)
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the destroyed view, and the null-safe binding calls
        // below rely on this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observation to viewLifecycleOwner stops it when the view is destroyed, so no
        // update reaches a cleared binding.
        logger.logFor(key).asLiveData().observe(viewLifecycleOwner) { log ->
            binding?.logText?.text = log
        }
        binding?.copyButton?.setOnClickListener {
            // Copies the log as it stands at click time, not the text last shown.
            context?.copy(logger.currentLogFor(key))
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, key: String): BottomSheetLog {
            val log = BottomSheetLog()
            log.arguments = bundleOf("key" to key)
            // The key doubles as the fragment tag, so the sheet can be found in the
            // FragmentManager by its key.
            log.show(fragmentManager, key)
            return log
        }
    }
}
