/*
 * Groups many unrelated one-argument callbacks under one type. Kind picks the body, and arg is the
 * captured value, which each body casts to the type it needs. The bodies cancel work on failure,
 * collect values and set graphics-layer properties from modifier, shadow or style data. Others
 * clear nodes during a tree traversal and forward events. A kind paired with an arg of the wrong
 * type fails with a ClassCastException only when invoke runs.
 */
package app.render

import android.content.res.Resources
import android.os.CancellationSignal
import android.view.View
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import app.callback.Callback
import app.connect.Connector
import app.gesture.ContentWrapper
import app.context.Context2
import app.document.Document
import app.draw.Node
import app.event.Event
import app.event.EventHandler
import app.future.Future
import app.graphics.DrawScope
import app.graphics.ForgotPasswordBinding
import app.graphics.LayerMath
import app.graphics.LayerScope
import app.graphics.LayerStyle
import coroutine.lambda.ChannelHolder
import coroutine.lambda.Flag
import coroutine.lambda.Holder
import coroutine.lambda.Listener
import app.layout.Layout2
import app.metrics.Density
import app.modifier.Modifiers
import app.node.Controller
import app.node.TraversalResult
import app.node.TraversalUtils
import app.paint.Painter
import app.pipeline.Pipeline
import app.resource.ResourceLoader
import app.runtime.ColorStops
import app.runtime.JobHolder
import app.runtime.ModifierHolder
import app.runtime.ValueHolder
import app.callbacks.ScaleMath
import app.session.ErrorResult
import app.session.FileSource
import app.session.Session
import app.session.SessionHolder
import app.shape.Bounds
import app.shape.CircleMath
import app.util.collections.LabelState
import app.transaction.Transaction
import app.tree.LayoutNode
import app.ui.NavControllerHandle
import app.ui.Options
import app.ui.RenderInput
import app.ui.RenderScope
import app.util.HashUtils
import app.values.FloatSupplier
import app.view.ViewCache
import app.view.ViewUtils
import java.io.File
import kotlin.jvm.internal.Lambda

