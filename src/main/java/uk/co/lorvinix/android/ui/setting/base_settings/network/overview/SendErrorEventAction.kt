package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import uk.co.lorvinix.android.utils.loge

internal class SendErrorEventAction(
    private val error: Throwable,
    private val viewModel: NetworkSettingsOverviewViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // HTTP 401 and 502 errors are only logged
        if (error is HttpException && (error.code() == 401 || error.code() == 502)) {
            loge(error)
        } else {
            // Any other error, including an HttpException with another code, reaches the screen as an Error
            // event instead of the log.
            viewModel._events.emit(
                NetworkSettingsScreenEvent.Error(
                    error = error,
                )
            )
        }
    }
}
