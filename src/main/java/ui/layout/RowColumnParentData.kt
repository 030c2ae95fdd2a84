/*
 * Holds per-child row or column layout data with value equality over weight, fill and cross-axis
 * alignment.
 */
package ui.layout

import util.HashHelper

class RowColumnParentData {
    @JvmField var weight = 0f
    @JvmField var fill = true
    @JvmField var crossAxisAlignment: CrossAxisAlignment? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false
        val that: RowColumnParentData = other
        // Float compareTo treats NaN weights as equal and separates 0.0 from -0.0, consistent with
        // Float hashCode.
        if (weight.compareTo(that.weight) != 0) return false
        if (fill != that.fill) return false
        if (crossAxisAlignment != that.crossAxisAlignment) return false
        return true
    }

    override fun hashCode(): Int {
        val alignment = crossAxisAlignment
        return (HashHelper.combineBoolean(weight.hashCode() * 31, 31, fill) + (alignment?.hashCode() ?: 0)) * 31
    }

    override fun toString(): String {
        // flowLayoutData is always printed as null.
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)"
    }
}
