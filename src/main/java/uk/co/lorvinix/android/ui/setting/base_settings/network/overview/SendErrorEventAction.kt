package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.CoroutineScope
import ta.p_2
import uk.co.lorvinix.android.utils.loge

internal class SendErrorEventAction(
    private val error: Throwable,
    private val viewModel: NetworkSettingsOverviewViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // HTTP 401 and 502 errors are only logged
        if (error is p_2 && (error.c == 401 || error.c == 502)) {
            loge(error)
        } else {
            // Any other error, including a p_2 with another code, reaches the screen as an Error
            // event instead of the log.
            viewModel._events.send(
                NetworkSettingsScreenEvent.Error(
                    error = error,
                )
            )
        }
    }
}
