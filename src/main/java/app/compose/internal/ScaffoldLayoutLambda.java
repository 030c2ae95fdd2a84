/*
 * Acts as a scaffold measure policy or as a restart lambda, chosen by mode. In mode 1, invoke
 * takes a SubcomposeMeasureScope and constraints, then subcomposes and measures the top bar,
 * snackbar, FAB, bottom bar and main content slots in that order. Later slots depend on sizes
 * found earlier: the FAB placement feeds the bottom bar, and the bar heights feed the content
 * padding and maximum height. It writes the computed padding into the ScaffoldState and returns a
 * layout whose ScaffoldPlacement carries every placeable list and offset. In mode 0, it only
 * re-invokes snackbarContent with the six other captured values.
 */
package app.compose.internal;

import ui.layout.InsetsPadding;
import ui.layout.ConfigurationScope;
import ui.layout.Snapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import ui.measure.MeasureScope;
import ui.measure.LayoutResult;
import ui.measure.Placeable;
import ui.measure.SubcomposeMeasureScope;

import ui.theme.ScaffoldPlacement;
import ui.theme.ScaffoldSlot;
import ui.theme.ScaffoldState;
import ui.theme.ScaffoldDefaults;

import app.runtime.state.Composer;
import app.runtime.state.ComposerHelper;
import ui.unit.ConstraintsSpec;
import ui.unit.ConstraintsUtil;
import ui.unit.LayoutDirection;
import ui.geometry.FabPlacement;
import app.lambda.SlotLambda;
import androidx.compose.foundation.layout.a_2;

public final class ScaffoldLayoutLambda implements Function2 {
    /**
     * Set to 0 by the constructor whose first parameter is snackbarContent, and to 1 by the one
     * whose first parameter is topBarContent. invoke switches on it, and any non-zero value takes
     * the measuring path.
     */
    public final int mode;
    public final ComposeContentLambda snackbarContent;
    /**
     * The Object fields hold different kinds of value per mode. In mode 1, invoke casts them to
     * Function2, Snapshot, ScaffoldState and ComposeContentLambda, so a value of another type
     * throws ClassCastException there.
     */
    public final Object topBarContent;
    public final Object fabContent;
    public final Object insetsState;
    public final Object stateHolder;
    public final Object bottomBarContent;
    public final Object mainContent;
    /**
     * In mode 1 this selects the FAB's horizontal position. In mode 0 the same int is treated as
     * the change flags for the restart call.
     */
    public final int fabPosition;

