/*
 * Packs the ten arguments of one of two composable functions into a Function2, so a later call
 * needs only a p_2 and an Integer flag. Kind 0 targets SearchableTabScaffoldKt.invokeMessage and
 * kind 1 targets StatisticsScreenKt.recomposeContent, and the constructor used sets kind. Several
 * fields are shared by both shapes and typed Object or Function. Each branch casts them back to
 * the types its own constructor stored, so reading a field in the wrong branch would throw
 * ClassCastException.
 */
package uk.co.lorvinix.android.ui.compose.scaffolds;

import I0.p_2;

import V0.q_2;

import e9.i_2;

import j5.s_2;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import uk.co.lorvinix.android.ui.statistics.screen.StatisticsScreenKt;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsUiState;

public final class TabScaffoldBuilder implements Function2 {

    // 0: searchable tab scaffold, otherwise statistics screen; set by the constructor that was used.
    public final int kind;

    /**
     * Holds a String title for kind 0 and a q_2 modifier for kind 1.
     */
    public final Object titleOrModifier;

    /**
     * Holds a String search query for kind 0 and a StatisticsUiState for kind 1.
     */
    public final Object queryOrState;

    public final Function1 onValueChange;

    /**
     * Holds the List of tabs for kind 0 and a Function1 callback for kind 1.
     */
    public final Object tabsOrCallback;

    /**
     * Holds an s_2 tab state for kind 0 and a Function1 for kind 1.
     */
    public final Object tabStateOrCallback;

    /**
     * Typed as kotlin.Function so it can hold a Function5 for kind 0 and a Function1 for kind 1.
     */
    public final Function contentLambda;

    public final Function0 onBack;

    /**
     * Holds a Function4 of actions for kind 0 and an i_2 value for kind 1.
     */
    public final Object extra;

    /**
     * Both flag fields are passed through unchanged in both branches, ahead of the per-call
     * Integer.
     */
    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Taking a q_2 and a StatisticsUiState fixes kind at 1, the statistics branch.
     */
    public TabScaffoldBuilder(q_2 modifier, StatisticsUiState state, Function1 onValueChange, Function1 function, Function1 function1,
            Function1 contentLambda, Function0 onBack, i_2 extra, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.titleOrModifier = modifier;
        this.queryOrState = state;
        this.onValueChange = onValueChange;
        this.tabsOrCallback = function;
        this.tabStateOrCallback = function1;
        this.contentLambda = contentLambda;
        this.onBack = onBack;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String title = (String) this.titleOrModifier;
                List list = (List) this.tabsOrCallback;
                s_2 tabState = (s_2) this.tabStateOrCallback;
                String query = (String) this.queryOrState;
                Function5 tabContent = (Function5) this.contentLambda;
                Function4 actions = (Function4) this.extra;
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                // The call order differs from the constructor's: onValueChange and onBack come
                // before the content and actions lambdas, and the query follows the tab state.
                return SearchableTabScaffoldKt.invokeMessage(title, list, tabState, query, this.onValueChange, this.onBack, tabContent, actions, this.changedFlags, this.defaultFlags, composer, changed);
            }
            default: {
                q_2 modifier = (q_2) this.titleOrModifier;
                StatisticsUiState state = (StatisticsUiState) this.queryOrState;
                Function1 function = (Function1) this.tabsOrCallback;
                Function1 function1 = (Function1) this.tabStateOrCallback;
                Function1 contentLambda = (Function1) this.contentLambda;
                i_2 extra = (i_2) this.extra;
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                // Passes all ten captured values, then the p_2 and the per-call flag, in the same
                // order this branch's constructor received them.
                return StatisticsScreenKt.recomposeContent(modifier, state, this.onValueChange, function, function1, contentLambda, this.onBack, extra, this.changedFlags, this.defaultFlags, composer, changed);
            }
        }
    }

    /**
     * Taking a String title and a List fixes kind at 0. The query is stored in the field that kind
     * 1 uses for its state.
     */
    public TabScaffoldBuilder(String title, List list, s_2 tabState, String query, Function1 onValueChange, Function0 onBack,
            Function5 contentLambda, Function4 extra, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.titleOrModifier = title;
        this.tabsOrCallback = list;
        this.tabStateOrCallback = tabState;
        this.queryOrState = query;
        this.onValueChange = onValueChange;
        this.onBack = onBack;
        this.contentLambda = contentLambda;
        this.extra = extra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
