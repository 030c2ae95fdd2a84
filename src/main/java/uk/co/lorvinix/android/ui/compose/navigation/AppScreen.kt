/*
 * Sealed hierarchy of screen destinations in three groups, where each object's route is its group
 * prefix joined to a hyphenated suffix. Objects whose route holds brace placeholders also offer
 * createRoute, which turns that template into a concrete path by plain text replacement, so
 * callers use either the template or the filled path.
 */
package uk.co.lorvinix.android.ui.compose.navigation

import android.net.Uri

sealed class AppScreen {

	sealed class ActuatorTestsRoot : AppScreen() {
		/**
		 * Private, so the nested objects cannot read or override it; each declares its own route
		 * built from Root.route instead.
		 */
		private val route: String = "actuator-tests"

		object Root : ActuatorTestsRoot() {
			val route: String = "actuator-tests"
		}

		object Start : ActuatorTestsRoot() {
			val route: String = Root.route + "-start"
		}

		object Overview : ActuatorTestsRoot() {
			val route: String = Root.route + "-overview"
		}

		object Details : ActuatorTestsRoot() {
			val route: String = Root.route + "-details/{test-data}"

			/**
			 * The data is substituted unchanged, so createRoute("42") gives
			 * "actuator-tests-details/42".
			 */
			fun createRoute(data: String): String {
				return route.replace("{test-data}", data)
			}
		}
	}

	sealed class BaseSystemSettingsRoot : AppScreen() {
		/**
		 * Root keeps this value as is, while every other object in this group overrides it with a
		 * suffixed form.
		 */
		open val route: String = "base-setting"

		object Root : BaseSystemSettingsRoot()

		object Start : BaseSystemSettingsRoot() {
			/**
			 * super.route calls the parent getter directly, which returns the field the parent set
			 * to "base-setting", so this yields "base-setting-start" instead of reading the
			 * override.
			 */
			override val route: String = super.route + "-start"
		}

		object ConnectDirectly : BaseSystemSettingsRoot() {
			override val route: String = super.route + "-direct-connection"
		}

		object LanAndWifi : BaseSystemSettingsRoot() {
			override val route: String = super.route + "-lan-wifi"
		}

		object LanSettings : BaseSystemSettingsRoot() {
			override val route: String = super.route + "-lan-settings"
		}

		object WifiSettings : BaseSystemSettingsRoot() {
			override val route: String = super.route + "-wifi-settings"
		}

		object CertificateSettings : BaseSystemSettingsRoot() {
			override val route: String = super.route + "-certificate-settings"
		}

		object DeviceInfo : BaseSystemSettingsRoot() {
			override val route: String = super.route + "-device-info"
		}

		object DateAndTime : BaseSystemSettingsRoot() {
			override val route: String = super.route + "-datetime"
		}
	}

	sealed class SystemConnectRoot : AppScreen() {
		open val route: String = "connect-system"

		object Root : SystemConnectRoot()

		object Start : SystemConnectRoot() {
			/**
			 * Must stay declared above route, because initializers run in order and reading it
			 * earlier would put null into the template.
			 */
			var ARG_PROVIDER: String = "provider"
				private set

			override val route: String = super.route + "-info-start/{${ARG_PROVIDER}}"

			/**
			 * For example, createRoute("wifi") turns "connect-system-info-start/{provider}" into
			 * "connect-system-info-start/wifi".
			 */
			fun createRoute(provider: String): String {
				return route.replace("{$ARG_PROVIDER}", provider)
			}
		}

		object Select : SystemConnectRoot() {
			override val route: String = super.route + "-select"
		}

		object WiFiSearch : SystemConnectRoot() {
			override val route: String = super.route + "-wifi/{systemId}"

			fun createRoute(systemId: String): String {
				return route.replace("{systemId}", systemId)
			}
		}

		object PrepareActivation : SystemConnectRoot() {
			var ARG_PROVIDER: String = "provider"
				private set

			override val route: String = super.route + "-prepare-activate/{${ARG_PROVIDER}}"

			fun createRoute(provider: String): String {
				return route.replace("{$ARG_PROVIDER}", provider)
			}
		}

		object SystemSearch : SystemConnectRoot() {
			var ARG_PROVIDER: String = "provider"
				private set

			override val route: String = super.route + "-search/{${ARG_PROVIDER}}"

			fun createRoute(provider: String): String {
				return route.replace("{$ARG_PROVIDER}", provider)
			}
		}

		object SystemConfigurationScan : SystemConnectRoot() {
			override val route: String = super.route + "-scan"
		}

		object SystemConfigurationReview : SystemConnectRoot() {
			override val route: String = super.route + "-review/{provider}/{barcode}"

			/**
			 * Barcode is encoded before it is substituted, so its text cannot alter the path.
			 */
			fun createRoute(barcode: String, provider: String): String {
				// The barcode is replaced first, and Uri.encode escapes braces, so the provider
				// replacement that follows can only match the placeholder from the template.
				return route
					.replace("{barcode}", Uri.encode(barcode))
					.replace("{provider}", provider)
			}
		}

		object SystemConfigurationSetup : SystemConnectRoot() {
			override val route: String = super.route + "-setup/{systemId}/{provider}"

			/**
			 * systemId is filled before provider, so ("7", "lan") gives
			 * "connect-system-setup/7/lan".
			 */
			fun createRoute(systemId: String, provider: String): String {
				return route
					.replace("{systemId}", systemId)
					.replace("{provider}", provider)
			}
		}

		object SystemActivate : SystemConnectRoot() {
			override val route: String = super.route + "-activate"
		}
	}
}
