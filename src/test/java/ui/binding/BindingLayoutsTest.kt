package ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.restart.AppContextHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.lorvinix.android.R

/**
 * Inflates every layout of the app and every view binding over its layout, under the app theme.
 * A layout whose own (uk.co.lorvinix) view class is not built yet is left out; any other failure,
 * such as a binding that misses a view id, fails the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    init {
        // Views read Config (dev mode), which AppClass makes ready by setting this first.
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
    }

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    private fun notBuiltYet(t: Throwable): Boolean {
        var c: Throwable? = t
        while (c != null) {
            if ((c is ClassNotFoundException || c is NoClassDefFoundError) && c.message.orEmpty().contains("lorvinix")) return true
            c = c.cause
        }
        return false
    }

    @Test
    fun everyLayoutAndBindingInflates() {
        val failures = mutableListOf<String>()
        var inflated = 0
        var bound = 0
        for (name in LAYOUTS) {
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            try {
                val parent = FrameLayout(context)
                inflater.inflate(id, parent, true)
                assertTrue(name, parent.childCount > 0)
                inflated++
            } catch (t: Throwable) {
                if (!notBuiltYet(t)) failures += "layout $name: ${generateSequence(t) { it.cause }.last()}"
            }
        }
        for (className in BINDINGS) {
            val type = try { Class.forName(className) } catch (e: ClassNotFoundException) { continue }
            try {
                // A few first-commit bindings only have inflate(inflater, parent), which never attaches.
                val inflate3 = runCatching { type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType) }.getOrNull()
                val binding = inflate3?.invoke(null, inflater, FrameLayout(context), false)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
                val root = type.getMethod("getRoot").invoke(binding) as View
                // inflate(inflater, parent, false) leaves the root unattached.
                assertTrue(className, root.parent == null)
                bound++
            } catch (t: Throwable) {
                if (!notBuiltYet(t)) failures += "binding $className: ${t.cause ?: t}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("no layout inflated", inflated > 0)
        assertTrue("no binding inflated", bound > 0)
    }

    companion object {
        val LAYOUTS = listOf(
            "account_section_address", "account_section_other", "account_section_personal",
            "account_settings_devices", "action_item", "bar_chart", "boiler_detail", "boiler_details_instructions",
            "boiler_run_time_list", "boiler_run_time_section_item", "buffer_boiler_item", "bottom_sheet_dialog", "bottom_sheet_log",
            "bottom_sheet_search_item", "bottom_sheet_title", "buffer_switch_detail", "buffer_temperatures", "card",
            "card_image_text", "dashboard_empty_state", "dashboard_fragment", "detail_top_bar", "device_list_item",
            "dialog_coachmark", "dialog_fragment", "dual_wheel", "editable_system_item",
            "element_heating_circuit_mode_button", "energy_pilot_detail", "forgot_password",
            "fr_notification_instruction", "fragment_account_settings", "fragment_buffer_detail",
            "fragment_circuit_programs", "fragment_circuit_selection", "fragment_heating_programs",
            "fragment_legal_documents_acceptance", "fragment_login", "fragment_notification_settings",
            "fragment_program_edit", "fragment_secure_settings", "fragment_settings", "fragment_solar_detail",
            "fragment_terms_and_conditions", "fragment_webview", "generic_item_node_title_label",
            "generic_item_node_value_label", "group_text", "guideline_text", "heating_circuit", "home_settings",
            "hot_water_circuit", "image_text_item", "item_setting_generic_action", "item_system_card",
            "item_system_card_loading", "item_system_tab", "levels_value_edit", "line_chart_layout",
            "loading_dialog_fragment", "main_activity", "main_toolbar", "network_banner", "notification_bell",
            "notification_invitation", "notification_item", "notifications", "password_guideline_element",
            "password_guideline_section", "program_button_card", "program_detail", "program_item_view",
            "program_schedule", "program_schedule_edit", "program_time", "progress_button", "progress_layout",
            "registration", "settings_app_section", "settings_system_section", "simple_section_title",
            "simple_switch_list_item", "statistics", "status_row", "system_component", "system_fragment",
            "tab_view_holder", "temperature_screen",
            "text_input_dialog", "text_item", "time_picker", "two_text",
            "view_bottom_sheet_action_item", "view_button_with_text", "view_custom_rive_animation_view",
            "view_wheel", "wifi_password_dialog"
        )

        val BINDINGS = listOf(
            "binding.BufferSwitchDetailBinding",
            "binding.CircuitTempItemBinding",
            "binding.ForgotPasswordBinding",
            "binding.FragmentSettingsBinding",
            "binding.SettingsAppSectionBinding",
            "binding.SettingsSystemSectionBinding",
            "binding.ProgramEditBinding",
            "binding.SystemFragmentBinding",
            "binding.WifiPasswordDialogBinding",
            "bindings.BoilerDetailBinding",
            "bindings.HomeSettingsBinding",
            "bindings.NotificationsBinding",
            "databinding.BottomSheetLogBinding",
            "databinding.FragmentAccountSettingsBinding",
            "databinding.FragmentNotificationSettingsBinding",
            "databinding.NetworkBannerBinding",
            "databinding.NotificationBellBinding",
            "databinding.NotificationInstructionBinding",
            "databinding.NotificationInvitationBinding",
            "databinding.SolarDetailBinding",
            "databinding.TabViewHolderBinding",
            "databinding.FragmentBufferDetailBinding",
            "databinding.BufferTemperaturesBinding",
            "ui.binding.BufferBoilerItemBinding",
            "ui.binding.DetailTopBarBinding",
            "ui.binding.DashboardEmptyStateBinding",
            "ui.binding.AccountSectionAddressBinding",
            "ui.binding.AccountSectionOtherBinding",
            "ui.binding.AccountSectionPersonalBinding",
            "ui.binding.AccountSettingsDevicesBinding",
            "ui.binding.BarChartBinding",
            "ui.binding.CoachmarkBinding",
            "ui.binding.DashboardFragmentBinding",
            "ui.binding.DeviceListItemBinding",
            "ui.binding.DialogFragmentBinding",
            "ui.binding.EnergyPilotDetailBinding",
            "ui.binding.FragmentLegalDocumentsAcceptanceBinding",
            "ui.binding.FragmentLoginBinding",
            "ui.binding.HeatingCircuitBinding",
            "ui.binding.HotWaterCircuitBinding",
            "ui.binding.LevelsValueEditBinding",
            "ui.binding.LoadingDialogFragmentBinding",
            "ui.binding.NotificationItemBinding",
            "ui.binding.PasswordGuidelineElementBinding",
            "ui.binding.PasswordGuidelineSectionBinding",
            "ui.binding.ProgramDetailBinding",
            "ui.binding.ProgramScheduleBinding",
            "ui.binding.ProgramScheduleEditBinding",
            "ui.binding.ProgramTimeBinding",
            "ui.binding.RegistrationBinding",
            "ui.binding.StatisticsBinding",
            "ui.binding.SystemComponentBinding",
            "ui.binding.TimePickerBinding",
            "uk.co.lorvinix.android.databinding.FragmentTermsAndConditionsBinding",
            "uk.co.lorvinix.android.databinding.FragmentWebviewBinding",
            "uk.co.lorvinix.android.databinding.FragmentHeatingProgramsBinding",
            "uk.co.lorvinix.android.databinding.ItemSystemTabBinding",
            "viewbinding.BottomSheetDialogBinding",
            "ui.binding.CardImageTextBinding",
            "ui.binding.TemperatureScreenBinding",
            "ui.binding.ImageTextItemBinding",
            "ui.binding.DualWheelBinding",
            "binding.LineChartBinding",
            "databinding.SimpleSwitchListItemBinding"
        )
    }
}
