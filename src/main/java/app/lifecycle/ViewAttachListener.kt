/*
 * Tracks the session, job and lifecycle binding belonging to one view. `getSession` reuses the
 * current session at most once after each attach, and only on the main thread. Otherwise it calls
 * `f(null)` on the job, drops it and stores a new `ViewSession(2)`. Attaching re-enqueues the
 * binding's request, and detaching calls the binding job's `f(null)` and removes both observers.
 */
package app.lifecycle

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import b9.F0_2
import b9.w0_2

public class ViewAttachListener : View.OnAttachStateChangeListener {
    @JvmField
    var session: ViewSession? = null
    @JvmField
    var job: F0_2? = null
    @JvmField
    var binding: LifecycleBinding? = null
    @JvmField
    var attached: Boolean = false

    @Synchronized
    public fun getSession(): ViewSession {
        var session = this.session
        // All three conditions must hold; resetting `attached` makes the next call build a new
        // session unless another attach happens first.
        if (session != null && Looper.myLooper() === Looper.getMainLooper() && attached) {
            attached = false
            return session
        }
        val w0: w0_2? = job
        if (w0 != null) {
            w0.f(null)
        }
        this.job = null
        val scopedActivity = ViewSession(2)
        this.session = scopedActivity
        return scopedActivity
    }

    override fun onViewAttachedToWindow(view: View?) {
        val binding = this.binding ?: return
        // `attached` is set only when a binding exists.
        attached = true
        binding.loader.enqueue(binding.request)
    }

    override fun onViewDetachedFromWindow(view: View?) {
        val binding = this.binding
        if (binding != null) {
            val x: Lifecycle = binding.lifecycle
            // The binding itself stays set, so a reattach enqueues the same request again.
            binding.job.f(null)
            val w1 = binding.observer
            if (w1 != null) {
                x.removeObserver(w1)
            }
            x.removeObserver(binding)
        }
    }
}
