/*
 * Adapts one stored lambda to a single (Any?) -> Any? callable whose behaviour is fixed by an
 * integer case chosen at construction, so many differently typed callbacks can share one class.
 * Each call casts the untyped argument to the type its case expects, then either calls the lambda
 * directly or passes the lambda and the argument to a helper. An argument of the wrong type fails
 * with ClassCastException.
 */
package app.util

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import errors.Errors
import flow.FlowSource
import flow.MappedFlow
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.forwardScannedText
import uk.co.lorvinix.android.ui.add_system.system_activation.onAddressChanged
import uk.co.lorvinix.android.ui.add_system.system_activation.onPersonalDataChanged
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.onActivityResult
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.onLocationPermissionResult
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.onWifiPermissionsResult
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.dispatchButtonKey
import uk.co.lorvinix.android.ui.shared.media.deliverPickedFile
import uk.co.lorvinix.android.ui.shared.media.deliverUri
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackageType
import uk.co.lorvinix.android.ui.statistics.custom_packages.selectPackageType

/**
 * Wraps [function]; [caseId] selects how the argument is handed on to it.
 */
class DispatchFunction(val function: (Any?) -> Any?, val caseId: Int) : (Any?) -> Any? {
    /**
     * Any case id above 13, including a negative one, falls to the last branch, which treats the
     * argument as a FlowSource and wraps it in a MappedFlow with function.
     */
    override fun invoke(t: Any?): Any? = when (caseId) {
        // The read of SetRegistry.ids, the add and the write-back all happen while
        // SetRegistry.lock is held, so two concurrent calls cannot lose an id. The Record itself
        // is what this case returns.
        0 -> (function(t as LongSet) as Record).also { result -> synchronized(SetRegistry.lock) { SetRegistry.ids = SetRegistry.ids.add(result.id) } }
        1 -> {
            // The view's ViewBinding is read from its tag under the binding_reference key, and
            // this case returns Unit instead of the lambda's result.
            function((t as View).getTag(U1.a_2.binding_reference) as ViewBinding)
            Unit
        }
        2 -> function(t as Long)
        3 -> dispatchButtonKey(function, t as DialogButtonData)
        4 -> deliverUri(function, t as Uri)
        5 -> deliverPickedFile(function, t as ActivityResult)
        // This case never returns normally: Errors.forValue turns the argument into an exception,
        // which is then thrown.
        6 -> throw Errors.forValue(t)
        7 -> forwardScannedText(t as String, function)
        8 -> onPersonalDataChanged(function, t as AccountSectionPersonalData)
        9 -> onAddressChanged(function, t as AccountSectionAddressData)
        10 -> onActivityResult(function, t as ActivityResult)
        11 -> onLocationPermissionResult(t as Map<*, *>, function)
        12 -> onWifiPermissionsResult(t as Map<*, *>, function)
        13 -> selectPackageType(function, t as CustomPackageType)
        else -> MappedFlow(t as FlowSource, function)
    }
}
