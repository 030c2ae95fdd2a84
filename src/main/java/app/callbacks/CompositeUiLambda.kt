/*
 * One two-argument callable whose `kind` picks among unrelated jobs on the captured `target`.
 * Kinds 0, 5, 6, 10 and 11 forward a composer to the target's content. Kind 1 builds sheet
 * anchors, kind 2 provides a text style, kind 3 tests a visibility pair, kind 4 folds modifiers,
 * kind 7 tracks a node, kind 8 spreads a paging hint, kind 9 emits one node per child, and every
 * other kind runs a drag step in a reorderable list. Both arguments arrive untyped and each branch
 * casts them, so a caller must pass exactly the types that kind expects or a ClassCastException
 * follows.
 */
package app.callbacks

import androidx.compose.ui.platform.ComposeView
import anchors.AnchorMap
import animation.KeyHashHelper
import animation.VisibilityScopeImpl
import animation.VisibilityState
import axis.AxisMath
import coroutines.Launcher
import enums.EnumOrdinals
import geometry.PointValue
import geometry.SizeValue
import gestures.Axis
import node.NodeOps
import paging.HintHolder
import paging.HintRules
import paging.LoadDirection
import paging.ViewportHint
import platform.CapturedLambda
import platform.ContentHost
import pointer.PointerChange
import reorder.DragCallbacks
import reorder.EdgeLambda
import reorder.PaddingPair
import reorder.ReorderState
import reorder.ScrollDirection
import reorder.ScrollStepLambda
import reorder.StopScrollLambda
import reorder.SwapLambda
import runtime.ComposeSupport
import runtime.ComposerEngine
import runtime.ComposerHandle
import runtime.StateValue
import scrolling.ScrollMetrics
import semantics.NodeEntry
import text.TextStyleSpec
import tokens.TypographyTokens
import tracking.NodeTracker
import ui.ComposedModifier
import ui.EmptyModifier
import ui.ModifierElement
import ui.ModifierMaterializer
import ui.UiModifier
import units.ConstraintsValue
import units.Direction
import units.PackedSize
import util.IntPoints
import util.Points
import util.Rects
import util.Sizes
import window.DialogContentView
import window.PopupContentView
import kotlin.math.max

