/*
 * Shared base for the app's fragments: it wraps navigation so a missing NavController turns
 * navigate calls into no-ops, ties LiveData observers to the view lifecycle, and shows or hides
 * MainActivity's bottom navigation, as hideBottomView chooses, when each view is built.
 */
package uk.co.lorvinix.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import uk.co.lorvinix.android.MainActivity

abstract class BaseFragment: Fragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Returns null instead of throwing when findNavController fails, so both navigateDefault
     * overloads then do nothing.
     */
    open val navController: NavController?
        get() = try {
            findNavController()
        } catch (e: Exception) { null }

    fun navigateDefault(
        id: Int,
        arg: Bundle? = null,
        options: NavOptions = BaseNavigatorOptions.defaultNavOptions().build()
    ) {
        navController?.navigate(id, arg, options)
    }

    fun navigateDefault(
        navDirections: NavDirections,
        navOptions: NavOptions = BaseNavigatorOptions.defaultNavOptions().build()
    ) {
        navController?.navigate(navDirections.actionId, navDirections.arguments, navOptions)
    }

    fun <T> LiveData<T>.observe(onChanged: (T) -> Unit) {
        // Bound to viewLifecycleOwner, so observers go away with the view; call it only while a
        // view exists, since that owner throws otherwise.
        this.observe(viewLifecycleOwner, Observer(onChanged))
    }

    /**
     * JvmName keeps this from clashing with the extension above, which has the same JVM signature.
     */
    @JvmName("observeLiveData")
    fun <T> observe(liveData: LiveData<T>, onChanged: (T) -> Unit) = liveData.observe(onChanged)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Outside MainActivity the cast gives null and neither call runs.
        if (hideBottomView()) {
            (this.activity as? MainActivity)?.hideBottomNav()
        } else {
            (this.activity as? MainActivity)?.showBottomNav()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (hideBottomView()) {
            (this.activity as? MainActivity)?.hideBottomNav()
        } else {
            (this.activity as? MainActivity)?.showBottomNav()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    open fun hideBottomView() = false
}
