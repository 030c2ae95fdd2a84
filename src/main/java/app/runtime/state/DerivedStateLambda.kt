/*
 * One callable class whose kind field selects among unrelated single-argument bodies. Kind 0
 * records the state objects read during a DerivedState calculation. Kind 1 places measured items
 * and aligns each within a cross-axis size. Kind 2 updates a text scroller from the cursor
 * position and places the content at the scroll offset. Kinds 3 to 5, and every other value,
 * forward to a DAO query with the stored SQL, argument and function type. The three untyped fields
 * are cast when invoked, so a kind that does not match its fields fails with ClassCastException
 * only at that point.
 */
package app.runtime.state

import collection.MutableIntValueMap
import counters.ComposerCounter
import gestures.Orientation
import layout.LayoutResult
import layout.MeasureContext
import layout.MeasuredItem
import rowcolumn.LinearMeasurePolicy
import rowcolumn.LinearParentData
import snapshots.SnapshotObject
import sqlite.DbConnection
import textfield.LayoutHelper
import textfield.LazyListScrollHolder
import textfield.TextLayoutProxy
import units.Direction
import uk.co.lorvinix.android.data.boiler.repo.BoilerDao_Impl
import uk.co.lorvinix.android.data.buffer.repo.BufferDao_Impl
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao_Impl
import uk.co.lorvinix.android.data.solar.repo.SolarDao_Impl
import uk.co.lorvinix.android.data.system.component.SystemComponentDao
import uk.co.lorvinix.android.data.types.FunctionType

/**
 * Shared one-argument lambda; [kind] selects the body. [index] is the nesting level for kind 0,
 * the cross-axis size for kind 1, the container size for kind 2 and the query argument for the
 * DAO kinds.
 */
class DerivedStateLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Stores the SQL as first, the DAO as second and the function type as third; any kind other
     * than 0 to 5 selects the solar query.
     */
    constructor(
        sql: String,
        index: Int,
        dao: SystemComponentDao,
        functionType: FunctionType,
        kind: Int,
    ) : this(sql, dao, functionType, index, kind)

    /**
     * Always builds a kind-1 instance and stores the cross-axis size in index.
     */
    constructor(
        placeables: Array<MeasuredItem?>,
        policy: LinearMeasurePolicy,
        crossAxisSize: Int,
        crossAxisPositions: IntArray,
    ) : this(placeables, policy, crossAxisPositions, crossAxisSize, 1)

    override fun invoke(snapshot: Any?): Any? = when (kind) {
        0 -> {
            val dState = first as DerivedState
            val recomposer = second as ComposerCounter
            val objects = third as MutableIntValueMap
            // A calculation that reads its own state is rejected with IllegalStateException before
            // anything is recorded.
            if (snapshot === dState) {
                throw IllegalStateException("A derived state calculation cannot read itself")
            }
            // Reads of values that are not SnapshotObjects are ignored.
            if (snapshot is SnapshotObject) {
                // keep the lowest nesting level at which the object was read
                val recomposerScopeIndex = recomposer.count - index
                // An index below zero means the object is new; Int.MAX_VALUE then makes the
                // current level win the minimum.
                val i = objects.findIndex(snapshot)
                objects.set(
                    minOf(recomposerScopeIndex, if (i >= 0) objects.values[i] else Int.MAX_VALUE),
                    snapshot,
                )
            }
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val placeables = first as Array<MeasuredItem?>
            val policy = second as LinearMeasurePolicy
            val crossAxisPositions = third as IntArray
            val result = snapshot as LayoutResult
            var offset = 0
            for (placeable in placeables) {
                val next = offset + 1
                // Every entry must be non-null, otherwise NullPointerException is thrown.
                val parentData = placeable!!.parentData
                val alignment = (parentData as? LinearParentData)?.crossAxisAlignment
                // The free space is index minus the item height, for example 100 - 40 = 60. A
                // per-item alignment from LinearParentData takes precedence over the policy's
                // vertical alignment.
                val crossAxisDp =
                    if (alignment != null) alignment.align(index - placeable.height, Direction.Ltr)
                    else policy.verticalAlignment.align(0, index - placeable.height)
                // The other coordinate comes from the array entry at the same position as the
                // item.
                LayoutResult.place(result, placeable, crossAxisPositions[offset], crossAxisDp)
                offset = next
            }
            Unit
        }
        2 -> {
            val lambdaHolder = first as LazyListScrollHolder
            val layoutContext = second as MeasureContext
            val item = third as MeasuredItem
            val measureScope = snapshot as LayoutResult
            val cursorOffset = lambdaHolder.cursorOffset
            val scrollerPosition = lambdaHolder.scrollerPosition
            val transformedText = lambdaHolder.transformedText
            // The layout may be absent; in that case null is passed on as the layout value.
            val textLayout = lambdaHolder.layoutResultProvider.invoke() as TextLayoutProxy?
            val cursorRect = LayoutHelper.cursorRectInScroller(
                measureScope,
                cursorOffset,
                transformedText,
                textLayout?.value,
                layoutContext.layoutDirection == Direction.Rtl,
                item.width,
            )
            val orientation = Orientation.Horizontal
            val size = item.width
            // The scroller is updated before placing, so the offset read below already reflects
            // this cursor rectangle and container size.
            scrollerPosition.update(orientation, cursorRect, index, size)
            // Content shifts left by the rounded offset, so an offset of 12.6 gives x = -13.
            LayoutResult.placeRelative(
                measureScope, item, Math.round(-scrollerPosition.offset.floatValue), 0,
            )
            Unit
        }
        // Kinds 3 to 5 and the else branch differ only in the DAO class; each cast fixes which DAO
        // that kind accepts.
        3 -> BoilerDao_Impl.queryByFunctionType(
            first as String,
            index,
            second as BoilerDao_Impl,
            third as FunctionType,
            snapshot as DbConnection,
        )
        4 -> BufferDao_Impl.queryByFunctionType(
            first as String,
            index,
            second as BufferDao_Impl,
            third as FunctionType,
            snapshot as DbConnection,
        )
        5 -> HotWaterDao_Impl.queryByFunctionType(
            first as String,
            index,
            second as HotWaterDao_Impl,
            third as FunctionType,
            snapshot as DbConnection,
        )
        else -> SolarDao_Impl.queryByFunctionType(
            first as String,
            index,
            second as SolarDao_Impl,
            third as FunctionType,
            snapshot as DbConnection,
        )
    }
}
