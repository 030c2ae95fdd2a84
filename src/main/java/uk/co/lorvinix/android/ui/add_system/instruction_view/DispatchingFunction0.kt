/*
 * Packs one of several deferred calls into a single zero-argument function object, chosen by an
 * integer kind and fed by two stored untyped values. On invoke, the kind picks a branch that casts
 * first and second to the types that branch expects and passes them on. The caller must therefore
 * pair each kind with values of exactly those types, or a ClassCastException follows. Kinds 0 to 8
 * forward to UI action handlers, and kind 9 hands a scope and a block to G_2.r. Any other kind
 * computes a packed x/y float pair from text layout and selection data.
 */
package uk.co.lorvinix.android.ui.add_system.instruction_view

import F7.b

import I0.n0_2

import R1.l_2

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import b9.C_2
import b9.E_2
import b9.G_2

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import n0.H_2

import y0.Q_2

import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiListItemState
import uk.co.lorvinix.android.ui.add_system.pair_wifi.invokeOnAction
import uk.co.lorvinix.android.ui.levels.OidLevelItemState
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState
import uk.co.lorvinix.android.ui.statistics.components.StatisticsTabRowEntry
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsUiState
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

/**
 * Holds no state beyond the three constructor values, which never change after init, so one
 * instance repeats the same call each time it is invoked.
 */
class DispatchingFunction0(kind:Int, first: Any?, second: Any?): () -> Any? {
    /**
     * Selects the branch in invoke; the secondary constructor sets 9, and every value outside 0 to
     * 9 falls into the final position branch.
     */
    val kind:Int
    val first:Any?
    val second:Any?

    init {
        this.kind=kind
        this.first=first
        this.second=second
    }

    /**
     * Fixes kind to 9 and casts the block to SuspendLambda up front, so a block that is not a
     * suspend lambda fails here rather than at invoke.
     */
    constructor(scope: C_2, block: Function1<*, *>) : this(9, scope, block as SuspendLambda)

