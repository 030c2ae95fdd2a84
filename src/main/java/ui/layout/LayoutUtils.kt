/*
 * Emits a layout node in composition and places box children by alignment. EmitLayoutNode creates
 * or reuses a node and writes the default measure policy, composition locals, materialized
 * modifier and key hash into it. placeWithModifier takes the alignment from a child's parent data
 * before placing it. The two handler maps are built once when the object is initialised, one per
 * flag value, and findHandler reads them with a fallback.
 */
package ui.layout

import collection.HandlerMap
import node.ComposeNodeSetters
import placement.MeasurePolicy
import placement.MeasureScope
import placement.Placeable
import placement.PlacementScope
import restartable.RestartLambda
import app.runtime.state.Composer
import app.runtime.state.ComposerHelper
import app.runtime.state.ComposerImpl
import ui.Alignment
import ui.AlignmentRule
import ui.BoxLayout
import ui.Modifier
import unit.WidthMeasurer
import util.HashHelper

object LayoutUtils {
    @JvmField val positiveHandlers: HandlerMap = buildHandlers(true)
    @JvmField val negativeHandlers: HandlerMap = buildHandlers(false)
    @JvmField val defaultHandler: DefaultMeasurePolicy = DefaultMeasurePolicy.INSTANCE

    @JvmStatic
    fun EmitLayoutNode(modifier: Modifier, composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        impl.startRestartGroup(-211209833)
        // Bit 4 marks a changed modifier and 2 an unchanged one, ORed with the caller's flags.
        // With changed 0 and the same modifier, dirty is 2, (dirty and 3) == 2, and the body may
        // be skipped.
        val dirty = (if (impl.changed(modifier)) 4 else 2) or changed
        if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val hashCode = impl.compoundKeyHash.hashCode()
            val materialized = BoxLayout.materialize(impl, modifier)
            val locals = impl.currentCompositionLocalMap()
            val factory = ComposeNodeSetters.factory
            impl.startReusableNode()
            // A node is created only while inserting; otherwise the existing node at this position
            // is reused.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
            ComposerHelper.setNodeValue(impl, LayoutUtils.defaultHandler, setMeasurePolicy)
            ComposerHelper.setNodeValue(impl, locals, ComposeNodeSetters.setCompositionLocalMap)
            ComposerHelper.setNodeValue(impl, materialized, ComposeNodeSetters.setModifier)
            val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
            // The key hash is written on insertion, or when the remembered value differs from the
            // current hash.
            if (impl.inserting || impl.rememberedValue() != hashCode) {
                HashHelper.applyCompositeKeyHash(hashCode, impl, hashCode, setKeyHash)
            }
            impl.endNode(true)
        } else {
            impl.skipToGroupEnd()
        }
        val restartScope = impl.endRestartGroup()
        if (restartScope != null) {
            // The restart scope gets a block built from the caller's original changed flags and
            // modifier.
            restartScope.block = RestartLambda(changed, 13, modifier)
        }
    }

    /**
     * Places [placeable] at the position given by the alignment stored in its parent data,
     * or by [alignment] when none is stored.
     */
    @JvmStatic
    fun placeWithModifier(
        scope: PlacementScope,
        placeable: Placeable,
        measurable: MeasureScope,
        measurer: WidthMeasurer,
        boxWidth: Int,
        boxHeight: Int,
        alignment: AlignmentRule
    ) {
        val o = measurable.parentData()
        var nodeData: NodeData? = null
        if (o is NodeData) {
            nodeData = o
        }
        // A NodeData alignment overrides the passed default; other parent data is ignored.
        var s0 = alignment
        if (nodeData != null && nodeData.alignment != null) {
            s0 = nodeData.alignment
        }
        // Width/height and box size are packed as two 32-bit halves.
        val longC = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xFFFFFFFFL)
        // Masking the low half keeps a negative height from overwriting the width bits; width 100
        // and height 50 pack as (100 shl 32) or 50.
        val longSize = (boxWidth.toLong() shl 32) or (boxHeight.toLong() and 0xFFFFFFFFL)
        val a2 = s0.align(longC, longSize, measurer)
        PlacementScope.placeAt(scope, placeable, a2)
    }

    @JvmStatic
    fun buildHandlers(z: Boolean): HandlerMap {
        // Each map holds the nine standard alignments, each mapped to a handler built with the
        // given flag.
        val p = HandlerMap(9)
        p.set(Alignment.topStart, AlignmentHandler(Alignment.topStart, z))
        p.set(Alignment.topCenter, AlignmentHandler(Alignment.topCenter, z))
        p.set(Alignment.topEnd, AlignmentHandler(Alignment.topEnd, z))
        p.set(Alignment.centerStart, AlignmentHandler(Alignment.centerStart, z))
        p.set(Alignment.center, AlignmentHandler(Alignment.center, z))
        p.set(Alignment.centerEnd, AlignmentHandler(Alignment.centerEnd, z))
        p.set(Alignment.bottomStart, AlignmentHandler(Alignment.bottomStart, z))
        p.set(Alignment.bottomCenter, AlignmentHandler(Alignment.bottomCenter, z))
        p.set(Alignment.bottomEnd, AlignmentHandler(Alignment.bottomEnd, z))
        return p
    }

    /**
     * Alignments missing from the maps get a new AlignmentHandler on every call, which is not
     * stored.
     */
    @JvmStatic
    fun findHandler(e: AlignmentRule, z: Boolean): MeasurePolicy =
        (if (z) positiveHandlers else negativeHandlers).get(e) as MeasurePolicy? ?: AlignmentHandler(e, z)
}
