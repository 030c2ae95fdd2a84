/*
 * Declares an empty scan screen state type with no fields or behaviour.
 */
package uk.co.lorvinix.android.ui.add_system.system_scan

class SystemScanScreenState
