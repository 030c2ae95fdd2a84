package uk.co.lorvinix.android.ui.shared.dialog.dialogs

import I0.o_2
import I0.p_2
import I0.w_2
import T8.n_2
import V.j_2
import Z5.H4_2
import a6.w2_2
import a6.y2_2
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import b3.M_2
import b3.P_2
import b3.q_2
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.SystemInfoScreen
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogFragment

/**
 * Dialog that reports confirmation to the parent fragment manager under the key
 * "closeDirectConnection". Closing it without confirming sends no result.
 */
class CloseDirectConnectionDialogFragment : ComposeDialogFragment() {
 override fun setupNavHost(navController: P_2, p: p_2, i2: Int) {
  p as w_2
  p.Y(-758785051)
  // Change flags for navController (bits 1-3) and this fragment (bits 4-6)
  var dirty = if ((i2 and 6) == 0) {
   (if (p.h(navController)) 4 else 2) or i2
  } else {
   i2
  }
  // Bits 0x30 clear means the caller passed no state for this fragment, so it is set here: 32 when
  // p.h(this) is true, otherwise 16.
  if ((i2 and 0x30) == 0) {
   dirty = dirty or (if (p.h(this)) 32 else 16)
  }
  // Example: dirty 0x12 masked with 0x13 equals 18, so the second argument is false. Any other
  // pattern in those bits makes it true.
  if (p.N(dirty and 1, (dirty and 0x13) != 18)) {
   val changed = p.h(this)
   var rememberedValue = p.K()
   // The lambda is rebuilt only when this fragment changed or the slot holds o_2.a. Otherwise the
   // stored instance is reused.
   if (changed || rememberedValue === o_2.a) {
    rememberedValue = { builder: M_2 -> this@CloseDirectConnectionDialogFragment.buildNavHost(builder) }
    p.h0(rememberedValue)
   }
   y2_2.b(
    navController,
    "close-direct-connection",
    null,
    null,
    null,
    null,
    null,
    null,
    rememberedValue as (M_2) -> Unit,
    p,
    (dirty and 0xe) or 0x30,
   )
  } else {
   p.Q()
  }

  val endRestartGroup = p.r()
  if (endRestartGroup != null) {
   // Re-entry always sets bit 0 of the incoming flags.
   endRestartGroup.d = { composer: p_2, _: Int ->
    this@CloseDirectConnectionDialogFragment.setupNavHost(navController, composer, I0.b.v(i2 or 1))
   }
  }
 }

 private fun buildNavHost(builder: M_2) {
  val navGraphBuilder = M_2(
   builder.f,
   "close-direct-connection-screen",
   "close-direct-connection",
  )
  w2_2.a(
   navGraphBuilder,
   "close-direct-connection-screen",
   null,
   Q0.q_2(
    { scope: j_2, entry: q_2, composer: p_2, changed: Int ->
     this@CloseDirectConnectionDialogFragment.composeCloseScreen(
      this@CloseDirectConnectionDialogFragment,
      scope,
      entry,
      composer,
      changed,
     )
    },
    true,
    275538973,
   ),
   254,
  )
  builder.h(navGraphBuilder)
 }

 private fun composeCloseScreen(
  viewModel: CloseDirectConnectionDialogFragment, 
  scope: j_2, 
  entry: q_2, 
  composer: p_2, 
  changed: Int) {
  val stringResource = n_2.c(composer, R.string.close_direct_connection_title)
  val stringResource2 = n_2.c(composer, R.string.close_direct_connection_message)
  val stringResource3 = n_2.c(composer, R.string.close_direct_connection_info)
  composer as w_2
  val changed2 = composer.h(viewModel)
  var rememberedValue = composer.K()
  val empty = o_2.a
  if (changed2 || (rememberedValue === empty)) {
   rememberedValue = { viewModel.dismissDialog() }
   composer.h0(rememberedValue)
  }

  val function0 = rememberedValue as Function0<Unit>
  val changed3 = composer.h(viewModel)
  var rememberedValue2 = composer.K()
  if (changed3 || rememberedValue2 === empty) {
   rememberedValue2 = { viewModel.onConfirmClicked() }
   composer.h0(rememberedValue2)
  }

  SystemInfoScreen(
   stringResource,
   stringResource2,
   R.drawable.ic_quick_refresh_disconnect_selected,
   stringResource3,
   false,
   null,
   0,
   null,
   function0,
   (rememberedValue2 as Function0<Unit>),
   composer,
   384,
   240,
  )
 }

 private fun onConfirmClicked() {
  // The key and "confirmed" must match what onConfirmResult reads.
  getParentFragmentManager().setFragmentResult(
   "closeDirectConnection",
   H4_2.a("confirmed" to true),
  )
  dismissDialog()
 }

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
  // The listener follows lifecycleOwner. Results are delivered once it is started, and the
  // listener is dropped when it is destroyed.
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
	fragmentManager.e("closeDirectConnection")
	
 // A bundle without "confirmed" counts as false, so the callback does not run.
 if (bundle.getBoolean (
    "confirmed",
    false,
   )) {
  onConfirmedCallback.invoke()
 }
}
 }
}
