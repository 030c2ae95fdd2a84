/*
 * Gives typed access to the simple_switch_list_item layout: a divider, a switch and a title. The
 * constructor properties are exposed to Java as plain public fields. The companion's functions can
 * be called from Java as static methods. inflate creates the layout and calls bind. bind finds the
 * three children in order and builds the holder only when all three are present.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import uk.co.lorvinix.android.R

/**
 * View binding for layout/simple_switch_list_item.xml. Written in Kotlin rather than Java like the
 * others because its callers read a view named `switch`, a Java keyword.
 */
class SimpleSwitchListItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val divider: View,
    @JvmField val switch: SwitchCompat,
    @JvmField val title: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SimpleSwitchListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SimpleSwitchListItemBinding {
            val root = inflater.inflate(R.layout.simple_switch_list_item, parent, false)
            // Unlike the Java bindings, a null parent with attachToParent true is skipped quietly
            // and the view stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SimpleSwitchListItemBinding {
            // id holds the view being looked up, for the error message below.
            var id = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(rootView, id)
            if (divider != null) {
                // The layout id switchView is stored in the property named switch.
                id = R.id.switchView
                val switch = ViewBindings.findChildViewById<SwitchCompat>(rootView, id)
                if (switch != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                    if (title != null) {
                        return SimpleSwitchListItemBinding(rootView as ConstraintLayout, divider, switch, title)
                    }
                }
            }
            // Reached when any lookup returned null; id then holds the failed lookup, so a missing
            // title gives a message ending in id/title. A root that is not a ConstraintLayout
            // fails at the cast above instead.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
