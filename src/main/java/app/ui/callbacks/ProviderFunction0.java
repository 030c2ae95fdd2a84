/*
 * Supplies default or initial values for zero-argument factories, choosing by kind which value
 * each call returns. Some kinds build a new object on each call, such as list and layout states,
 * bounds, padding, packed values and a view-model factory; others return shared values like Unit,
 * Boolean.TRUE or a singleton, delegate to other zero-argument helpers, or read a static field and
 * then return null. Kinds 7 and 8 look up the Koin application held by KoinContext and throw
 * IllegalStateException when it has not been started.
 */
package app.ui.callbacks;

import text.AdapterConfig;

import app.runtime.state.NullProvider;
import app.runtime.state.SelectionMode;

import app.util.ScrollBehavior;

import visuals.DefaultSpacing;
import visuals.EmptyBounds;
import visuals.PaddingSpec;

import app.gesture.ColorDefaults;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import ui.layout.EmptyContent;
import ui.layout.InitializerBlock;

import textlayout.TextLayoutSpec;

import floats.FloatSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import scrolling.ColorSchemeHolder;

import geometry.PackedValue;

import platform.DefaultHost;
import platform.DefaultNavigator;

import di.KoinContext;

import injection.KoinAppHolder;

import lists.LazyListState;

import viewmodels.StateViewModel;

import uk.co.lorvinix.android.ui.setting.documents.list.components.ComposableSingletons$DocumentListItemKt;
import uk.co.lorvinix.android.ui.setting.documents.list.components.ComposableSingletons$DocumentRenameDialogKt;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentRenameDialogKt;
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogKt;

public final class ProviderFunction0 implements Function0 {
    public final int kind;

    /**
     * Any int is accepted; kinds 0 to 28 have their own cases and every other value, negatives
     * included, falls to the default, which matches case 28.
     */
    public ProviderFunction0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Factory cases allocate on every call, so a caller wanting one shared instance must keep
        // the first result.
        switch (kind) {
            case 0:
                // Kinds 0 to 2 hand back results from the singleton holders, and kind 3 whatever
                // createEmptyNameState builds.
                return ComposableSingletons$DocumentListItemKt.noOpAction1();

            case 1:
                return ComposableSingletons$DocumentListItemKt.noOpAction0();

            case 2:
                return ComposableSingletons$DocumentRenameDialogKt.noOpAction2();

            case 3:
                return DocumentRenameDialogKt.createEmptyNameState();

            case 4: {
                // reading the field forces the holder's static initialisation
                NullProvider current = DefaultNavigator.local;
                return null;
            }

            case 5: {
                // Same pattern as kind 4, for DefaultHost.local.
                NullProvider current2 = DefaultHost.local;
                return null;
            }

            case 6:
                // A fresh ScrollBehavior is created and initialize runs on it before it is
                // returned.
                ScrollBehavior scrollBehavior = new ScrollBehavior(new AdapterConfig(24));
                scrollBehavior.initialize();
                return scrollBehavior;

            case 7: {
                // Kind 7 returns the holder itself and kind 8 its root scope; both fail the same
                // way when KoinContext.instance is null.
                KoinAppHolder koinAppHolder = KoinContext.instance;
                if (koinAppHolder != null) {
                    return koinAppHolder;
                }
                throw new IllegalStateException("KoinApplication has not been started");
            }

            case 8: {
                KoinAppHolder koinAppHolder = KoinContext.instance;
                if (koinAppHolder != null) {
                    return koinAppHolder.scopes.root;
                }
                throw new IllegalStateException("KoinApplication has not been started");
            }

            case 9:
                return ComposeDialogKt.noopAction();

            case 10:
                return ComposeDialogKt.noopUnit();

            case 11: {
                // Reads a static value, then returns the shared DefaultSpacing instance rather
                // than a new object.
                SelectionMode current3 = androidx.compose.foundation.d_2.a;
                return DefaultSpacing.instance;
            }

            case 12:
                return new EmptyBounds();

            case 13:
                return new PaddingSpec(0);

            case 14:
                // Kinds 14 and 20 both return Unit, and 15 and 19 both return Boolean.TRUE; 15
                // reads ColorDefaults.defaultValue first.
                return Unit.INSTANCE;

            case 15:
                float defaultDestination = ColorDefaults.defaultValue;
                return Boolean.TRUE;

            case 16:
                // Kinds 16 to 18 delegate to androidx lifecycle helpers and return their results
                // as is.
                return ViewModelLazy.a();

            case 17:
                return LocalLifecycleOwnerKt.a();

            case 18:
                return LocalViewModelStoreOwner.a();

            case 19:
                return Boolean.TRUE;

            case 20:
                return Unit.INSTANCE;

            case 21:
                return new EmptyContent();

            case 22:
                return new LazyListState(0, 0);

            case 23:
                return new SavedStateViewModelFactory();

            case 24: {
                // A new factory per call, with one initializer registered for StateViewModel,
                // keyed by its Kotlin class.
                InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
                InitializerBlock blockFactory = new InitializerBlock(10);
                builder.addInitializer(Reflection.getOrCreateKotlinClass(StateViewModel.class), blockFactory);
                return builder.build();
            }

            case 25:
                return new TextLayoutSpec(0, 0);

            case 26:
                // Two fresh one-element int arrays per call, so instances never share them.
                return new FloatSpec(new int[1], new int[1]);

            case 27: {
                NullProvider current4 = ColorSchemeHolder.local;
                return null;
            }

            case 28:
                // Kind 28 and the default both produce a new PackedValue of 0L.
                return new PackedValue(0L);

            default:
                return new PackedValue(0L);
        }
    }
}