// Two-argument lambdas selected by `kind`, each working on the captured `target`.
class CompositeUiLambda(
    val kind:   Int,
    val target: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Keeps `host` as the target for the given kind; `flags` is not stored.
     */
    constructor(host: ContentHost, flags: Int, kind: Int) : this(kind, host)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 through 11 have their own branches; any other value, negative ones included,
        // falls to the drag-step branch at the end.
        return when (kind) {
            // Calls the pane's content with the composer and the flags from
            // ComposeSupport.changedFlags(1), then returns Unit.
            0 -> {
                (target as ContentPane).content(p1 as ComposerHandle, ComposeSupport.changedFlags(1))
                Unit
            }
            1 -> { // sheet anchors and initial position from the measured size and constraints
                val packedSize = (p1 as PackedSize).value
                val maxHeight = ConstraintsValue.maxHeight((p2 as ConstraintsValue).value).toFloat()
                val controller = target as SheetController
                val layout = SheetLayoutInfo(maxHeight, packedSize, controller)
                val anchors: MutableMap<SheetPosition, Float> = LinkedHashMap()
                val fullHeight = layout.height
                var initial = SheetPosition.Hidden
                anchors[initial] = fullHeight
                // The sheet height is the low 32 bits of the packed layout size, read as an Int.
                val sheetHeight = (layout.size and 0xffffffffL).toInt()
                val sheetHeightPx = sheetHeight.toFloat()
                val partial = SheetPosition.PartiallyExpanded
                // A partial anchor exists only for a sheet taller than half the full height. With
                // fullHeight 1000 and a 600 px sheet, partial sits at 500 and expanded at max(0,
                // 1000 - 600) = 400. With a 400 px sheet, partial is left out and expanded sits at
                // 600.
                if (sheetHeightPx > fullHeight / 2) {
                    anchors[partial] = fullHeight / 2.0f
                }
                val expanded = SheetPosition.Expanded
                // A zero-height sheet gets no expanded anchor, so the map then holds only Hidden
                // at the full height.
                if (sheetHeight != 0) {
                    anchors[expanded] = max(0.0f, fullHeight - sheetHeightPx)
                }
                val anchorMap = AnchorMap(anchors)
                // The controller's current value chooses the initial anchor. Ordinal 0 keeps
                // Hidden.
                val ordinal = ((controller.anchoredState.currentValue as StateValue).value as SheetPosition).ordinal
                if (ordinal != 0) {
                    // Ordinals above 2 are rejected with NoWhenBranchMatchedException.
                    if (ordinal != 1 && ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // For ordinal 1 or 2 the partial anchor is preferred, then expanded. If
                    // neither is present, Hidden stays.
                    if (anchors.containsKey(partial)) {
                        initial = partial
                    } else if (anchors.containsKey(expanded)) {
                        initial = expanded
                    }
                }
                // Returns the anchor map paired with the chosen initial position.
                anchorMap to initial
            }
            2 -> { // provides the default typography style to the content
                val composer = p1 as ComposerHandle
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the group is skipped and no style is read.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
                    (composer as ComposerEngine).skipGroup()
                } else {
                    val styleToken = TypographyTokens.DEFAULT_STYLE
                    val typeScale = (composer as ComposerEngine).consume(TypographyLocals.LOCAL) as TypeScale
                    // The token's ordinal picks one of 15 type-scale slots (0..14). Any other
                    // ordinal throws.
                    val style = when (EnumOrdinals.ordinal(styleToken)) {
                        0 -> typeScale.bodyLarge
                        1 -> typeScale.bodyMedium
                        2 -> typeScale.bodySmall
                        3 -> typeScale.displayLarge
                        4 -> typeScale.displayMedium
                        5 -> typeScale.displaySmall
                        6 -> typeScale.headlineLarge
                        7 -> typeScale.headlineMedium
                        8 -> typeScale.headlineSmall
                        9 -> typeScale.labelLarge
                        10 -> typeScale.labelMedium
                        11 -> typeScale.labelSmall
                        12 -> typeScale.titleLarge
                        13 -> typeScale.titleMedium
                        14 -> typeScale.titleSmall
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The chosen style is copied with these arguments and provided around the
                    // captured content lambda, using the same composer.
                    TextStyleProvider.provide(
                        TextStyleSpec.copy(style, 0L, 0L, null, null, 0L, 0L, null, null, 16744447),
                        target as Function2<*, *, *>,
                        composer,
                        0,
                    )
                }
                Unit
            }
            3 -> { // both states PostExit and the transition not seeking
                val initial = p1 as VisibilityState
                val targetState = p2 as VisibilityState
                val postExit = VisibilityState.PostExit
                // Returns a Boolean. A pair that is not PostExit on both sides gives false
                // whatever the seeking flag holds.
                initial == postExit && targetState == postExit && !(target as VisibilityScopeImpl).transition.seeking
            }
            4 -> { // folds modifier elements, materializing composed ones first
                val accumulated = p1 as UiModifier
                var element: UiModifier = p2 as ModifierElement
                val composer = target as ComposerHandle
                // A composed element first runs its factory on the empty modifier with this
                // composer. The result is materialized before it is chained, and plain elements
                // are chained as they are.
                if (element is ComposedModifier) {
                    val factory = element.factory as UiModifier.(ComposerHandle, Int) -> UiModifier
                    element = ModifierMaterializer.materialize(
                        composer,
                        factory.invoke(EmptyModifier.INSTANCE, composer, 0),
                    )
                }
                // The accumulated chain comes first, so a fold keeps the elements in their
                // original order.
                accumulated.then(element)
            }
            5 -> {
                (target as DialogContentView).content(p1 as ComposerHandle, ComposeSupport.changedFlags(1))
                Unit
            }
            6 -> {
                (target as PopupContentView).content(p1 as ComposerHandle, ComposeSupport.changedFlags(1))
                Unit
            }
            7 -> {
                // The index arrives as any Number and is narrowed to Int before tracking.
                val index = (p1 as Number).toInt()
                val entry = p2 as NodeEntry
                (target as NodeTracker).track(index, entry)
                Unit
            }
            8 -> { // hands the hint to each holder that should take it
                val prependHolder = p1 as HintHolder
                val appendHolder = p2 as HintHolder
                val hint = target as ViewportHint
                // Each holder is checked on its own against its direction, so one hint may go to
                // both holders, one, or neither. The holder's field is set before the hint is
                // offered to its update channel.
                if (HintRules.shouldReplace(hint, prependHolder.hint, LoadDirection.PREPEND)) {
                    prependHolder.hint = hint
                    prependHolder.updates.offer(hint)
                }
                if (HintRules.shouldReplace(hint, appendHolder.hint, LoadDirection.APPEND)) {
                    appendHolder.hint = hint
                    appendHolder.updates.offer(hint)
                }
                Unit
            }
            9 -> { // one node per child content
                val changed = (p2 as Number).toInt()
                // The node-emitting path runs unless the low two bits are 2. The lowest bit is
                // passed to shouldExecute as well.
                val shouldRun = (changed and 3) != 2
                val engine = p1 as ComposerEngine
                if (engine.shouldExecute(changed and 1, shouldRun)) {
                    val children = target as List<*>
                    val size = children.size
                    // For each child: start a node, create it on insert or reuse it otherwise,
                    // apply the key hash only on insert or when the remembered value differs, run
                    // the child with flags 0, then end the node. Starting before create/use and
                    // ending after the child keeps each child's output inside its own node.
                    for (index in 0 until size) {
                        val child = children[index] as (Any?, Any?) -> Any?
                        val keyHash = engine.compoundKeyHash.hashCode()
                        val factory = NodeOps.VIRTUAL_CONSTRUCTOR
                        engine.startNode()
                        if (engine.inserting) {
                            engine.createNode(factory)
                        } else {
                            engine.useNode()
                        }
                        val setKeyHash = NodeOps.SET_KEY_HASH
                        if (engine.inserting || engine.rememberedValue() != keyHash) {
                            KeyHashHelper.applyKeyHash(keyHash, engine, keyHash, setKeyHash)
                        }
                        child.invoke(engine, 0)
                        engine.end(true)
                    }
                } else {
                    // When execution is not needed, the whole group is skipped and no child node
                    // is touched.
                    engine.skipGroup()
                }
                Unit
            }
            10 -> {
                val changed = (p2 as Number).toInt()
                val shouldRun = (changed and 3) != 2
                val engine = p1 as ComposerEngine
                // Uses the same changed-flag test as kind 9, but calls the host's content once
                // with no node of its own.
                if (engine.shouldExecute(changed and 1, shouldRun)) {
                    (target as ContentHost).content(engine, 0)
                } else {
                    engine.skipGroup()
                }
                Unit
            }
            11 -> {
                (target as ComposeView).a(p1 as ComposerHandle, ComposeSupport.changedFlags(1))
                Unit
            }
            else -> { // drag step: move the item, scroll near the edges, swap with a target item
                val change = p1 as PointerChange
                val dragAmount = (p2 as PointValue).value
                // The pointer change is marked consumed before any state is read.
                change.consume()
                val state = (target as DragCallbacks).state
                val moveLock = state.moveLock
                val scroller = state.autoScroller
                val listState = state.listState
                val dragOffset = state.dragOffset
                // The drag amount is added to the stored offset. An offset of (10, 0) plus a drag
                // of (5, 3) stores (15, 3).
                val newOffset = PointValue.plus((dragOffset.value as PointValue).value, dragAmount)
                dragOffset.value = PointValue(newOffset)
                val dragged = state.draggingItem()
                // With no dragged item, only the offset is updated, and no scrolling or swapping
                // follows.
                if (dragged != null) {
                    val itemOffset = state.resolveOffset(state.dragTarget())
                    state.setItemOffset(itemOffset)
                    val position = dragged.offset()
                    // The item position packs x in the high 32 bits and y in the low 32 bits. The
                    // item offset is added to that point to give the item's start corner.
                    val start = PointValue.plus(
                        Points.ofInts((position shr 32).toInt(), (position and 0xffffffffL).toInt()),
                        itemOffset,
                    )
                    val itemSize = Sizes.toSize(dragged.size())
                    val startX = PointValue.x(start)
                    // End is start plus the item size, so start and end span the dragged item's
                    // rectangle.
                    val endX = SizeValue.width(itemSize) + startX
                    val startY = PointValue.y(start)
                    val end = Points.of(endX, SizeValue.height(itemSize) + startY)
                    val layoutInfo = listState.layoutInfo()
                    val padding = state.padding
                    val orientation = layoutInfo.orientation()
                    val ordinal = orientation.ordinal
                    // Orientation ordinal 0 uses top and bottom padding, ordinal 1 uses start and
                    // end padding, and any other ordinal throws.
                    val paddingPair = if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        PaddingPair(padding.start, padding.end)
                    } else {
                        PaddingPair(padding.top, padding.bottom)
                    }
                    val bounds = layoutInfo.visibleRange(paddingPair)
                    val boundsStart = bounds.start
                    val boundsEnd = bounds.end
                    // In RTL with a horizontal axis, the probe anchors at the far corner minus the
                    // content offset. Otherwise it anchors at the start corner plus that offset.
                    val anchor = if (state.layoutDirection == Direction.Rtl && state.orientation() == Axis.Horizontal) {
                        PointValue.minus(end, state.contentOffset)
                    } else {
                        PointValue.plus(start, state.contentOffset)
                    }
                    val axis = state.orientation()
                    // The shift is the negated content padding, placed on y for axis ordinal 0 and
                    // on x for ordinal 1.
                    val scrollShift = -(listState.layoutInfo().state as ScrollMetrics).contentPadding
                    val axisOrdinal = axis.ordinal
                    val shift = if (axisOrdinal != 0) {
                        if (axisOrdinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        IntPoints.of(scrollShift, 0)
                    } else {
                        IntPoints.of(0, scrollShift)
                    }
                    val probe = PointValue.plus(
                        anchor,
                        Points.ofInts((shift shr 32).toInt(), (shift and 0xffffffffL).toInt()),
                    )
                    // Both edge distances are measured along the drag axis and clamped at zero, so
                    // a probe past an edge counts as distance 0.
                    val distanceToStart = (AxisMath.along(probe, state.orientation()) - boundsStart).coerceAtLeast(0.0f)
                    val distanceToEnd = (boundsEnd - AxisMath.along(probe, state.orientation())).coerceAtLeast(0.0f)
                    val threshold = state.scrollThreshold
                    // Speed is (1 - clamp((d + t) / 2t)) * 10. With t = 100 and d = 20 this gives
                    // (1 - 0.6) * 10 = 4, and d = 0 gives 5. The start edge is tested first, so it
                    // wins when both edges are near.
                    val scrolling = if (distanceToStart < threshold) {
                        scroller.start(
                            ScrollDirection.BACKWARD,
                            (1 - ((distanceToStart + threshold) / (threshold * 2)).coerceIn(0.0f, 1.0f)) * 10,
                            EdgeLambda(state, 2),
                            ScrollStepLambda(state, null, 0),
                        )
                    } else if (distanceToEnd < threshold) {
                        scroller.start(
                            ScrollDirection.FORWARD,
                            (1 - ((distanceToEnd + threshold) / (threshold * 2)).coerceIn(0.0f, 1.0f)) * 10,
                            EdgeLambda(state, 3),
                            ScrollStepLambda(state, null, 1),
                        )
                    } else {
                        // Away from both edges, a stop-scroll job is launched in the scroller's
                        // scope and scrolling is taken as false.
                        Launcher.launch(scroller.scope, null, null, StopScrollLambda(scroller, null, 1), 3)
                        false
                    }
                    // tryLock does not wait. If the lock is held, this step skips the swap search
                    // entirely.
                    if (moveLock.tryLock(null)) {
                        val job = scroller.job
                        // A swap is searched only when no scroll job is active and this step did
                        // not start scrolling.
                        if ((job == null || !job.isActive()) && !scrolling) {
                            val swapTarget = ReorderState.findSwapTarget(
                                state,
                                Rects.of(start, end),
                                listState.layoutInfo().viewportSize(),
                                null,
                                CapturedLambda(4, dragged),
                                4,
                            )
                            if (swapTarget != null) {
                                // A swap target found from the item's rectangle is handled by a
                                // job launched in the state's scope.
                                Launcher.launch(state.scope, null, null, SwapLambda(state, dragged, swapTarget, null, 1), 3)
                            }
                        }
                        // The lock is released only on the path that acquired it.
                        moveLock.unlock(null)
                    }
                }
                Unit
            }
        }
    }
}
