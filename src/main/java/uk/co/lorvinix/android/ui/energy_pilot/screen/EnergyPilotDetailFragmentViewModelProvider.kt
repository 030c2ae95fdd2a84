/*
 * Builds the energy pilot view model from the producers it is given, so the store owner and
 * creation extras are looked up only when the provider is invoked.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import Z5.D6_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import ia.a_2
import pa.b

// Resolves the EnergyPilotViewModel from the owner's store, falling back to the fragment's default extras.
class EnergyPilotDetailFragmentViewModelProvider(
    private val owner: Fragment,
    private val qualifier: a_2?,
    private val ownerProducer: Function0<Any>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<*>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // ownerProducer must return a ViewModelStoreOwner, or the cast throws; when extrasProducer
        // is null, the owner fragment's default creation extras are used instead.
        return b.a(
            EnergyPilotViewModel::class,
            (ownerProducer() as ViewModelStoreOwner).viewModelStore,
            extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras,
            qualifier,
            D6_2.a(owner),
            parameters
        )
    }
}
