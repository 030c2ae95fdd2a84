/*
 * Packs many different callbacks into one Function1 class. The constructor stores an integer kind
 * plus up to four captured values, and invoke uses the kind to pick a branch that casts those
 * slots and its single argument to the types that branch expects. Some branches only forward to a
 * screen helper, with the slots reordered into that helper's parameter order. Others hold inline
 * logic for a bounded string set in a preferences store, animation frames, scroll steps,
 * navigation, list item sizing, layout binding and text input start-up. Nothing is checked when an
 * instance is built, so a kind paired with slots of the wrong types only fails when invoke runs.
 */
package app.compose

import app.callbacks.DisposeHandle
import app.runtime.state.ComposeState
import app.runtime.state.LayoutBinding
import app.runtime.state.MutableState
import app.ui.callbacks.FloatCondition
import app.gesture.ScrollDispatcher
import app.gesture.LayoutOrientation
import app.gesture.ScrollTarget
import app.gesture.ScrollMath
import app.ui.util.PrefsUtils
import app.ui.util.PrefKeys
import app.restore.ChangedFlags
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import nav.NavEntry
import nav.NavigatorOptions
import navigators.EntryNavigator
import coroutines.CoroutineScope
import ui.layout.ItemScopeLazy
import ui.lambdas.CallbackLambda
import paging.ListLayoutInfo
import layout.node.MeasuredLayoutItem
import layout.node.NodeContainer
import layout.node.NodeHolder
import layout.node.NodeOwner
import measure.PlacementInfo
import textfield.EmptyDisposeHandle
import textfield.TextLayoutHolder
import org.threeten.bp.LocalDate
import java.util.HashSet
import kotlin.jvm.internal.Ref
import textinput.EditCommand
import textinput.InputOptions
import textinput.InputService
import textinput.InputSession
import text.holder.LocalizedText
import navigation.NavArgsMarker
import future.Future
import transitions.AnimationHelpers
import transitions.AnimationRun
import transitions.FloatAnimator
import transitions.LoopAnimationState
import transitions.RepeatingTransition
import transitions.ValueHolder
import lists.PackageItem
import pickers.PickerModel
import prefs.MutablePrefs
import prefs.PrefKey
import handles.NavControllerHandle
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenPageState
import uk.co.lorvinix.android.ui.actuator_tests.details.lazyColumnContent
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera.createPreviewView
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenState
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewViewModel
import uk.co.lorvinix.android.ui.add_system.configuration_review.populateLazyColumn
import uk.co.lorvinix.android.ui.add_system.system_activation.createAddressView
import uk.co.lorvinix.android.ui.add_system.system_activation.createPersonalView
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.components.populateTariffList
import uk.co.lorvinix.android.ui.levels.LevelsAction
import uk.co.lorvinix.android.ui.levels.LevelsViewModel
import uk.co.lorvinix.android.ui.levels.showDatePickerDialog
import uk.co.lorvinix.android.ui.levels.showEnumPicker
import uk.co.lorvinix.android.ui.levels.showLongClickSheet
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData
import uk.co.lorvinix.android.ui.setting.documents.list.components.handleRenameButtonClick
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.media.handleCameraPermissionResult
import uk.co.lorvinix.android.ui.statistics.screen.components.invokeLazyRowContent
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

/**
 * One function object whose body is chosen by [kind]; the four slots hold the captured values.
 */
class SwitchingLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Any kind outside 0 to 18, including negatives, falls to the last branch. Each cast
        // throws when a slot or the input has another type, or is null where a non-null type is
        // expected.
        return when (kind) {
            // Kind 0 forwards all four slots in slot order, with the input as the Context.
            0 -> createPreviewView(
                first as Future<*>,
                second as MutableState<*>,
                third as LifecycleOwner,
                fourth as NavControllerHandle,
                input as Context,
            )
            1 -> {
                val attributes = first as NavArgsMarker
                val narrative = second as String
                val events = third as String
                val key = fourth as PrefKey<Set<String>>
                val handle = input as MutablePrefs
                // Branch on whether narrative equals the value stored under LAST_KEY. The equal
                // case never changes SIZE_KEY or LAST_KEY. The other case always stores narrative
                // under key, raises the count and records narrative as last.
                if ((PrefsUtils.getOrDefault(
                        handle,
                        NavArgsMarker.LAST_KEY,
                        ""
                    ) as String) == narrative
                ) {
                    // Same entry as last time: it is only re-registered when its stored key name differs.
                    val newValue = attributes.keyFor(handle, narrative)
                    // A null lookup result, or a name equal to events, leaves the store unchanged.
                    if (newValue != null && newValue.name != events) {
                        synchronized(attributes) {
                            attributes.removeEntry(handle, narrative)
                            // The stored set is copied into a new HashSet before narrative is
                            // added, so the set read from the store is not changed in place.
                            val keys = HashSet(
                                PrefsUtils.getOrDefault(
                                    handle,
                                    key,
                                    HashSet<String>(),
                                ) as Collection<String>,
                            )
                            keys.add(narrative)
                            handle.set(key, keys)
                        }
                    }
                } else {
                    var currentSize =
                        PrefsUtils.getOrDefault(handle, NavArgsMarker.SIZE_KEY, 0L) as Long
                    val maxSize = 30L
                    // Eviction happens only when one more entry would make the count exactly 30.
                    // Example: a stored count of 29 gives 29 + 1 == 30, so currentSize becomes 28,
                    // one string is removed, and 29 is written again below. A count of 28 skips
                    // eviction and 29 is written. The count therefore stays at 29 once it gets
                    // there.
                    if (currentSize + 1 == maxSize) {
                        synchronized(attributes) {
                            // The count is read again inside the lock, and the value one below it
                            // is what the later increment starts from.
                            currentSize =
                                (PrefsUtils.getOrDefault(handle, NavArgsMarker.SIZE_KEY, 0L) as Long) - 1
                            var leastRecentlyUsedKey: String? = null
                            var keysSinceLastSnapshot: Set<String> = HashSet()
                            var keySharedPreferencesName = ""
                            for (entry in handle.asMap().entries) {
                                // Entries whose value is not a Set are skipped. The set holding
                                // the current lowest string is kept with its key name, so the
                                // removal below targets that set.
                                if (entry.value !is Set<*>) {
                                    continue
                                }
                                val entryValue = entry.value as Set<String>
                                for (lruKey in entryValue) {
                                    // Keep the lowest value found across all stored sets
                                    if (leastRecentlyUsedKey?.compareTo(
                                            lruKey
                                        ) ?: 1 > 0
                                    ) {
                                        // A null current value makes the elvis give 1, so the
                                        // first string seen is always taken. After that, a string
                                        // replaces it only when it sorts lower. Example: strings
                                        // "b", "a", "c" leave "a".
                                        leastRecentlyUsedKey = lruKey
                                        keysSinceLastSnapshot = entryValue
                                        keySharedPreferencesName =
                                            (entry.key as PrefKey<*>).name
                                    }
                                }
                            }
                            // Remove that value from its set and store the reduced size.
                            val updatedKeysSinceLastSnapshot = HashSet(keysSinceLastSnapshot)
                            updatedKeysSinceLastSnapshot.remove(leastRecentlyUsedKey)
                            // The reduced set is written under a string-set key rebuilt from the
                            // remembered name.
                            val snapshotKey = PrefKeys.stringSetKey(keySharedPreferencesName)
                            handle.set(
                                snapshotKey,
                                updatedKeysSinceLastSnapshot,
                            )
                            handle.put(
                                NavArgsMarker.SIZE_KEY,
                                currentSize
                            )
                        }
                    }

                    // This runs after any eviction, so the new string is added with the count
                    // already lowered.
                    val keys = HashSet(
                        PrefsUtils.getOrDefault(
                            handle,
                            key,
                            HashSet<String>(),
                        ) as Collection<String>,
                    )
                    keys.add(narrative)
                    handle.set(key, keys)
                    handle.put(NavArgsMarker.SIZE_KEY, currentSize + 1)
                    handle.put(NavArgsMarker.LAST_KEY, narrative)
                }
                null
            }
            // Kinds 2 and 12 forward the slots in order, with the input as the list item.
            2 -> populateTariffList(
                first as List<PackageItem<*>>,
                second as LocalizedText,
                third as Function0<Unit>,
                fourth as Function0<Unit>,
                input as PackageItem<*>,
            )
            // Kind 3 passes second last, which matches the generic constructor's first, third,
            // fourth, second parameter order.
            3 -> handleRenameButtonClick(
                first as String,
                third as Function1<String, Unit>,
                fourth as Function0<Unit>,
                second as MutableState<*>,
                input as DialogButtonData,
            )
            4 -> {
                val valueHolder = first as ValueHolder
                val floatAnimator = second as FloatAnimator
                val onPoolValueChanged =
                    third as Function1<ValueHolder?, Unit>?
                val hasValueChanged = fourth as Ref.BooleanRef
                val animation = input as AnimationRun
                val state = valueHolder.state
                // AnimationHelpers.updateState runs before currentValue is read, so the clamp sees
                // the value as it stands after that call.
                AnimationHelpers.updateState(animation, state)
                val currentValue = animation.currentValue
                val newValue =
                    ValueHolder.clamp(valueHolder, currentValue.value)
                if (newValue != currentValue.value) {
                    // The clamped value replaces the running one and the animation stops.
                    state.valueState.value = newValue
                    floatAnimator.valueState.value = newValue
                    onPoolValueChanged?.invoke(valueHolder)
                    animation.cancel()
                    // hasValueChanged is set only on this path, so a reader of it can tell the
                    // animation was stopped by clamping.
                    hasValueChanged.element = true
                } else {
                    // The optional callback runs on both paths, once per invoke.
                    onPoolValueChanged?.invoke(valueHolder)
                }
                Unit
            }
            5 -> {
                val currentAnimationTimeMillis = second as MutableState<*>
                val infiniteTransition = first as RepeatingTransition
                val startTimeNanos = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val frameTimeNanos = input as Long
                // A non-null state in currentAnimationTimeMillis supplies the play time; otherwise
                // the frame time is used.
                val playTimeState = currentAnimationTimeMillis.value as ComposeState<*>?
                val playTimeNanos =
                    if (playTimeState != null) (playTimeState.value as Number).toLong() else frameTimeNanos
                // playStartNanos equal to Long.MIN_VALUE marks a transition whose start has not
                // been recorded.
                val startInitialized = infiniteTransition.playStartNanos != Long.MIN_VALUE
                val children = infiniteTransition.animations

                // The float in startTimeNanos holds the duration scale seen at the last reset. The
                // start is reset when none was recorded, or when the scale read from the coroutine
                // context differs, compared exactly.
                if (startInitialized && startTimeNanos.element == AnimationHelpers.durationScale(scope.coroutineContext)) {
                    // Already started with an unchanged scale: nothing to reset.
                } else {
                    infiniteTransition.playStartNanos = frameTimeNanos
                    val animations = children.content
                    val size = children.size
                    // Every child is flagged for restart, so its play-time offset is taken again
                    // from the next computed play time.
                    for (i in 0 until size) {
                        (animations[i] as LoopAnimationState<Float, *>).needsRestart =
                            true
                    }
                    startTimeNanos.element =
                        AnimationHelpers.durationScale(scope.coroutineContext)
                }
                if (startTimeNanos.element == 0.0f) {
                    // A scale of zero snaps every animation to its target value.
                    val animations = children.content
                    val size = children.size
                    for (i in 0 until size) {
                        val animation = animations[i] as LoopAnimationState<Float, *>
                        animation.valueState.value = animation.spec.targetValue
                        animation.needsRestart = true
                    }
                } else {
                    // Elapsed nanos are divided by the scale and truncated. Example: start 1000,
                    // play time 5000 and scale 2.0 give 2000; with scale 0.5 they give 8000.
                    val playTime =
                        ((playTimeNanos - infiniteTransition.playStartNanos) / (startTimeNanos.element)).toLong()
                    val animations = children.content
                    val size = children.size
                    var finished = true
                    for (index in 0 until size) {
                        val animation = animations[index] as LoopAnimationState<Float, *>
                        // Finished children are skipped and keep their last value, even when
                        // flagged for restart.
                        if (!animation.isFinished) {
                            animation.owner.refreshNeeded.value = false
                            if (animation.needsRestart) {
                                animation.needsRestart = false
                                // A restarting child takes the current play time as its zero
                                // point, so its duration begins at 0. Example: an offset of 1500
                                // and a play time of 2000 give a duration of 500.
                                animation.playTimeOffset = playTime
                            }
                            val duration = playTime - animation.playTimeOffset
                            animation.valueState.value =
                                animation.spec.valueAt(duration)
                            animation.isFinished =
                                animation.spec.isFinishedAt(duration)
                        }
                        if (!animation.isFinished) {
                            finished = false
                        }
                    }
                    // The transition counts as running while any child is unfinished. With no
                    // children, finished stays true and it stops.
                    infiniteTransition.isRunning.value = !finished
                }
                Unit
            }
            6 -> {
                // Slots are passed as first, third, second, fourth, the order in which the kind 6
                // constructor takes them.
                handleCameraPermissionResult(
                    first as Context,
                    third as Function1<Uri?, Unit>,
                    second as MutableState<Uri?>,
                    fourth as MutableState<String?>,
                    input as ActivityResult,
                )
            }
            7 -> {
                val previousValue = first as Ref.FloatRef
                val flingBehavior = second as ScrollDispatcher
                val density = third as ScrollTarget
                val onScroll = fourth as FloatCondition
                val animation = input as AnimationRun
                // previousValue holds the animated value already dispatched, so delta is only the
                // new part since the last frame.
                val delta = (animation.currentValue.value as Number).toFloat() - previousValue.element
                if (!ScrollMath.isNearlyZero(delta)) {
                    // Stop when the scroll did not consume the whole step.
                    if (!ScrollMath.isNearlyZero(delta - flingBehavior.dispatchScroll(density, delta))) {
                        animation.cancel()
                        return Unit
                    }
                    previousValue.element += delta
                }
                // onScroll sees the accumulated value, including after a nearly-zero step, and a
                // true result stops the animation.
                if (onScroll.invoke(previousValue.element) as Boolean) {
                    animation.cancel()
                }
                Unit
            }
            8 -> {
                val didNavigate = first as Ref.BooleanRef
                val navigator = second as EntryNavigator
                val backStackEntry = third as NavEntry
                val state = fourth as Bundle
                val navOptions = input as NavigatorOptions
                // The flag is set before navigate is called, so it is already true if that call
                // throws.
                didNavigate.element = true
                navigator.navigate(backStackEntry, state, navOptions, emptyList())
                Unit
            }
            9 -> {
                val count = first as ArrayList<Int>?
                val lastFixedIndex = second as Ref.IntRef
                val invocations = third as List<*>
                val page = fourth as ListLayoutInfo
                val itemInfo = input as MeasuredLayoutItem
                // A null sizes object counts as zero items, so 0 is appended.
                val size = itemInfo.sizes?.count() ?: 0
                var itemsCrossAxisSize = 0
                for (itemIndex in 0 until size) {
                    // Sizes are packed as (width shl 32) or height.
                    val packedSize = itemInfo.sizes?.sizeAt(itemIndex) ?: 0L
                    // Vertical orientation takes the low 32 bits, and any other orientation takes
                    // the high 32 bits. Example: packed (100 shl 32) or 40 adds 40 when vertical
                    // and 100 otherwise.
                    val visibleItemAtIndex = (if (page.orientation == LayoutOrientation.Vertical) {
                        packedSize and 0xffffffffL
                    } else {
                        packedSize shr 32
                    }).toInt()
                    itemsCrossAxisSize += visibleItemAtIndex
                }
                // The sum is appended only when count is non-null.
                count?.add(itemsCrossAxisSize)
                // lastFixedIndex rises by one per call until it equals invocations.size; once
                // equal, it is no longer changed.
                if (lastFixedIndex.element != invocations.size) {
                    lastFixedIndex.element++
                }
                Unit
            }
            10 -> {
                val descendantKey = first as NodeHolder
                val containerState = second as NodeContainer
                val arrangement = third as PlacementInfo
                val onContentSizeChanged = fourth as NodeOwner
                // The three slots are wrapped into a LayoutBinding stored on the holder, and the
                // returned DisposeHandle is built with that same holder.
                descendantKey.binding = LayoutBinding(
                    containerState,
                    arrangement,
                    onContentSizeChanged
                )
                DisposeHandle(4, descendantKey)
            }
            11 -> {
                val focusRequester = first as TextLayoutHolder
                val textFieldState = second as InputService
                val textFieldValue = third as EditCommand
                val stringWrapper = fourth as InputOptions
                // Nothing starts when shouldStartInput is false, but an EmptyDisposeHandle is
                // returned either way.
                if (focusRequester.shouldStartInput()) {
                    val editTracker = focusRequester.editTracker
                    val onValueChange = focusRequester.onValueChange
                    val onImeActionPerformed = focusRequester.onImeAction
                    // The callback is made before the session exists, so it receives sessionRef,
                    // which is filled only after startInput returns.
                    val sessionRef = Ref.ObjectRef<InputSession>()
                    val callback = CallbackLambda(editTracker, onValueChange, sessionRef, 18)
                    val platform = textFieldState.platform
                    platform.startInput(textFieldValue, stringWrapper, callback, onImeActionPerformed)
                    val session = InputSession(textFieldState, platform)
                    // The same session is stored in the service, the ref and the holder.
                    textFieldState.currentSession.set(session)
                    sessionRef.element = session
                    focusRequester.session = session
                }
                EmptyDisposeHandle()
            }
            12 -> lazyColumnContent(
                first as TestDetailScreenPageState,
                second as Context,
                third as Function2<*, *, *>,
                fourth as Function1<*, *>,
                input as PackageItem<*>,
            )
            // Kinds 13, 14 and 15 pass second last, in the generic constructor's parameter order.
            13 -> populateLazyColumn(
                first as ConfigurationReviewViewModel,
                third as ConfigurationReviewScreenState,
                fourth as Function1<*, *>,
                second as MutableState<*>,
                input as PackageItem<*>,
            )
            14 -> {
                createAddressView(
                    first as AccountSectionAddressData,
                    third as CoroutineScope,
                    fourth as Function1<*, *>,
                    second as MutableState<*>,
                    input as Context,
                )
            }
            15 -> {
                createPersonalView(
                    first as AccountSectionPersonalData,
                    third as CoroutineScope,
                    fourth as Function1<*, *>,
                    second as MutableState<*>,
                    input as Context,
                )
            }


            // In kinds 16 and 17 the third slot is the Context and the fourth is the view model.
            // Kind 18 instead uses first for the date, third for the view model and fourth for the
            // action.
            16 -> {
                val action = first as LevelsAction.LongClickAction
                val levelsViewModel = fourth as LevelsViewModel
                val showBottomSheet = second as MutableState<Boolean>
                val state = input as ChangedFlags
                showLongClickSheet(action, third as Context, levelsViewModel, showBottomSheet, state)
            }
            17 -> {
                val action = first as LevelsAction.PickEnum
                val levelsViewModel = fourth as LevelsViewModel
                val showBottomSheet = second as MutableState<Boolean>
                val state = input as ChangedFlags
                showEnumPicker(action, third as Context, levelsViewModel, showBottomSheet, state)
            }
            18 -> {
                val action = fourth as LevelsAction.PickDate
                val levelsViewModel = third as LevelsViewModel
                val showDatePicker = second as MutableState<Boolean>
                val state = input as ChangedFlags
                showDatePickerDialog(first as LocalDate, showDatePicker, levelsViewModel, action, state)
            }


            else -> invokeLazyRowContent(
                first as PickerModel,
                second as ItemScopeLazy,
                third as TimeSlotUiElement.TimeSlot,
                fourth as Function1<*, *>,
                input as PackageItem<*>
            )
        }
    }

    /**
     * Builds kind 5, taking the state before the transition.
     */
    constructor(
        second: MutableState<*>?,
        first: RepeatingTransition?,
        third: Ref.FloatRef?,
        fourth: CoroutineScope?,
    ) : this(5, first, second, third, fourth)

    /**
     * Builds kind 6, taking the callback before the first state.
     */
    constructor(
        first: Context?,
        third: Function1<*, *>?,
        second: MutableState<*>?,
        fourth: MutableState<*>?,
    ) : this(6, first, second, third, fourth)

    /**
     * Takes the kind last and the state as the fourth argument, which matches the helper argument
     * order in kinds 3 and 13 to 15. Nothing checks that the kind fits the values given.
     */
    constructor(
        first: Any?,
        third: Any?,
        fourth: Any?,
        second: MutableState<*>?,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    // The Int argument is not used; this form always builds kind 9.
    constructor(
        first: ArrayList<*>?,
        second: Ref.IntRef?,
        third: List<*>?,
        ignored: Int,
        fourth: ListLayoutInfo?,
    ) : this(9, first, second, third, fourth)
}
