/*
 * Shows a confirmation dialog for closing a direct connection and sends the user's choice back
 * through the Fragment Result API. The companion show() opens the dialog and registers a listener
 * under the request key "closeDirectConnection". Confirming posts {"confirmed": true} to the
 * parent fragment manager. The listener removes itself on its first result and runs the callback
 * only for a true flag.
 */
package uk.co.lorvinix.android.ui.shared.dialog.dialogs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.SystemInfoScreen
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogFragment

class CloseDirectConnectionDialogFragment : ComposeDialogFragment() {
 @Composable
 override fun setupNavHost(navController: NavHostController) {
  NavHost(navController = navController, startDestination = "close-direct-connection") {
   navigation(
    startDestination = "close-direct-connection-screen",
    route = "close-direct-connection",
   ) {
    composable("close-direct-connection-screen") {
     // The fragment itself is passed in, so the screen's back and button actions call straight
     // into its private methods.
     composeCloseScreen(this@CloseDirectConnectionDialogFragment)
    }
   }
  }
 }

 @Composable
 private fun composeCloseScreen(viewModel: CloseDirectConnectionDialogFragment) {
  SystemInfoScreen(
   title = stringResource(R.string.close_direct_connection_title),
   info = stringResource(R.string.close_direct_connection_message),
   imageRes = R.drawable.ic_quick_refresh_disconnect_selected,
   buttonText = stringResource(R.string.close_direct_connection_info),
   onNavigateBack = { viewModel.dismissDialog() },
   buttonAction = { viewModel.onConfirmClicked() },
  )
 }

 private fun onConfirmClicked() {
  // Only a listener on this same FragmentManager sees the result, so show() must be given the
  // manager the dialog is attached to.
  getParentFragmentManager().setFragmentResult(
   "closeDirectConnection",
   bundleOf("confirmed" to true),
  )
  dismissDialog()
 }

 /**
  * Back or close only dismisses and posts no result, so the listener never fires and stays
  * registered until the lifecycle owner is destroyed.
  */
 private fun dismissDialog() {
  dismiss()
 }

  companion object {
 fun show(
                   fragmentManager: FragmentManager,
                   lifecycleOwner: LifecycleOwner,
                   onConfirmedCallback: Function0<Unit>) {
  CloseDirectConnectionDialogFragment().show(fragmentManager,
   "closeDirectConnection",
  )
  fragmentManager.setFragmentResultListener(
	"closeDirectConnection",
   lifecycleOwner,
  ) { requestKey, bundle ->
   onConfirmResult(
    fragmentManager,
    onConfirmedCallback,
    requestKey,
    bundle,
   )
  }
 }

// Handles the dialog result; runs the callback only when the user confirmed
private fun onConfirmResult(
 fragmentManager: FragmentManager,
 onConfirmedCallback: Function0<Unit>,
 requestKey: String,
 bundle: Bundle) {
	// The listener is removed before the callback, so it acts once per show() call and later
	// results under this key are ignored until show() registers again.
	fragmentManager.clearFragmentResultListener("closeDirectConnection")
	
 if (bundle.getBoolean (
    "confirmed",
    false,
   )) {
  onConfirmedCallback.invoke()
 }
}
 }
}
