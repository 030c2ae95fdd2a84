/*
 * One-argument callback holding a Density and a MutableState for the statistics screen. Id 0
 * forwards a measured layout size to StatisticsScreenKt. Id 1 builds a magnifier modifier element
 * from a Function0. Any other id rounds a packed pair of floats to pixels and stores the result in
 * the state. Branch 1 creates a second instance with id 2 over the same density and state, so the
 * magnifier's size callback writes into that shared state.
 */
package uk.co.lorvinix.android.ui.statistics.screen;

import app.runtime.state.MutableState;

import unit.Density;
import unit.FloatAnimator;
import unit.PackedFloatPair;
import modifier.ModifierCompanion;
import foundation.MagnifierStyle;
import foundation.MagnifierSupport;
import geometry.LayoutSize;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

import app.ui.composables.SwitchFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StatisticsScreenFunction1 implements Function1 {
    public final int id;
    public final Density density;
    public final MutableState state;

    public StatisticsScreenFunction1(Density density, MutableState mutableState, int i) {
        this.id = i;
        this.density = density;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return StatisticsScreenKt.onContentSizeChanged(this.density, this.state, (LayoutSize) obj);
            case 1:
                Function0 function0 = (Function0) obj;
                // The received Function0 is wrapped with id 3, and a new instance with id 2 is
                // made for the magnifier's second argument.
                SwitchFunction switchFunction = new SwitchFunction(function0, 3);
                StatisticsScreenFunction1 statisticsScreenFunction1 = new StatisticsScreenFunction1(this.density, this.state, 2);
                // Unsupported platforms throw instead of getting a modifier; the message names API
                // level 28 as the minimum.
                if (!MagnifierSupport.isSupported()) {
                    throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                }
                // SDK level 28 exactly gets the LEGACY style, and any higher level gets MODERN.
                MagnifierStyle magnifierStyle = Build.VERSION.SDK_INT == 28 ? MagnifierStyle.LEGACY : MagnifierStyle.MODERN;
                return MagnifierSupport.isSupported() ? new MagnifierElement(switchFunction, statisticsScreenFunction1, magnifierStyle) : ModifierCompanion.INSTANCE;
            default:
                PackedFloatPair packedFloatPair = (PackedFloatPair) obj;
                // Each float of the pair is rounded to whole pixels with the captured density.
                float f = PackedFloatPair.firstOf(packedFloatPair.packed);
                // Example: pixel values 3 and 5 pack to 0x0000000300000005. The mask stops a
                // negative second value from filling the high 32 bits with ones.
                Density density = this.density;
                // First rounded value goes into the high 32 bits, second into the low 32 bits
                FloatAnimator floatAnimator = new FloatAnimator(((long) density.roundToPx(f) << 32) | (density.roundToPx(PackedFloatPair.secondOf(packedFloatPair.packed)) & 4294967295L));
                this.state.setValue(floatAnimator);
                return Unit.INSTANCE;
        }
    }
}
