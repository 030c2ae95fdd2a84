/*
 * Stand-in for AndroidViewBinding of androidx.compose.ui:ui-viewbinding, because that artifact is
 * not served by Maven Central. Built on AndroidView: inflates the binding once per view and runs
 * update on it at every recomposition.
 */
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding
import java.util.WeakHashMap

/** The binding of each root view handed to AndroidView, so update finds it for a reused view too. */
private val bindings = WeakHashMap<View, ViewBinding>()

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            val root = binding.root
            // AndroidView adds the root itself: a factory that attached it must let it go first.
            (root.parent as? ViewGroup)?.removeView(root)
            bindings[root] = binding
            root
        },
        modifier = modifier,
        update = { view ->
            @Suppress("UNCHECKED_CAST")
            (bindings[view] as? T)?.update()
        },
    )
}
