/*
 * Runs one of many two-argument bodies through a single Function2, with the body chosen by tag.
 * Tags 0 to 28 each have their own branch, and any other tag falls to the tab-title branch at the
 * end. Most branches cast first and step to the types that branch expects and hand them, with p1
 * and p2, to a function of another class. A few compute directly: tags 8 and 9 update float refs,
 * and tag 14 splits a width into grid columns. Because every branch casts without checking, the
 * constructor arguments must match the tag, or a ClassCastException is thrown when invoke runs.
 */
package app.screen.lambdas

import I0.L0_2
import I0.V0_2
import I0.e1_2
import I0.k_2
import I0.n0_2
import I0.p1_2
import I0.p_2
import I0.s_2
import Q0.q_2
import Q0.x_2
import app.gesture.N0_2
import app.gesture.r_2
import a6.I_2
import android.graphics.drawable.Drawable
import androidx.lifecycle.Lifecycle
import d3.m_2
import d3.o_2
import h0.t_2
import i0.C_2
import i0.G_2
import i0.H_2
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import q0.g_2
import s0.l_2
import s1.Q_2
import s1.r0_2
import uk.co.lorvinix.android.ui.actuator_tests.ActuatorTestsParentFragment
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenKt
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenPageState
import uk.co.lorvinix.android.ui.actuator_tests.overview.ComponentWithActuatorTests
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenKt
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewScreenKt
import uk.co.lorvinix.android.ui.add_system.configuration_review.ConfigurationReviewViewModel
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiListItemKt
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiListItemState
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreenKt
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationViewModel
import uk.co.lorvinix.android.ui.add_system.system_search.SystemListItemKt
import uk.co.lorvinix.android.ui.add_system.system_search.SystemListItemState
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeScreenKt
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeState
import uk.co.lorvinix.android.ui.compose.helpers.ComposableMeasurer
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.scaffolds.SearchableTabScaffoldKt
import uk.co.lorvinix.android.ui.compose.theme.ThemeKt
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentRenameDialogKt
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogKt
import uk.co.lorvinix.android.ui.shared.media.MediaHelperKt
import uk.co.lorvinix.android.ui.system_overview.SystemUiModel
import uk.co.lorvinix.android.ui.system_overview.components.LocalSystemListItemKt
import z0.B_2

