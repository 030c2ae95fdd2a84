/*
 * Opens the file as a stream, reads md5Hash from the stream's metaData and closes the stream
 * through use, even when reading fails.
 */
package uk.co.lorvinix.android.utils.extensions

import java.io.File
import java.io.FileInputStream

val File.md5Hash: String
    get() = FileInputStream(this).use { it.metaData.md5Hash }
