/*
 * Shows a notification's details and instructions, and opens a manual on request. Navigation
 * arguments are parsed into NotificationInstructionFragmentArgs and passed to the view model. The
 * alarm data it returns fills the notification item and the instruction text. The manual link is
 * fetched only when its item is tapped.
 */
package uk.co.lorvinix.android.ui.notification

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.NotificationInstructionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.utils.extensions.startIntentViewActivity

class NotificationInstructionFragment : BaseFragment(R.layout.fr_notification_instruction) {
    private var binding: NotificationInstructionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val vb get() = binding!!

    /**
     * The arguments are parsed again on every read, and this throws if the fragment has no
     * arguments bundle or the bundle lacks notificationId.
     */
    private val args get() = NotificationInstructionFragmentArgs.fromBundle(requireArguments())
    private val viewModel by viewModel<NotificationInstructionsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationInstructionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Clearing the binding lets the view be released while the fragment itself stays alive, so vb
     * must not be read after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.toolbar.setOnNavButtonClickListener { navController?.navigateUp() }

        // Opens the manual once its URL has been loaded
        vb.instructionsItem.setOnClickListener {
            // Only a Success opens a viewer: its data is cast to a nullable String and then parsed
            // as a Uri. Errors and loading states show nothing.
            observe(viewModel.getManualUrl()) { payload ->
                when (payload) {
                    is Payload.Error<*> -> Unit
                    Payload.Loading -> Unit
                    is Payload.Success<*> -> context?.startIntentViewActivity(Uri.parse(payload.data as String?))
                }
            }
        }

        observe(viewModel.getAlarmData(args)) { data ->
            vb.notificationItem.mData = data.notification
            vb.instructionsText.text = data.instructions

        }

    }
}
