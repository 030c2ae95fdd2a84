/*
 * Applies one float to a target whose type is chosen by the kind code fixed at construction. Kind
 * 0 treats the target as a SpringAnimation, kind 1 as a NavControllerHandle, and every other kind
 * as a FloatListenerHolder. The cast in each branch relies on the caller pairing kind and target
 * correctly; a mismatch throws ClassCastException when update runs.
 */
package app.animation.flows;

import dispatch.SpringAnimation;

import app.runtime.state.DensityHolder;

import control.NavControllerHandle;

import gestures.ControllerState;
import gestures.FloatListenerHolder;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/**
 * Applies a float delta to the target selected by {@link #kind}.
 */
public final class FloatUpdater {
    public final int kind;
    public final Object target;

    public FloatUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void update(float velocity) {
        // Kind 0 writes the computed value into the holder animation's from-state and zeroes its
        // to-state. Kind 1 adds the float to the stored offset, clamps the sum and zeroes the
        // target holder.
        switch (kind) {
            case 0:
                SpringAnimation animator = (SpringAnimation) target;
                AnimatorHolder holder = (AnimatorHolder) animator.holder;
                float value = animator.computeValue(velocity);
                ((DensityHolder) holder.animator.fromState).setValue(value);
                ((DensityHolder) holder.animator.toState).setValue(0.0f);
                break;
            case 1:
                NavControllerHandle controller = (NavControllerHandle) target;
                ControllerState holder2 = (ControllerState) controller.stateHolder;
                DensityHolder valueHolder = (DensityHolder) controller.valueHolder;
                float offset = velocity;
                // A stored NaN counts as 0, so a value of 5 with nothing stored yet becomes 5
                // rather than NaN.
                float newOffset = offset + (Float.isNaN(valueHolder.getValue()) ? 0.0f : valueHolder.getValue());
                // The clamp bounds are the smallest and largest values in the controller's state
                // map. For example, with values 0 and 100, a stored 80 and an input of 30, the sum
                // 110 is clamped to 100.
                Float lowerLimit = CollectionsKt.minOrNull((Iterable<Float>) controller.state().map.values());
                float lowerLimitController = lowerLimit != null ? lowerLimit.floatValue() : Float.NaN;
                Float upperLimit = CollectionsKt.maxOrNull((Iterable<Float>) controller.state().map.values());
                // An empty map leaves both bounds NaN. Kotlin's coerceIn then passes the offset
                // through unchanged, because every comparison with NaN is false.
                float upperLimitController = upperLimit != null ? upperLimit.floatValue() : Float.NaN;
                float clampedValue = RangesKt.coerceIn(newOffset, lowerLimitController, upperLimitController);
                ControllerState controllerState = holder2;
                ((DensityHolder) controllerState.controller.valueHolder).setValue(clampedValue);
                ((DensityHolder) controllerState.controller.targetHolder).setValue(0.0f);
                break;
            // Any kind other than 0 or 1, including negative kinds, forwards the raw float to the
            // listener.
            default:
                ((FloatListenerHolder) target).listener.invoke(velocity);
                break;
        }
    }
}
