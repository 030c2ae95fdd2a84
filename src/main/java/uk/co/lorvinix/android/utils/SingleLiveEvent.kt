package uk.co.lorvinix.android.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each new value to observers once; a new observer does not get the last
 * value again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
	private val pending = AtomicBoolean(false)

	@MainThread
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		super.observe(owner) { value ->
			if (pending.compareAndSet(true, false)) observer.onChanged(value)
		}
	}

	@MainThread
	override fun setValue(value: T?) {
		pending.set(true)
		super.setValue(value)
	}
}
