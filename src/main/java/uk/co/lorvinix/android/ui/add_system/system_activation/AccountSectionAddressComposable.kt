/*
 * Embeds the view-based AccountSectionAddress in Compose and reports its edits to the caller.
 * Edits arrive from the view's currentData flow, debounced and de-duplicated, and from the country
 * dialog. Both paths go through handleChange, which checks against the remembered previous value
 * so onChange fires only on a real change. Incoming data is pushed into the view only when it
 * differs from what the view holds.
 */
package uk.co.lorvinix.android.ui.add_system.system_activation

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.AppCountry
import uk.co.lorvinix.android.ui.setting.account.CountrySelectionDialog
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddress
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData

@Composable
fun AccountSectionAddressComposable(
    data: AccountSectionAddressData,
    onChange: (AccountSectionAddressData) -> Unit
) {
    // Survives recomposition. It holds the last value sent to onChange and supplies the dialog's
    // preselected country code.
    val previous = remember { mutableStateOf(data) }
    val scope = rememberCoroutineScope()

    AndroidView(
        factory = { context ->
            createAddressView(data, scope, onChange, previous, context)
        },
        modifier = Modifier.fillMaxWidth(),
        update = { address ->
            updateAddressView(data, address)
        })
}

private fun updateAddressView(
    data: AccountSectionAddressData,
    view: AccountSectionAddress
) {
    // Skipping equal data keeps the view's in-progress edits from being reset when its own
    // onChange causes a recomposition.
    if (view.currentData.value != data) {
        view.mData = data
    }
}

private fun createAddressView(
    data: AccountSectionAddressData,
    scope: CoroutineScope,
    function: (AccountSectionAddressData) -> Unit,
    previous: MutableState<AccountSectionAddressData>,
    context: Context
): AccountSectionAddress {
    return AccountSectionAddress(context).apply {
        mData = data
        // The collector runs in rememberCoroutineScope, so it is cancelled when this composable
        // leaves the composition.
        scope.launch {
            currentData
                .debounce(150)
                .distinctUntilChanged()
                .collect {
                    handleChange(function, previous, it)
                }
        }
        onCountryClicked = {
            showCountryDialog(context, previous, function)
        }
    }
}

private fun showCountryDialog(
    context: Context,
    previous: MutableState<AccountSectionAddressData>,
    function: (AccountSectionAddressData) -> Unit
) {
    // Only an AppCompatActivity context provides a fragment manager; with any other context the
    // click does nothing.
    val fm = (context as? AppCompatActivity)?.supportFragmentManager
    fm?.let {
        CountrySelectionDialog.show(
            it,
            AppCountry.countries,
            context.getString(R.string.register_step_address_country_hint),
            previous.value.country.code
        ) { country ->
            onCountrySelected(previous, function, country)
        }
    }
}

private fun onCountrySelected(
    previous: MutableState<AccountSectionAddressData>,
    function: (AccountSectionAddressData) -> Unit,
    country: BottomSheetActionData
) {
    handleChange(
        function,
        previous,
        previous.value.copy(
            country = AppCountry(country.id ?: "")
        )
    )
}

private fun handleChange(
    function: (AccountSectionAddressData) -> Unit,
    previous: MutableState<AccountSectionAddressData>,
    it: AccountSectionAddressData
) {
    if (previous.value != it) {
        previous.value = it
        function(it)
    }
}