    /**
     * Returns whatever the chosen handler returns; kind 9 returns Unit and the final branch
     * returns the result of b1.b on the packed pair.
     */
    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                return disableDirectConnectionAndExit(
                    first as PrepareScreenViewModel,
                    second as (() -> kotlin.Unit)
                )
            }
            1 -> {
                return invokeOnAction(
                    first as (WifiListItemState) -> kotlin.Unit,
                    second as WifiListItemState
                )
            }
            2 -> {
                return uk.co.lorvinix.android.ui.levels.invokeGroupClick(
                    first as (kotlin.Function1<uk.co.lorvinix.android.ui.levels.OidLevelItemState.LevelGroupState, kotlin.Unit>),
                    second as OidLevelItemState.LevelGroupState
                )
            }
            3 -> {
                return uk.co.lorvinix.android.ui.setting.base_settings.invokeGroupClick(
                    first as (kotlin.Function1<uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState.BaseSettingGroupState, kotlin.Unit>),
                    second as BaseSettingItemState.BaseSettingGroupState
                )
            }
            // Unlike the other branches, this one passes second before first.
            4 -> {
                return uk.co.lorvinix.android.ui.setting.documents.list.bindDocumentState(
                    second as n0_2<ByteArray?>,
                    first as DocumentState
                )
            }
            5 -> {
                return uk.co.lorvinix.android.ui.statistics.components.selectEntry(
                    first as Function1<StatisticsTabRowEntry, Unit>,
                    second as StatisticsTabRowEntry
                )
            }
            6 -> {
                return uk.co.lorvinix.android.ui.statistics.screen.launchFullscreenChart(
                    first as StatisticsUiState,
                    second as ManagedActivityResultLauncher<Intent?, ActivityResult>
                )
            }
            7 -> {
                return uk.co.lorvinix.android.ui.statistics.screen.components.invokeOnSelected(
                    first as Function1<TimeSlotUiElement.TimeSlot, Unit>,
                    second as TimeSlotUiElement.TimeSlot
                )
            }
            8->{
                return uk.co.lorvinix.android.ui.statistics.screen.components.chart.onGraphOptionClicked(
                    first as Function1<ChartGraphOption, Unit>,
                    second as ChartGraphOption
                )
            }
            9->{
                // Calls G_2.r with the scope, null as the second argument, E_2.UNDISPATCHED, the
                // block wrapped by b, and 1 as the last argument.
                G_2.r(first as C_2, null, E_2.UNDISPATCHED, b(second as Function1<*, *>, null), 1)
                return Unit
            }
            else ->{
                val manager = first as Q_2
                val containerSize = ((second as n0_2<*>).value as l_2).a
                val dragPosition = manager.i()
                // Packed pair of NaN floats: no position
                var center = 9205357640488583168L
                // Any nested check below that finds a null value or empty text leaves center at
                // its initial value.
                if (dragPosition != null) {
                    val dragOffset = dragPosition.a
                    val text = manager.l()
                    if (text != null && text.v.length != 0) {
                        val handle = manager.q.value as H_2?
                        if (handle != null) {
                            val selection = manager.m().b
                            val offset = when (handle) {
                                // The selection long is split by handle: Cursor and SelectionStart
                                // take its high 32 bits and SelectionEnd its low 32 bits, so (5
                                // shl 32) or 9 gives 5 or 9 respectively.
                                H_2.Cursor, H_2.SelectionStart -> (selection shr 32).toInt()
                                H_2.SelectionEnd -> (selection and 0xffffffffL).toInt()
                            }
                            val fieldState = manager.d
                            if (fieldState != null) {
                                val layoutResult = fieldState.d()
                                if (layoutResult != null) {
                                    val currentFieldState = manager.d
                                    if (currentFieldState != null) {
                                        val untransformedText = currentFieldState.a.a
                                        if (untransformedText != null) {
                                            // Maps the handle offset through b_2.b and clamps it
                                            // into 0..length of the untransformed text, so the
                                            // line lookup below never gets an offset past the end.
                                            val transformedOffset = manager.b_2.b(offset)
                                                .coerceIn(0, untransformedText.v.length)
                                            // Only the high 32 bits of the packed value from
                                            // layoutResult.d are read, reinterpreted as a float x
                                            // coordinate.
                                            val dragX = Float.fromBits((layoutResult.d(dragOffset) shr 32).toInt())
                                            val textLayout = layoutResult.a
                                            val paragraphs = textLayout.b
                                            val line = paragraphs.d(transformedOffset)
                                            val lineLeft = textLayout.e(line)
                                            val lineRight = textLayout.f(line)
                                            // min and max keep the clamp range valid whichever of
                                            // lineLeft and lineRight is larger; dragX 180 on a
                                            // line spanning 20 to 120 gives centerX 120.
                                            val centerX = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                            // Keeps a position only when l_2.a(containerSize, 0L)
                                            // holds or the drag lies within half the container
                                            // width of centerX; width 100 gives a limit of 50 by
                                            // integer division, so dragX 180 against centerX 120
                                            // (distance 60) leaves center unset.
                                            if (l_2.a(containerSize, 0L) ||
                                                !(abs(dragX - centerX) > (containerSize shr 32).toInt() / 2)) {
                                                val lineTop = paragraphs.f(line)
                                                // centerY is the midpoint between lineTop and
                                                // paragraphs.b(line); 40 and 60 give 50.
                                                val centerY = (paragraphs.b(line) - lineTop) / 2 + lineTop
                                                // Packs x into the high 32 bits and y into the low
                                                // 32 bits; masking y stops sign extension of a
                                                // negative bit pattern from overwriting x.
                                                center = (centerX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // center is either the pair packed above or its initial value when any step was
                // skipped.
                return b1.b(center)
            }
        }
    }
}
