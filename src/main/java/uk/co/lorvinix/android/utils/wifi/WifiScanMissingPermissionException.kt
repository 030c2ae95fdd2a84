/*
 * Carries a WifiPermissionState so a handler can check which permission or setting it reports as
 * missing.
 */
package uk.co.lorvinix.android.utils.wifi

class WifiScanMissingPermissionException(val state: WifiPermissionState) : Exception()