/**
 * Two-argument lambda shared by many call sites; [tag] selects the body and
 * [first] and [step] hold the captured values.
 */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val step: Any?,
    arg: Int,
    @JvmField val tag: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the tag first, then the two captured values, and always passes 0 for arg.
     */
    constructor(tag: Int, first: Any?, step: Any?) : this(first, step, 0, tag)

    /**
     * Stores state in first and the value named step in step, so branches that read first as
     * MainAppState work with this constructor.
     */
    constructor(step: Any?, state: MainAppState, tag: Int) : this(state, step, 0, tag)

    /**
     * The branch picked by tag decides both the casts applied to p1 and p2 and the return value.
     * Branches that only cause side effects return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            0 -> {
                return ActuatorTestsParentFragment.navHostContent(
                    first as MainAppState, step as ActuatorTestsParentFragment,
                    p1 as p_2,
                    p2 as Int
                )
            }

            1 -> {
                // Releases the slot entry at the given index according to its kind
                val manager = first as x_2
                val writer = step as e1_2
                val index = p1 as Int
                // Only the first matching kind is handled. A p2 of any other type does nothing,
                // and the branch still returns Unit.
                if (p2 is k_2) {
                    (manager.e as K0.e).b(p2)
                } else if (p2 is V0_2) {
                    // A V0_2 whose field a is an s_2 is skipped entirely: it is neither passed to
                    // I0.x_2.f nor to manager.f.
                    if (p2.a !is s_2) {
                        I0.x_2.f(writer, index, p2)
                        manager.f(p2)
                    }
                } else if (p2 is L0_2) {
                    I0.x_2.f(writer, index, p2)
                    p2.d()
                }
                return Unit
            }
            2 -> {
                return ThemeKt.themeContent(
                    first as B_2, step as Function2<*, *, *>,
                    p1 as p_2,
                    p2 as Int
                )
            }
            3 -> {
                return DocumentRenameDialogKt.buildRenameDialogContent(
                    first as String, step as n0_2,
                    p1 as p_2,
                    p2 as Int
                )
            }

            4 -> {
                // The captured values are passed in swapped order, step before first, so step must
                // hold the fragment and first must hold the app state.
                return ComposeDialogFragment.setupNavHostContent(
                    step as ComposeDialogFragment, first as MainAppState,
                    p1 as p_2,
                    p2 as Int
                )
            }
            5 -> {
                return ComposeDialogKt.renderButtonList(
                    first as List<*>, step as Function1<*, *>,
                    p1 as p_2,
                    p2 as Int
                )
            }
            // Ignores p2 and passes the fixed value from I0.b.v(1) as the last argument instead.
            6 -> {
                (first as Z.e).a(
                    step as Z.c_2, p1 as p_2,
                    I0.b.v(1)
                )
                return Unit
            }
            7 -> {
                return MediaHelperKt.renderMediaPicker(
                    first as n0_2, step as n0_2,
                    p1 as p_2,
                    p2 as Int
                )
            }
            8 -> {
                // Forwards both floats to r_2.a, then stores the first in step's ref so the last
                // value sent can be read afterwards.
                val value = p1 as Float
                (first as r_2).a(value, p2 as Float)
                (step as Ref.FloatRef).element = value
                return Unit
            }
            9 -> {
                val last = first as Ref.FloatRef
                val decay = step as N0_2
                val value = p1 as Float
                val previous = last.element
                // Moves the stored value by whatever decay.a returns for the change. For example,
                // with previous 10 and value 14, the new stored value is decay.a(4) + 10, and the
                // next call measures its change from that result.
                last.element = decay.a(value - previous) + previous
                return Unit
            }
            10 -> {
                return LocalSystemListItemKt.LocalSystemListItemContent(
                    first as SystemUiModel, step as String,
                    p1 as p_2,
                    p2 as Int
                )
            }
            11 -> {
                // Like tags 12, 16 and 18, this branch ignores p2 and passes I0.b.v(1) in its
                // place.
                o_2.b(first as List<*>, step as Collection<*>, p1 as p_2, I0.b.v(1))
                return Unit
            }
            12 -> {
                I_2.b(first as S0.d_2, step as q_2, p1 as p_2, I0.b.v(1))
                return Unit
            }
            13 -> {
                val measurePolicy = first as Q_2
                val content = step as q_2
                val scope = p1 as r0_2
                val constraints = p2 as R1.a_2
                // Builds a scope from the measure scope and the packed constraints. The content
                // lambda is built around it, so the content is measured within these constraints.
                val boxScope = androidx.compose.foundation.layout.c_2(scope, constraints.a)
                val lambda = m_2(3, content, boxScope)
                return measurePolicy.measure_3p2s80s(scope, scope.l(Unit, q_2(lambda, true, -431986394)), constraints.a)
            }
            14 -> {
                val cells = first as h0.a_2
                val spacing = step as e0.e
                val density = p1 as R1.c_2
                val constraints = p2 as R1.a_2
                // A width equal to Int.MAX_VALUE means no bound from the parent. The split below
                // needs a finite width, so this case is reported through d0.a_2.a.
                if (R1.a_2.h(constraints.a) == Int.MAX_VALUE) {
                    d0.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = R1.a_2.h(constraints.a)
                val spacingPx = density.v0(spacing.a())
                val count = cells.a
                // Splits the free width into equal columns; the first columns take the remainder
                val available = width - (count - 1) * spacingPx
                val baseSize = available / count
                val remainder = available % count
                val sizes = ArrayList<Int>(count)
                for (i in 0 until count) {
                    sizes.add((if (i < remainder) 1 else 0) + baseSize)
                }
                val sizesArray = sizes.toIntArray()
                // Left zeroed here; spacing.b fills in each column's offset, using left-to-right
                // direction, the full width and the sizes above.
                val positions = IntArray(sizesArray.size)
                spacing.b(density, width, sizesArray, R1.m_2.Ltr, positions)
                // Returns the column sizes together with their offsets, in matching order.
                return t_2(sizesArray, positions)
            }
            15 -> {
                val state = first as C_2
                val policy = step as G_2
                val scope = p1 as r0_2
                val constraints = p2 as R1.a_2
                // Wraps the state and measure scope in H_2 and passes the raw packed constraints
                // value to the policy.
                return policy.a(H_2(state, scope), constraints.a)
            }
            16 -> {
                k5.k_2.a(first as List<*>, step as Lifecycle.Event, p1 as p_2, I0.b.v(1))
                return Unit
            }
            17 -> {
                // Forwards the context array and the index ref to CombinedContext.a. p1 must be
                // Unit, and p2 is the context element.
                return CombinedContext.a(
                    first as Array<CoroutineContext>,
                    step as Ref.IntRef,
                    p1 as Unit,
                    p2 as CoroutineContext.Element
                )
            }
            18 -> {
                l_2.a(first as g_2, step as q0.c_2, p1 as p_2, I0.b.v(1))
                return Unit
            }
            19 -> {
                (first as s0.r_2).a(step as Drawable, p1 as p_2,
                    I0.b.v(49))
                return Unit
            }
            20 -> {
                return TestDetailScreenKt.titleText(
                    first as TestDetailScreenPageState, step as e0.r_2,
                    p1 as p_2,
                    p2 as Int
                )
            }
            21 -> {
                return OverviewScreenKt.CloseIcon(
                    first as ComponentWithActuatorTests, step as e0.r_2,
                    p1 as p_2,
                    p2 as Int
                )
            }
            22 -> {
                return ConfigurationReviewScreenKt.renderActionButtons(
                    first as p1_2, step as ConfigurationReviewViewModel,
                    p1 as p_2,
                    p2 as Int
                )
            }
            23 -> {
                return WifiListItemKt.wifiListItemContent(
                    first as Function1<*, *>, step as WifiListItemState,
                    p1 as p_2,
                    p2 as Int
                )
            }
            24 -> {
                // Passes step first, so step must hold the Function0 and first the app state.
                return WifiParingScreenKt.renderToolbarPane(
                    step as Function0<*>, first as MainAppState,
                    p1 as p_2,
                    p2 as Int
                )
            }
            25 -> {
                return SystemActivationScreenKt.ActivateButtonContent(
                    first as SystemActivationViewModel, step as p1_2,
                    p1 as p_2,
                    p2 as Int
                )
            }
            26 -> {
                return SystemListItemKt.systemListItemContent(
                    first as SystemListItemState, step as Function1<*, *>,
                    p1 as p_2,
                    p2 as Int
                )
            }
            27 -> {
                return BoilerModeScreenKt.boilerSweeperModeContent(
                    first as MainAppState, step as BoilerModeState.BoilerSweeperModeState,
                    p1 as p_2,
                    p2 as Int
                )
            }
            28 -> {
                // Unlike most branches, p1 and p2 are a measure scope and constraints, not p_2 and
                // an Int, and both go straight to subcomposeMeasure.
                return ComposableMeasurer.subcomposeMeasure(
                    first as Function2<*, *, *>, step as
                    ComposableMeasurer, p1 as r0_2, p2 as R1.a_2
                )
            }
            else -> {
                // Reached for every tag outside 0 to 28, including negative tags. Both captured
                // values must be strings.
                return SearchableTabScaffoldKt.tabTitleLabel(
                    first as String, step as String,
                    p1 as p_2,
                    p2 as Int
                )
            }
        }
    }
}
