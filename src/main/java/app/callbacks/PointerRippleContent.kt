/*
 * Draws surface-style content: it picks a background colour, adds a shadow layer when spacing
 * gives positive pixels, then clips to the shape, adds semantics and attaches a pointer-input
 * element with an empty handler. The decorated modifier is materialized and set on a box node with
 * a top-start measure policy, and `content` runs inside that node. The whole body is skipped when
 * the low two bits of the changed flags are 2 and the composer is skipping.
 */
package app.callbacks

import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import animation.KeyHashHelper
import box.BoxPolicies
import graphics.ColorMath
import graphics.Colors
import graphics.ShapeSpec
import lambdas.ComposableBlock
import node.NodeOps
import platform.PlatformLocals
import pointer.PointerHandlerAdapter
import runtime.ComposeSupport
import runtime.ComposerEngine
import runtime.ComposerHandle
import semantics.SemanticsModifiers
import ui.AlignmentDefaults
import ui.EmptyModifier
import ui.ModifierMaterializer
import ui.UiModifier
import units.DensityScale
import units.DpMath
import util.ClipModifiers
import kotlin.math.ln

// Surface content: background tinted by elevation, optional shadow layer, clip,
// semantics and an empty pointer-input handler, laid out in a box node around `content`.
class PointerRippleContent(
    val modifier:       UiModifier,
    val shape:          ShapeSpec,
    val color:          Long,
    val radius:         Float,
    val spacing:        Float,
    val content:        ComposableBlock,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerHandle
        if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
            (composer as ComposerEngine).skipGroup()
        } else {
            val engine = composer as ComposerEngine
            val palette = engine.consume(SurfaceLocals.COLOR_SCHEME) as ColorPalette
            val tonalEnabled = engine.consume(SurfaceLocals.TONAL_ELEVATION_ENABLED) as Boolean
            var background = palette.surface
            // Only a colour equal to the palette surface, with tonal elevation enabled, can be
            // tinted. Any other colour is used as given.
            if (color == background && tonalEnabled) {
                // Surface colour gets a tint whose alpha grows with the elevation.
                if (!DpMath.equal(radius, 0f)) {
                    // Tint alpha is (ln(radius + 1) * 4.5 + 2) / 100. For radius 9 that is (2.303
                    // * 4.5 + 2) / 100, about 0.124, and a radius equal to 0 leaves the plain
                    // surface.
                    val alpha = (ln((radius + 1).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f
                    background = ColorMath.compositeOver(Colors.withAlpha(palette.surfaceTint, alpha), background)
                }
            } else {
                background = color
            }

            val density = engine.consume(PlatformLocals.DENSITY) as DensityScale
            // Spacing is converted to pixels with the current density before the shadow decision.
            val shadowPx = density.toPx(spacing)
            val empty = EmptyModifier.INSTANCE
            // Zero or negative pixels give the empty modifier, so no layer is added.
            val layer = if (shadowPx > 0.0f) {
                androidx.compose.ui.graphics.a_2.b(0.0f, 0.0f, 0.0f, shadowPx, shape, 124895)
            } else empty
            // Chain order is caller modifier, shadow layer, background, clip, then semantics. The
            // pointer element follows last.
            val decorated = SemanticsModifiers.semantics(
                ClipModifiers.clip(
                    androidx.compose.foundation.a_2.a(modifier.then(layer).then(empty), background, shape),
                    shape,
                ),
                false,
                SurfaceLambdas.TRAVERSAL_GROUP,
            )
            val withPointer = decorated.then(
                SuspendPointerInputElement(Unit, null, null, PointerHandlerAdapter(ChoreographerFrameCollector(0))),
            )

            val measurePolicy = BoxPolicies.measurePolicy(AlignmentDefaults.TOP_START, true)
            val keyHash = engine.compoundKeyHash.hashCode()
            val locals = engine.currentLocals()
            val materialized = ModifierMaterializer.materializeModifier(engine, withPointer)
            val factory = NodeOps.CONSTRUCTOR
            engine.startNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.useNode()
            }
            // Measure policy, locals, key hash and modifier are written to the node before
            // `content` runs, so the content's children attach to this box.
            ComposeSupport.set(engine, measurePolicy, NodeOps.SET_MEASURE_POLICY)
            ComposeSupport.set(engine, locals, NodeOps.SET_LOCALS)
            val setKeyHash = NodeOps.SET_KEY_HASH
            if (engine.inserting || engine.rememberedValue() != keyHash) {
                KeyHashHelper.applyKeyHash(keyHash, engine, keyHash, setKeyHash)
            }
            ComposeSupport.set(engine, materialized, NodeOps.SET_MODIFIER)
            content.invoke(engine, 0)
            engine.end(true)
        }
        return Unit
    }
}
