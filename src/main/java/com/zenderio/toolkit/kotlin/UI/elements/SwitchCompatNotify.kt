/*
 * Switch that can change its checked state silently by remembering its listener and detaching it
 * around the change.
 */
package com.zenderio.toolkit.kotlin.UI.elements

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

class SwitchCompatNotify : SwitchCompat {

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Detaches, sets, then reattaches the stored listener, so only this change goes unreported.
     */
    fun setCheckedNoNotify(isChecked: Boolean) {
        super.setOnCheckedChangeListener(null)
        super.setChecked(isChecked)
        super.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Stores the listener, or null, so setCheckedNoNotify can restore it later.
     */
    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        checkedChangeListener = listener
    }
}
