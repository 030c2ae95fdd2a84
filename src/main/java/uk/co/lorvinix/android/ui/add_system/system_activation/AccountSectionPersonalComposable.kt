/*
 * Embeds the view-based AccountSectionPersonal in Compose and reports its edits through onChange.
 * The factory runs once: it builds the view, seeds it with a copy of data and starts collecting
 * the view's currentData flow. Collection runs in a composition-scoped coroutine, so it is
 * cancelled when the composable leaves composition. On later recompositions, update pushes data
 * into the view only when the view's current value differs.
 */
package uk.co.lorvinix.android.ui.add_system.system_activation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonal
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData

@Composable
fun AccountSectionPersonalComposable(
    data: AccountSectionPersonalData,
    onChange: (AccountSectionPersonalData) -> Unit
) {
    // Starts as the incoming data, so an emission equal to it is not reported back as a change.
    var previous by remember { mutableStateOf(data) }
    val scope = rememberCoroutineScope()

    // Forwards debounced edits of the view to onChange, skipping the last reported value
    fun onCollect(flow: MutableStateFlow<AccountSectionPersonalData>) {
        scope.launch {
            flow
                .debounce(400L)
                .distinctUntilChanged()
                .collect {
                    // A value reaches here only after 400 ms without a newer one, so typing "abc"
                    // quickly yields a single callback.
                    if (previous != it) {
                        previous = it
                        onChange(it)
                    }
                }
        }
    }

    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = {
            val view = AccountSectionPersonal(it)
            view.setTitle(R.string.system_activate_account_title)
            view.mData = data.copy(false)
            onCollect(view.currentData)
            view
        },
        update = {
            it.run {
                // Skipping equal data stops recomposition from resetting the view with a value it
                // already shows.
                if (currentData.value != data)
                    mData = data
            }
        }
    )
}