class SwitchLambda(@JvmField val kind: Int, @JvmField val arg: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Builds a kind 25 instance with the listener stored as arg.
     */
    constructor(holder: Holder, listener: Listener) : this(25, listener)

    // Each kind is a separate one-argument lambda body sharing this class
    override fun invoke(m: Any?): Any? {
        when (kind) {
            0 -> {
                // Only a non-null throwable cancels the signal. Normal completion passes null and
                // leaves it alone.
                if (m as Throwable? != null) (arg as CancellationSignal).cancel()
                return Unit
            }

            1 -> {
                NavControllerHandle.c(m as RenderScope, (arg as Options).a)
                return Unit
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = m as MutableList<Any?>
                // Reads the supplier, appends its value to the list and returns true.
                list.add((arg as FloatSupplier).invoke() as Float)
                return true
            }

            3 -> {
                @Suppress("NAME_SHADOWING") val m = m as DrawScope
                val radius = ((arg as ValueHolder).e() as Number).toFloat()
                val w = ScaleMath.d(m, radius)
                val h = ScaleMath.e(m, radius)
                // The guard avoids dividing by zero. With w = 20 and h = 10 the scale is 2, and
                // with h = 0 it is 1.
                val scale = if (h != 0f) w / h else 1f
                val scope = m as LayerScope
                scope.m(scale)
                scope.u(ScaleMath.c)
                return Unit
            }

            4 -> {
                (m as Number).toFloat()
                // The argument is converted and then ignored, so the result depends only on the
                // density.
                return (arg as Density).k0(56)
            }

            5 -> {
                val error = m as Throwable?
                val g = arg as SessionHolder
                // Any error is reported first. Then the session is closed only if the lazy value
                // was ever created, so closing never creates it.
                val thrown = g.j
                if (error != null) g.h.d(ErrorResult(error))
                if (thrown.isInitialized()) (thrown.value as Session).close()
                return Unit
            }

            6 -> {
                val file = m as File
                return FileSource((arg as Context2).c, file)
            }

            7 -> {
                return (arg as Layout2).j
            }

            // When an element is the collection itself, "(this)" is printed instead of recursing
            // into its own toString.
            8 -> return if (m !== arg) m.toString() else "(this)"

            9 -> return if (m !== arg) m.toString() else "(this)"

            10 -> return if (m !== arg) m.toString() else "(this)"

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = m as Map.Entry<Any, Any>
                @Suppress("UNCHECKED_CAST")
                val collection = arg as Collection<Int>
                val v = entry.value as View
                @Suppress("UNUSED_VARIABLE") val viewCache = ViewCache.a
                // True when the view's ViewUtils.f value is one of the captured integers.
                return collection.contains(ViewUtils.f(v))
            }

            12 -> return m == arg

            13 -> {
                val p = m as ColorStops
                // Clamps b and a to [0, 1] and c and d to [-0.5, 0.5]. For example, p.c = 0.8
                // becomes 0.5 and p.b = -0.2 becomes 0.
                val t = if (p.b < 0f) 0f else if (p.b > 1.0f) 1.0f else p.b
                val c = if (p.c < -0.5f) -0.5f else if (p.c > 0.5f) 0.5f else p.c
                val d = if (p.d < -0.5f) (-0.5f) else if (p.d > 0.5f) 0.5f else p.d
                val e = if (p.a < 0f) 0f else if (p.a > 1.0f) 1.0f else p.a
                val eased = LayerMath.b(t, c, d, e, CircleMath.x)
                return ForgotPasswordBinding(ForgotPasswordBinding.a(eased, arg as Bounds))
            }

            // True when the argument differs from the job holder's current value.
            14 -> return m != (arg as JobHolder).d.value

            15 -> {
                (arg as Controller).b0(m as Density)
                return Unit
            }

            16 -> {
                (arg as Future).cancel(false)
                return Unit
            }

            17 -> {
                val node = m as LayoutNode
                // Nodes whose c.r0 is false have their whole subtree skipped.
                if (!node.c.r0) return TraversalResult.SkipSubtreeAndContinueTraversal
                val s0 = node.t0
                if (s0 != null) {
                    val stateHolder = arg as ModifierHolder
                    val modifiers = s0 as LayoutNode
                    // A nested instance with the same holder visits t0 first. Only if it returns
                    // ContinueTraversal is t0's subtree walked with it.
                    val nested = SwitchLambda(17, stateHolder)
                    val result = nested.invoke(modifiers)
                    if (result == TraversalResult.ContinueTraversal) {
                        TraversalUtils.t(modifiers, nested)
                    }
                }
                // Both links are cleared after the visit, whatever the nested pass returned.
                node.t0 = null
                node.s0 = null
                return TraversalResult.ContinueTraversal
            }

            18 -> {
                @Suppress("NAME_SHADOWING") val m = m as DrawScope
                val layer = arg as Modifiers
                // NaN marks a property as unset. If only one pivot axis is set, the other defaults
                // to 0.5, so d = 0.2 with e = NaN gives a pivot of (0.2, 0.5).
                if (!layer.d.isNaN() || !layer.e.isNaN()) {
                    val pivotX = if (layer.d.isNaN()) 0.5f else layer.d
                    val pivotY = if (layer.e.isNaN()) 0.5f else layer.e
                    val transform = LayerMath.h(pivotX, pivotY)
                    (m as LayerScope).u(transform)
                }
                if (!layer.f.isNaN()) (m as LayerScope).g(layer.f)
                if (!layer.g.isNaN()) (m as LayerScope).i(layer.g)
                if (!layer.h.isNaN()) (m as LayerScope).j(layer.h)
                if (!layer.i.isNaN()) (m as LayerScope).v(layer.i)
                if (!layer.j.isNaN()) (m as LayerScope).x(layer.j)
                if (!layer.k.isNaN()) (m as LayerScope).o(layer.k)
                // A missing scale axis defaults to 1.0 when the other axis is set, which leaves
                // that axis unscaled.
                if (!layer.l.isNaN() || !layer.m.isNaN()) {
                    val scaleX = if (layer.l.isNaN()) 1.0f else layer.l
                    val scaleY = if (layer.m.isNaN()) 1.0f else layer.m
                    (m as LayerScope).apply {
                        k(scaleX)
                        this@apply.m(scaleY)
                    }
                }
                if (!layer.n.isNaN()) (m as LayerScope).b(layer.n)
                return Unit
            }

            19 -> {
                @Suppress("NAME_SHADOWING") val m = m as DrawScope
                val shadow = arg as ShadowGraphicsLayerElement
                val elevation = shadow.c
                (m as LayerScope).o((m as LayerScope).a() * elevation)
                (m as LayerScope).p(shadow.v)
                (m as LayerScope).d(shadow.w)
                (m as LayerScope).c(shadow.x)
                (m as LayerScope).q(shadow.y)
                return Unit
            }

            20 -> {
                @Suppress("NAME_SHADOWING") val m = m as DrawScope
                val style = arg as LayerStyle
                (m as LayerScope).apply {
                    k(style.s0)
                    this@apply.m(style.t0)
                    this@apply.b(style.u0)
                    // These four properties are forced to 0 whatever the style holds.
                    v(0.0f)
                    x(0.0f)
                    o(style.v0)
                    g(0.0f)
                    i(0.0f)
                    j(style.w0)
                    val newSpotShape = style.x0
                    // Bit 2048 is set only when the value actually changes, so an unchanged value
                    // leaves the flags alone.
                    if (q0 != newSpotShape) {
                        c = c or 2048
                        q0 = newSpotShape
                    }
                    u(style.y0)
                    p(style.z0)
                    d(style.A0)
                    c(style.B0)
                    q(style.C0)
                    val newClip = style.D0
                    // Same rule as above, with bit 524288 for this value.
                    if (x0 != newClip) {
                        c = c or 524288
                        x0 = newClip
                    }
                }
                return Unit
            }

            21 -> {
                val node = m as Node
                val connector = arg as Connector
                val item = connector.l
                // The wrapped path runs only when both connector flags are set and there is an
                // item. Otherwise c(node) is called directly.
                if (connector.n && connector.w && item != null) {
                    val pointer = node.n0()
                    val graphics = pointer.o()
                    pointer.n().f()
                    try {
                        val cell = (pointer.v as ContentWrapper).c as Transaction
                        cell.n().m(item, 1)
                        connector.c(node)
                    } finally {
                        // Runs in finally, so it gets the value read by pointer.o() even when m or
                        // c throws.
                        HashUtils.B(pointer, graphics)
                    }
                } else {
                    connector.c(node)
                }
                return Unit
            }

            22 -> {
                (arg as Painter).i(m as Node)
                return Unit
            }

            23 -> {
                val event = m as Event
                val handler = arg as EventHandler
                handler.g(event)
                // The optional listener is called after the handler's own g, with the same event.
                handler.i?.invoke(event)
                return Unit
            }

            24 -> {
                (arg as ChannelHolder).h(null)
                return Unit
            }

            25 -> {
                val flag = m as Flag
                // One-shot trigger: a set flag is cleared and then throws a NullPointerException,
                // so the next call returns Unit.
                return if (flag.a) {
                    flag.a = false
                    throw NullPointerException()
                } else Unit
            }

            26 -> {
                val error = m as Throwable?
                val pipeline = arg as Pipeline
                // Passes the error, which may be null, to the pending w once. Clearing w
                // afterwards makes any later call do nothing.
                pipeline.w?.o(error)
                pipeline.w = null
                return Unit
            }

            27 -> {
                (arg as Callback).b(m as Document)
                // Always reports success after handing the document to the callback.
                return true
            }

            28 -> {
                return (arg as LabelState).a((m as RenderInput).g)
            }

            else -> {
                // Any kind outside 0 to 28 lands here and loads the resource for the render input.
                return ResourceLoader.b(m as RenderInput, arg as Resources)
            }
        }
    }
}
