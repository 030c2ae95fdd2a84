/*
 * Describes, as parcelable values, the dialogs the app can show: a title, a message, an ordered
 * button list, whether the dialog may be cancelled, and a key. The secondary constructor turns
 * string resource ids into text through a Context and derives the key from those ids. The primary
 * constructor takes ready text and derives the key by joining title and message. The companion
 * holds one factory per dialog, and each factory resolves its strings immediately, so the result
 * carries finished text and holds no Context. Each factory fixes the order of its buttons in the
 * list it passes.
 */
package uk.co.lorvinix.android.ui.shared.dialog

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import uk.co.lorvinix.android.R

@Parcelize
data class DialogData(
    val title: String,
    val message: String,
    val buttons: List<DialogButtonData>,
    val cancelable: Boolean = true,
    val key: String = title + message,
) : Parcelable {

    /**
     * The title goes through getString, which throws Resources.NotFoundException for an unknown
     * id. A null messageRes skips the lookup and yields an empty message. The default key is built
     * from the ids rather than the text, so it is the same in every locale. String interpolation
     * prints a null messageRes as the word null, so title id 42 with no message gives "42_null". A
     * key passed by the caller takes the place of that default.
     */
    constructor(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int?,
        buttons: List<DialogButtonData>,
        cancelable: Boolean = true,
        key: String? = null,
    ) : this(
        title = context.getString(titleRes),
        message = messageRes?.let(context::getString).orEmpty(),
        buttons = buttons,
        cancelable = cancelable,
        // Without an explicit key the resource ids identify the dialog
        key = key
            ?: "${titleRes}_${messageRes}",
    )

    /**
     * Factories that take resource ids go through the secondary constructor and get an id-based
     * key. Five factories pass text directly and get the text-joined key instead: missingAllInfo,
     * appUpdate, circuitProgramHotWaterChange, certificateConfigurationError and genericOK. Their
     * key therefore changes with locale and with their arguments. Every call resolves its strings
     * against the given Context at the moment of the call.
     */
    companion object {
        // Offers one OK button built through DialogButtonData.positive. Passing cancelable = true
        // here has the same effect as leaving the default.
        fun vcardScanError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.vcard_parse_error_title,
                messageRes = R.string.vcard_parse_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        // The single OK button uses the resource-id constructor rather than the positive factory.
        // It is given the positive button key and the destructive style, so it keeps the positive
        // key but looks different from the usual OK.
        fun genericError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.generic_error_title,
                messageRes = R.string.generic_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData(
                        context = context,
                        keyButton = DialogButtonData.keyButtonPositive,
                        titleRes = R.string.generic_ok,
                        styleRes = R.style.DialogButton_Destructive,
                    ),
                ),
            )

        // Uses the same title and message resources as boilerWifiConnectionError, so both produce
        // the same key and the same text. They differ only in the OK button, which here is built
        // with the destructive style.
        fun initializationError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.boiler_wifi_error_title,
                messageRes = R.string.boiler_wifi_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData(
                        context = context,
                        keyButton = DialogButtonData.keyButtonPositive,
                        titleRes = R.string.generic_ok,
                        styleRes = R.style.DialogButton_Destructive,
                    ),
                ),
            )

        // Offers two buttons, settings then cancel, and no retry. WifiConnectionError.show uses
        // the same title and message resources, and therefore the same key, and adds a neutral
        // retry button between the other two.
        fun directConnectionError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.direct_error_title,
                messageRes = R.string.direct_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_settings)
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // A nested object, so callers reach this dialog as WifiConnectionError.show(context)
        // instead of through a plain factory. It holds no state.
        object WifiConnectionError {
            // The buttons come in this order: positive settings, neutral retry, negative cancel.
            fun show(context: Context) =
                DialogData(
                    context = context,
                    titleRes = R.string.direct_error_title,
                    messageRes = R.string.direct_error_description,
                    cancelable = true,
                    buttons =
                    listOf(
                        DialogButtonData.positive(
                            title = context.getString(R.string.generic_settings)
                        ),
                        DialogButtonData.neutral(
                            title = context.getString(R.string.generic_retry),
                        ),
                        DialogButtonData.negative(
                            title = context.getString(R.string.generic_cancel),
                        ),
                    ),
                )
        }

        // Gives the same text and key as initializationError, but its OK button comes from the
        // positive factory without the destructive style.
        fun boilerWifiConnectionError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.boiler_wifi_error_title,
                messageRes = R.string.boiler_wifi_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok)
                    ),
                ),
            )

        // Has the same three-button layout as WifiConnectionError.show (settings, retry, cancel)
        // but uses its own resources and therefore its own key.
        fun lanConnectionError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.lan_error_title,
                messageRes = R.string.lan_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_settings)
                    ),
                    DialogButtonData.neutral(
                        title = context.getString(R.string.generic_retry),
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // cancelable is left at its default, true, and the only button is OK.
        fun invalidEmail(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.login_invalid_email_title,
                messageRes = R.string.login_invalid_email_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        // Has the same shape as invalidEmail but uses different resources, so the two keys differ.
        fun invalidEmailLorvinix(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.login_invalid_lorvinix_email_title,
                messageRes = R.string.login_invalid_lorvinix_email_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun networkSettingsUpdated(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.network_update_info_title,
                messageRes = R.string.network_update_info_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun networkSettingsUpdateNotAvailable(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.no_network_info_title,
                messageRes = R.string.no_network_info_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        // A single OK button, cancelable by default.
        fun loginFailed(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.login_failed_title,
                messageRes = R.string.login_failed_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun passwordResetOk(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.password_reset_ok_title,
                messageRes = R.string.password_reset_ok_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        // Offers OK then cancel. cancelable is set explicitly to the value the default would give
        // anyway.
        fun resetCoachmarks(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.reset_coachmarks_title,
                messageRes = R.string.reset_coachmarks_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // The four invitation result dialogs all set cancelable to false and carry one OK button.
        // Each one uses its own resources, so each has its own key.
        fun invitationAcceptSuccess(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.c_invitation_accept_ok_title,
                messageRes = R.string.c_invitation_accept_ok_description,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun invitationAcceptFailed(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.c_invitation_accept_failed_title,
                messageRes = R.string.c_invitation_accept_failed_description,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun invitationDeclineSuccess(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.c_invitation_decline_ok_title,
                messageRes = R.string.c_invitation_decline_ok_description,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun invitationDeclineFailed(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.c_invitation_decline_failed_title,
                messageRes = R.string.c_invitation_decline_failed_description,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun loginMissing(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.login_missing_title,
                messageRes = R.string.login_missing_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        // Marked not cancelable, with only an OK button. newTerms below follows the same shape
        // with its own resources.
        fun newPrivacy(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.login_new_privacy_title,
                messageRes = R.string.login_new_privacy_description,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun newTerms(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.login_new_terms_title,
                messageRes = R.string.login_new_terms_description,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        // Shares its title resource with deleteAccount but uses a different message, so the two
        // id-based keys still differ. This one is not cancelable and offers only OK.
        fun accountDeleted(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.deleted_account_title,
                messageRes = R.string.deleted_account_description,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(title = context.getString(R.string.generic_ok)),
                ),
            )

        // A confirmation pair: first a destructive continue button carrying the positive key, then
        // cancel. It is cancelable by default.
        fun deleteAccount(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.deleted_account_title,
                messageRes = R.string.delete_account_description,
                buttons =
                listOf(
                    DialogButtonData(
                        context = context,
                        keyButton = DialogButtonData.keyButtonPositive,
                        titleRes = R.string.generic_continue,
                        styleRes = R.style.DialogButton_Destructive,
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // Not cancelable, with a single OK button built from the positive factory.
        fun apiEnvironmentChange(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.api_environment_update_title,
                messageRes = R.string.api_environment_update_message,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(title = context.getString(R.string.generic_ok)),
                ),
            )

        // Passes resolved text straight to the primary constructor, so the key is the localized
        // title joined with the localized message rather than the resource ids.
        fun missingAllInfo(context: Context) =
            DialogData(
                title = context.getString(R.string.missing_information_title),
                message = context.getString(R.string.missing_information_description),
                buttons =
                listOf(
                    DialogButtonData.positive(title = context.getString(R.string.generic_ok)),
                ),
            )

        // force picks the blocking variant: the force title, no cancel button and cancelable
        // false. A non-null message replaces the default description in either variant. Trace one:
        // force false with message null gives the normal title, the normal description, buttons
        // update then cancel, and cancelable true. Trace two: force true with message "Please
        // update" gives the force title, that message, the update button alone, and cancelable
        // false. The key is the title plus whichever message was chosen, so a supplied message
        // changes the key.
        fun appUpdate(
            context: Context,
            force: Boolean,
            message: String?,
        ) = DialogData(
            title =
                if (force) {
                    // The title depends only on force and never on message.
                    context.getString(R.string.dialog_app_update_force_title)
                } else {
                    context.getString(R.string.dialog_app_update_title)
                },
            message =
                message
                    ?: if (force) {
                        // The elvis operator applies to the whole if expression, so the default
                        // description is looked up only when message is null.
                        context.getString(R.string.dialog_app_update_force_description)
                    } else {
                        context.getString(R.string.dialog_app_update_description)
                    },

            buttons =
                buildList {
                    // The update button is always added first. When force is true it is the only
                    // button.
                    add(
                        DialogButtonData.positive(
                            title = context.getString(R.string.dialog_app_update_button_update),
                        ),
                    )

                    // Cancel is added only for the optional update. This keeps the button list in
                    // step with cancelable = !force below.
                    if (!force) {
                        add(
                            DialogButtonData.negative(
                                title = context.getString(R.string.generic_cancel),
                            ),
                        )
                    }
                },
            cancelable = !force,
        )

        // Settings, retry, cancel, the same layout as lanConnectionError, with its own resources
        // and key.
        fun wifiConnectionCheckError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.wifi_connection_error_title,
                messageRes = R.string.wifi_connection_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_settings),
                    ),
                    DialogButtonData.neutral(
                        title = context.getString(R.string.generic_retry),
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // A nested object reached as SystemActivationError.show(context). It holds no state.
        object SystemActivationError {
            // The middle button is built with positional arguments rather than a factory. The same
            // literal string sits in the first and last positions, with the retry text and the
            // action-later style between them. Any code that reacts to this button has to use that
            // literal string, because here it does not come from a DialogButtonData constant.
            fun show(context: Context) =
                DialogData(
                    context = context,
                    titleRes = R.string.system_activation_error_title,
                    messageRes = R.string.system_activation_error_description,
                    cancelable = true,
                    buttons =
                    listOf(
                        DialogButtonData.positive(
                            title = context.getString(R.string.generic_settings)
                        ),
                        DialogButtonData(
                            "buttonActionLater",
                            context.getString(R.string.generic_retry),
                            R.style.DialogButton_ActionLater,
                            "buttonActionLater",
                        ),
                        DialogButtonData.negative(
                            title = context.getString(R.string.generic_cancel),
                        ),
                    ),
                )
        }

        // A single OK button, cancelable by default.
        fun systemActivationActivateLater(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.system_activation_activate_later_title,
                messageRes = R.string.system_activation_activate_later_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        fun systemActivationSuccess(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.system_activation_s_title,
                messageRes = R.string.system_activation_s_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        // getString fills the format argument of the description with circuitName. Because the
        // primary constructor is used, the key is the resolved title plus that filled-in message,
        // so each circuit name yields a different key. The dialog is not cancelable.
        fun circuitProgramHotWaterChange(
            context: Context,
            circuitName: String,
        ) = DialogData(
            title = context.getString(R.string.service_name_title),
            message =
                context.getString(
                    R.string.service_name_description,
                    circuitName,
                ),

            buttons =
            listOf(
                DialogButtonData.positive(
                    title = context.getString(R.string.generic_ok),
                ),
            ),
            cancelable = false,
        )

        // Not cancelable, with a single OK button.
        fun sessionExpired(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.session_expired_title,
                messageRes = R.string.session_expired_description,
                cancelable = false,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                ),
            )

        // Offers OK then cancel, and cancelable is set to true.
        fun systemRestartInfo(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.system_restart_info_title,
                messageRes = R.string.system_restart_info_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // Offers OK then cancel, cancelable by default.
        fun actuatorTestsActiveInfo(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.dialog_actuation_test_active_on_socket_connect_title,
                messageRes = R.string.dialog_actuation_test_active_on_socket_connect_description,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_ok),
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )
        // The buttons come from DialogButtonData.okCancel instead of an inline list. The dialog is
        // marked not cancelable, so this value offers no dismissal by cancelling.
        fun acceptActuatorTestRisk(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.dialog_actuator_test_accept_action_title,
                messageRes = R.string.dialog_actuator_test_accept_action_description,
                buttons = DialogButtonData.okCancel(context),
                cancelable = false,
            )
        // Same construction as acceptActuatorTestRisk: okCancel buttons and not cancelable, with
        // its own resources.
        fun actuatorTestExitInfo(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.dialog_actuator_test_exit_app_title,
                messageRes = R.string.dialog_actuator_test_exit_app_description,
                buttons = DialogButtonData.okCancel(context),
                cancelable = false,
            )
        // A destructive yes button carrying the positive key, then a plain no button. The dialog
        // is cancelable.
        fun pairingCancel(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.dialog_pairing_action_cancel_title,
                messageRes = R.string.dialog_pairing_action_cancel_description,
                buttons =
                listOf(
                    DialogButtonData(
                        context = context,
                        keyButton = DialogButtonData.keyButtonPositive,
                        titleRes = R.string.generic_yes,
                        styleRes = R.style.DialogButton_Destructive,
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_no),
                    ),
                ),
                cancelable = true,
            )
        // The positive button shows the connect text instead of OK, followed by cancel.
        fun wifiEmptyPasswordWarning(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.dialog_connect_to_wifi_empty_password_title,
                messageRes = R.string.dialog_connect_to_wifi_empty_password_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_connect),
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // udpIPError, udpBroadcastError and udpGenericError share one message resource but have
        // different titles, so their keys differ. All three offer settings then cancel.
        fun udpIPError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.dialog_no_ip_title,
                messageRes = R.string.dialog_udp_broadcast_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_settings)
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        fun udpBroadcastError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.dialog_udp_broadcast_error_title,
                messageRes = R.string.dialog_udp_broadcast_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_settings)
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        fun udpGenericError(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.dialog_udp_generic_error_title,
                messageRes = R.string.dialog_udp_broadcast_error_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_settings)
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // A destructive logout button carrying the positive key, then cancel. It is built the same
        // way as deleteAccount, with a different label.
        fun logoutOtherDevices(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.logout_other_devices_title,
                messageRes = R.string.logout_other_devices_title_description,
                cancelable = true,
                buttons =
                listOf(
                    DialogButtonData(
                        context = context,
                        keyButton = DialogButtonData.keyButtonPositive,
                        titleRes = R.string.generic_logout,
                        styleRes = R.style.DialogButton_Destructive,
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // messageRes is null, so the message is empty and the key ends in "_null". The three
        // certificate factories that follow have the same shape, each with its own title and its
        // own positive action label.
        fun certificateRequest(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.certificate_request_title,
                messageRes = null,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_request)
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        fun certificateDownload(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.certificate_download,
                messageRes = null,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_download)
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        fun certificateRenew(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.certificate_renew,
                messageRes = null,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_renew)
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        fun certificateDelete(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.certificate_delete,
                messageRes = null,
                buttons =
                listOf(
                    DialogButtonData.positive(
                        title = context.getString(R.string.generic_delete)
                    ),
                    DialogButtonData.negative(
                        title = context.getString(R.string.generic_cancel),
                    ),
                ),
            )

        // When info is present it is appended after a blank line: description "Setup failed" with
        // info "timeout" gives "Setup failed\n\ntimeout". A null info leaves the description
        // unchanged. The if expression is the right operand of the plus, so it binds as a single
        // unit. The key is the title joined with this full message, so different info gives
        // different keys.
        fun certificateConfigurationError(
            context: Context,
            info: String?,
        ) = DialogData(
            title = context.getString(R.string.certificate_configuration_failed),
            message = context.getString(R.string.certificate_configuration_failed_description) + if (info == null) "" else ("\n\n" + info),
            buttons =
            listOf(
                DialogButtonData.positive(
                    title = context.getString(R.string.generic_settings),
                ),
                DialogButtonData.neutral(
                    title = context.getString(R.string.generic_retry),
                ),
                DialogButtonData.negative(
                    title = context.getString(R.string.generic_cancel),
                ),
            ),
            cancelable = true,
        )

        // For callers that already hold resolved text. The key is title plus message, and the only
        // button is OK.
        fun genericOK(
            context: Context,
            title: String,
            message: String,
        ): DialogData =
            DialogData(
                title = title,
                message = message,
                buttons =
                listOf(
                    DialogButtonData.positive(title = context.getString(R.string.generic_ok)),
                ),
            )

        // The positive button is copied with only buttonStyleRes replaced, so whatever else
        // positive set is kept and just the style becomes destructive. This is a second way to get
        // a destructive positive button, besides the resource-id constructor used elsewhere.
        fun documentDelete(context: Context) =
            DialogData(
                context = context,
                titleRes = R.string.generic_delete_document_title,
                messageRes = R.string.generic_delete_document,
                buttons =
                listOf(
                    DialogButtonData
                        .positive(
                            title = context.getString(R.string.generic_delete),
                        ).copy(
                            buttonStyleRes = R.style.DialogButton_Destructive,
                        ),
                    DialogButtonData
                        .negative(
                            title = context.getString(R.string.generic_delete_document_cancel),
                        ),
                ),
                cancelable = true,
            )
    }
}
