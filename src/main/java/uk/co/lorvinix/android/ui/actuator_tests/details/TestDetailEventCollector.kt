/*
 * Handles one-off screen events. Exit calls the supplied exit callback, and ShowLoading sets the
 * shared dialog state to true so the screen can show a loading dialog.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class TestDetailEventCollector(
    private val context: Context,
    private val onExit: () -> Unit,
    private val showLoadingDialog: MutableState<Boolean>,
) : FlowCollector<TestDetailScreenEvent> {

    override suspend fun emit(value: TestDetailScreenEvent) = when (value) {
        TestDetailScreenEvent.Exit -> onExit()
        TestDetailScreenEvent.ShowLoading -> {
            showLoadingDialog.value = true
        }
    }
}
