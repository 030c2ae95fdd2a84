/*
 * Hosts the system overview screen in Compose, inside the app theme and a full-screen loading
 * indicator. It also turns the screen's callbacks into activity actions: closing, showing or
 * hiding a loading dialog with a message, and showing an initialization error dialog. The activity
 * keeps the current loading dialog in a field, so each new show request replaces the previous
 * dialog.
 */
package uk.co.lorvinix.android.ui.system_overview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.LoadingIndicator
import uk.co.lorvinix.android.ui.base.BaseActivity
import uk.co.lorvinix.android.ui.compose.navigation.rememberAppState
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment

class SystemOverviewActivity : BaseActivity() {

  private var loadingDialogFragment: LoadingDialogFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      themedContent()
    }
  }

  @Composable
  private fun themedContent() {
    MyComfortTheme {
      contentWithScaffold()
    }
  }

  @Composable
  private fun contentWithScaffold() {
    val appState = rememberAppState()

    LoadingIndicator(
      modifier = Modifier.fillMaxSize(),
    ) {
      systemOverviewScreen()
    }
  }

  @Composable
  private fun systemOverviewScreen() {
    SystemOverviewScreen(
      onRequestClose = { finishActivity() },
      onShowLoading = { message ->
        showLoadingDialog(message)
      },
      onHideLoading = {
        dismissLoadingDialog()
      },
      onShowError = {
        showInitializationError()
      }
    )
  }

  private fun finishActivity() {
    finish()
  }

  /**
   * Dismisses any dialog that is still open before showing the new one, so repeated requests do
   * not stack dialogs. Allowing state loss lets the dismissal run even after the activity state is
   * saved.
   */
  private fun showLoadingDialog(message: String) {
    loadingDialogFragment?.dismissAllowingStateLoss()
    loadingDialogFragment = LoadingDialogFragment.show(this, message)
  }

  private fun dismissLoadingDialog() {
    loadingDialogFragment?.dismissAllowingStateLoss()
  }

  private fun showInitializationError() {
    DialogFragment.show(this, DialogData.initializationError(this))
  }
}
