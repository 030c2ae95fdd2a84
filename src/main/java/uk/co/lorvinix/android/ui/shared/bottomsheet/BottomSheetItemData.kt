/*
 * Shared row type: diffable for the adapter and parcelable for arguments.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.os.Parcelable
import app.binding.DiffableItem

interface BottomSheetItemData : DiffableItem, Parcelable
