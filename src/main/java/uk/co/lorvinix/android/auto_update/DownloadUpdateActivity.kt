/*
 * Declares the abstract activity class that AutoUpdateManager names as the target of its update
 * intent.
 */
package uk.co.lorvinix.android.auto_update

import androidx.activity.ComponentActivity

abstract class DownloadUpdateActivity : ComponentActivity()
