/*
 * Shows one program's details. The payload taken from the navigation arguments goes to the view
 * model as a creation parameter and fills the toolbar title and subtitle. The view model's items
 * feed a list adapter, while a progress layout and an error toast reflect the load state. The
 * binding exists only between onCreateView and onDestroyView. The toolbar's action button opens
 * the edit screen with the same payload.
 */
package uk.co.lorvinix.android.ui.program.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import ui.binding.ProgramDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.binding.MultiTypeAdapter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleData
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleVH

class ProgramDetailFragment : BaseFragment(R.layout.program_detail) {
    /**
     * Read lazily from the fragment's arguments through ProgramDetailFragmentArgs.fromBundle, so a
     * missing or null payload throws on first access.
     */
    private val args: ProgramDetailFragmentArgs by navArgs()
    /**
     * Koin receives args.payload as a constructor parameter, so the first use of this view model
     * also forces the arguments to be read.
     */
    private val dashboardViewModel: ProgramDetailViewModel by viewModel { parametersOf(args.payload) }

    /**
     * Held on the fragment rather than the view, so it survives view recreation and keeps its
     * submitted list.
     */
    private val adapter = MultiTypeAdapter().apply {
        addViewHolderFactory<ProgramScheduleData>(::createScheduleViewHolder)
    }

    override fun hideBottomView(): Boolean = true

    private var _vb: ProgramDetailBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val vb: ProgramDetailBinding get() = _vb!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _vb = ProgramDetailBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter unregisters the destroyed RecyclerView from the adapter that this
        // fragment keeps.
        _vb?.recycler?.adapter = null
        _vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        vb.toolbar.title = args.payload.component.name
        vb.toolbar.subtitle = args.payload.subtitle(requireContext())
        vb.toolbar.setOnNavButtonClickListener { navigateUp() }
        vb.toolbar.setOnActionButtonClickListener { navigateToEdit() }
        vb.recycler.adapter = adapter
    }

    private fun setupObservers() {
        observe(dashboardViewModel.programItemsLivedata) { payload ->
            vb.progressLayout.root.isVisible = payload is Payload.Loading
            when (payload) {
                is Payload.Success -> adapter.submitList(payload.data)

                is Payload.Error -> activity?.let {
                    // The toast is skipped when the fragment is no longer attached to an activity.
                    Toast.makeText(it, R.string.error_generic, Toast.LENGTH_SHORT).show()
                }

                Payload.Loading -> Unit
            }
        }
    }

    private fun navigateUp() {
        // Does nothing if navController is null.
        navController?.popBackStack()
    }

    private fun navigateToEdit() {
        navigateDefault(ProgramDetailFragmentDirections.toProgramEditFragment(args.payload))
    }

    private fun createScheduleViewHolder(parent: ViewGroup): ProgramScheduleVH {
        return ProgramScheduleVH(parent)
    }
}