    /**
     * Builds the restart variant (mode 0), where the int parameter later serves as change flags
     * rather than a position.
     */
    public ScaffoldLayoutLambda(
            ComposeContentLambda snackbarContent,
            Object topBarContent,
            Object fabContent,
            Object insetsState,
            Object stateHolder,
            Object bottomBarContent,
            Object mainContent,
            int fabPosition) {
        this.mode = 0;
        this.snackbarContent = snackbarContent;
        this.topBarContent = topBarContent;
        this.fabContent = fabContent;
        this.insetsState = insetsState;
        this.stateHolder = stateHolder;
        this.bottomBarContent = bottomBarContent;
        this.mainContent = mainContent;
        this.fabPosition = fabPosition;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                {
                    // Restarts the wrapped composable lambda with updated change flags
                    Composer composer = (Composer) first;
                    ((Integer) second).intValue();
                    // The lowest bit is set after updateChangedFlags. The Integer argument is
                    // unboxed, but its value is not used.
                    int changed = ComposerHelper.updateChangedFlags(this.fabPosition) | 1;
                    this.snackbarContent.invokeSix(this.topBarContent, this.fabContent, this.insetsState, this.stateHolder,
                            this.bottomBarContent, this.mainContent, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function2 topBar = (Function2) this.topBarContent;
                    Function2 fab = (Function2) this.fabContent;
                    Snapshot insets = (Snapshot) this.insetsState;
                    ScaffoldState state = (ScaffoldState) this.stateHolder;
                    Function2 bottomBar = (Function2) this.bottomBarContent;
                    ComposeContentLambda content = (ComposeContentLambda) this.mainContent;
                    SubcomposeMeasureScope scope = (SubcomposeMeasureScope) first;
                    ConstraintsSpec constraints = (ConstraintsSpec) second;
                    // The spacing stays a float and is converted with scope.roundToPx wherever a
                    // pixel amount is needed, so every offset below uses the same rounding for the
                    // current density.
                    float fabSpacing = ScaffoldDefaults.fabSpacing;
                    // The layout always reports the maximum width and height of the incoming
                    // constraints, whatever the slots measure.
                    int layoutWidth = ConstraintsSpec.maxWidth(constraints.value);
                    int layoutHeight = ConstraintsSpec.maxHeight(constraints.value);
                    // looseConstraints is derived once from the incoming value. It is the base for
                    // every slot measurement below, either directly or after offset or copy.
                    long looseConstraints = ConstraintsSpec.copy(constraints.value, 0, 0, 0, 0, 10);

                    // Each slot is subcomposed under its own ScaffoldSlot key and every measurable
                    // it yields is measured, so a slot may contribute several placeables or none.
                    List topBarMeasurables = scope.subcompose(ScaffoldSlot.TopBar, topBar);
                    ArrayList topBarPlaceables = new ArrayList<>(topBarMeasurables.size());
                    int topBarCount = topBarMeasurables.size();
                    for (int index = 0; index < topBarCount; index++) {
                        topBarPlaceables.add(((MeasureScope) topBarMeasurables.get(index)).measure(looseConstraints));
                    }
                    // The tallest placeable wins, and because the comparison is strict, ties keep
                    // the earliest one. For heights 40, 56, 56 the scan picks index 1 and
                    // topBarHeight becomes 56. An empty slot gives null and a height of 0.
                    boolean topBarEmpty = topBarPlaceables.isEmpty();
                    int candidateIndex = 1;
                    Object tallestTopBar;
                    if (topBarEmpty) {
                        tallestTopBar = null;
                    } else {
                        tallestTopBar = topBarPlaceables.get(0);
                        int maxHeight = ((Placeable) tallestTopBar).height;
                        int lastIndex = CollectionsKt.getLastIndex(topBarPlaceables);
                        // With a single placeable, lastIndex is 0, so the loop is skipped and the
                        // first placeable stands.
                        if (1 <= lastIndex) {
                            while (true) {
                                Object candidate = topBarPlaceables.get(candidateIndex);
                                int candidateHeight = ((Placeable) candidate).height;
                                if (maxHeight < candidateHeight) {
                                    maxHeight = candidateHeight;
                                    tallestTopBar = candidate;
                                }
                                if (candidateIndex == lastIndex) {
                                    break;
                                }
                                candidateIndex++;
                            }
                        }
                    }
                    Placeable topBarPlaceable = (Placeable) tallestTopBar;
                    int topBarHeight;
                    if (topBarPlaceable != null) {
                        topBarHeight = topBarPlaceable.height;
                    } else {
                        topBarHeight = 0;
                    }

                    List snackbarMeasurables = scope.subcompose(ScaffoldSlot.Snackbar, this.snackbarContent);
                    ArrayList snackbarPlaceables = new ArrayList<>(snackbarMeasurables.size());
                    int snackbarCount = snackbarMeasurables.size();
                    // The snackbar and FAB are measured against looseConstraints shrunk by the
                    // left and right insets for the current layout direction and by the bottom
                    // inset. With left 0, right 0 and bottom 48, offset receives 0 and -48.
                    for (int index = 0; index < snackbarCount; index++) {
                        snackbarPlaceables.add(((MeasureScope) snackbarMeasurables.get(index))
                                .measure(ConstraintsUtil.offset(looseConstraints,
                                -insets.getLeft(scope, scope.getLayoutDirection()) - insets.getRight(scope, scope.getLayoutDirection()),
                                -insets.getBottom(scope))));
                    }
                    Object tallestSnackbar;
                    if (snackbarPlaceables.isEmpty()) {
                        tallestSnackbar = null;
                    } else {
                        tallestSnackbar = snackbarPlaceables.get(0);
                        int maxHeight = ((Placeable) tallestSnackbar).height;
                        int lastIndex = CollectionsKt.getLastIndex(snackbarPlaceables);
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = snackbarPlaceables.get(index);
                                int candidateHeight = ((Placeable) candidate).height;
                                if (maxHeight < candidateHeight) {
                                    maxHeight = candidateHeight;
                                    tallestSnackbar = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    Placeable snackbarPlaceable = (Placeable) tallestSnackbar;
                    // A missing snackbar counts as height 0, which later forces
                    // snackbarOffsetFromBottom to 0.
                    int snackbarHeight = snackbarPlaceable != null ? snackbarPlaceable.height : 0;

                    List fabMeasurables = scope.subcompose(ScaffoldSlot.Fab, fab);
                    ArrayList fabPlaceables = new ArrayList<>(fabMeasurables.size());
                    int fabCount = fabMeasurables.size();
                    for (int index = 0; index < fabCount; index++) {
                        fabPlaceables.add(((MeasureScope) fabMeasurables.get(index))
                                .measure(ConstraintsUtil.offset(looseConstraints,
                                -insets.getLeft(scope, scope.getLayoutDirection()) - insets.getRight(scope, scope.getLayoutDirection()),
                                -insets.getBottom(scope))));
                    }
                    // A FabPlacement is produced only when the FAB slot yields placeables whose
                    // widest width and tallest height are both non-zero. Otherwise fabPlacement
                    // stays null, and the bottom bar and the offsets below treat the FAB as
                    // absent.
                    FabPlacement fabPlacement;
                    if (!fabPlaceables.isEmpty()) {
                        Object widestFab;
                        if (fabPlaceables.isEmpty()) {
                            widestFab = null;
                        } else {
                            widestFab = fabPlaceables.get(0);
                            int maxWidth = ((Placeable) widestFab).width;
                            int lastIndex = CollectionsKt.getLastIndex(fabPlaceables);
                            if (1 <= lastIndex) {
                                int index = 1;
                                while (true) {
                                    Object candidate = fabPlaceables.get(index);
                                    int candidateWidth = ((Placeable) candidate).width;
                                    if (maxWidth < candidateWidth) {
                                        maxWidth = candidateWidth;
                                        widestFab = candidate;
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                        // Width and height may come from different placeables: the widest one sets
                        // fabWidth and the tallest one sets fabHeight.
                        Placeable widestFabPlaceable = (Placeable) widestFab;
                        int fabWidth;
                        if (widestFabPlaceable != null) {
                            fabWidth = widestFabPlaceable.width;
                        } else {
                            fabWidth = 0;
                        }
                        Object tallestFab;
                        if (fabPlaceables.isEmpty()) {
                            tallestFab = null;
                        } else {
                            tallestFab = fabPlaceables.get(0);
                            int maxHeight = ((Placeable) tallestFab).height;
                            int lastIndex = CollectionsKt.getLastIndex(fabPlaceables);
                            if (1 <= lastIndex) {
                                int index = 1;
                                while (true) {
                                    Object candidate = fabPlaceables.get(index);
                                    int candidateHeight = ((Placeable) candidate).height;
                                    if (maxHeight < candidateHeight) {
                                        maxHeight = candidateHeight;
                                        tallestFab = candidate;
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                        Placeable tallestFabPlaceable = (Placeable) tallestFab;
                        int fabHeight;
                        if (tallestFabPlaceable != null) {
                            fabHeight = tallestFabPlaceable.height;
                        } else {
                            fabHeight = 0;
                        }
                        if (fabWidth != 0 && fabHeight != 0) {
                            int position = this.fabPosition;
                            int fabLeft;
                            int spacingPx;
                            // 0 places the FAB at the start edge, 2 at the end edge, anything else centers it
                            if (position == 0) {
                                // Example with layoutWidth 1080, fabWidth 168 and spacing rounding
                                // to 42. Start in left-to-right gives 42, start in right-to-left
                                // gives 1080 - 42 - 168 = 870, and centered gives (1080 - 168) / 2
                                // = 456. The end position mirrors start.
                                if (scope.getLayoutDirection() == LayoutDirection.Ltr) {
                                    fabLeft = scope.roundToPx(fabSpacing);
                                } else {
                                    spacingPx = scope.roundToPx(fabSpacing);
                                    fabLeft = layoutWidth - spacingPx - fabWidth;
                                }
                            } else if (position != 2) {
                                fabLeft = (layoutWidth - fabWidth) / 2;
                            } else if (scope.getLayoutDirection() != LayoutDirection.Ltr) {
                                fabLeft = scope.roundToPx(fabSpacing);
                            } else {
                                spacingPx = scope.roundToPx(fabSpacing);
                                fabLeft = layoutWidth - spacingPx - fabWidth;
                            }
                            // Only the left coordinate and fabHeight are passed here. The vertical
                            // position is computed separately below as fabOffsetFromBottom.
                            fabPlacement = new FabPlacement(fabLeft, fabHeight, 5);
                        } else {
                            fabPlacement = null;
                        }
                    } else {
                        fabPlacement = null;
                    }

                    ScaffoldSlot bottomBarSlot = ScaffoldSlot.BottomBar;
                    // The bottom bar is subcomposed after the FAB because its content, built
                    // through SlotLambda, captures fabPlacement (possibly null) together with the
                    // caller's bottomBar content.
                    SlotLambda bottomBarSlotContent = new SlotLambda(10, fabPlacement, bottomBar);
                    List bottomBarMeasurables = scope.subcompose(bottomBarSlot,
                            new ComposeContentLambda(bottomBarSlotContent, true, -502652347));
                    ArrayList bottomBarPlaceables = new ArrayList<>(bottomBarMeasurables.size());
                    int bottomBarCount = bottomBarMeasurables.size();
                    // Unlike the snackbar and FAB, the bottom bar is measured against
                    // looseConstraints with no insets subtracted.
                    for (int index = 0; index < bottomBarCount; index++) {
                        bottomBarPlaceables.add(((MeasureScope) bottomBarMeasurables.get(index)).measure(looseConstraints));
                    }
                    Object tallestBottomBar;
                    if (bottomBarPlaceables.isEmpty()) {
                        tallestBottomBar = null;
                    } else {
                        tallestBottomBar = bottomBarPlaceables.get(0);
                        int maxHeight = ((Placeable) tallestBottomBar).height;
                        int lastIndex = CollectionsKt.getLastIndex(bottomBarPlaceables);
                        if (1 <= lastIndex) {
                            int index = 1;
                            while (true) {
                                Object candidate = bottomBarPlaceables.get(index);
                                int candidateHeight = ((Placeable) candidate).height;
                                if (maxHeight < candidateHeight) {
                                    maxHeight = candidateHeight;
                                    tallestBottomBar = candidate;
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    Placeable bottomBarPlaceable = (Placeable) tallestBottomBar;
                    // Kept as a nullable Integer so that the absence of a bottom bar (null) is
                    // told apart from a bar of height 0. The FAB, snackbar and padding choices
                    // below test for null.
                    Integer bottomBarHeight;
                    if (bottomBarPlaceable != null) {
                        bottomBarHeight = bottomBarPlaceable.height;
                    } else {
                        bottomBarHeight = null;
                    }

                    Integer fabOffsetFromBottom;
                    if (fabPlacement != null) {
                        int placedFabHeight = fabPlacement.height;
                        int fabTop;
                        int bottomSpace;
                        // Without a bottom bar, the FAB clears the bottom inset plus the spacing.
                        // With a bar, it sits one spacing above the bar, and the inset is not
                        // added. Example with placement height 56 and spacing 42: bar 80 gives 80
                        // + 56 + 42 = 178, while no bar with inset 48 gives 42 + 56 + 48 = 146.
                        if (bottomBarHeight == null) {
                            fabTop = scope.roundToPx(fabSpacing) + placedFabHeight;
                            bottomSpace = insets.getBottom(scope);
                        } else {
                            fabTop = bottomBarHeight.intValue() + placedFabHeight;
                            bottomSpace = scope.roundToPx(fabSpacing);
                        }
                        fabOffsetFromBottom = bottomSpace + fabTop;
                    } else {
                        fabOffsetFromBottom = null;
                    }
                    // The snackbar stacks on the highest element below it: the FAB if placed, else
                    // the bottom bar, else the bottom inset. With snackbar 48 and
                    // fabOffsetFromBottom 178 the result is 226. With no snackbar it is 0
                    // regardless.
                    int snackbarOffsetFromBottom = snackbarHeight != 0
                            ? snackbarHeight
                            + (fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue()
                            : bottomBarHeight != null ? bottomBarHeight.intValue() : insets.getBottom(scope))
                            : 0;

                    InsetsPadding insetsPadding = new InsetsPadding(insets, scope);
                    // A present top bar takes over the top inset, so top padding is 0 when one was
                    // measured and the inset's top padding otherwise.
                    float topPadding = topBarPlaceables.isEmpty() ? insetsPadding.topPadding() : 0;
                    // Bottom padding is the bottom bar height converted to dp when a bar was
                    // measured, and the inset's bottom padding otherwise.
                    float bottomPadding = !bottomBarPlaceables.isEmpty() && bottomBarHeight != null
                            ? scope.toDp(bottomBarHeight.intValue())
                            : insetsPadding.bottomPadding();
                    // Start and end padding are computed from insetsPadding together with the
                    // current layout direction.
                    float startPadding = a_2.e(insetsPadding, scope.getLayoutDirection());
                    float endPadding = a_2.d(insetsPadding, scope.getLayoutDirection());
                    ConfigurationScope padding = new ConfigurationScope(startPadding, topPadding, endPadding, bottomPadding);
                    // The padding is stored before the main content is subcomposed, so the state
                    // handed to the content slot already holds this pass's padding.
                    state.contentPadding.setValue(padding);

                    // Only the top bar is subtracted. The bottom bar reaches the content solely as
                    // bottom padding. With height 2000 and a 56 top bar, contentMaxHeight is 1944.
                    int contentMaxHeight = layoutHeight - topBarHeight;
                    ScaffoldSlot contentSlot = ScaffoldSlot.MainContent;
                    SlotLambda contentSlotLambda = new SlotLambda(9, content, state);
                    List contentMeasurables = scope.subcompose(contentSlot,
                            new ComposeContentLambda(contentSlotLambda, true, -574531306));
                    ArrayList contentPlaceables = new ArrayList<>(contentMeasurables.size());
                    int contentCount = contentMeasurables.size();
                    for (int index = 0; index < contentCount; index++) {
                        contentPlaceables.add(((MeasureScope) contentMeasurables.get(index))
                                .measure(ConstraintsSpec.copy(looseConstraints, 0, 0, 0, contentMaxHeight, 7)));
                    }
                    // Placement is left to ScaffoldPlacement, which receives every placeable list
                    // and the computed heights and offsets. The nullable ones stay null when their
                    // element is absent.
                    return LayoutResult.layout(scope, layoutWidth, layoutHeight,
                            new ScaffoldPlacement(contentPlaceables, topBarPlaceables, snackbarPlaceables, bottomBarPlaceables,
                                    fabPlaceables, topBarHeight, layoutHeight, snackbarOffsetFromBottom, bottomBarHeight,
                                    fabPlacement, fabOffsetFromBottom));
                }
        }
    }

    /**
     * Builds the measuring variant (mode 1). invoke later casts the stored Object fields back to
     * the parameter types declared here.
     */
    public ScaffoldLayoutLambda(
            Function2 topBarContent,
            ComposeContentLambda snackbarContent,
            Function2 fabContent,
            int fabPosition,
            Snapshot insetsState,
            ScaffoldState stateHolder,
            Function2 bottomBarContent,
            ComposeContentLambda mainContent) {
        this.mode = 1;
        this.topBarContent = topBarContent;
        this.snackbarContent = snackbarContent;
        this.fabContent = fabContent;
        this.fabPosition = fabPosition;
        this.insetsState = insetsState;
        this.stateHolder = stateHolder;
        this.bottomBarContent = bottomBarContent;
        this.mainContent = mainContent;
    }
}
