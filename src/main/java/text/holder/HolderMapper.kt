/*
 * Acts as a one-argument function whose behaviour is fixed at construction by mode. Each call
 * casts its argument to the type that mode expects, so an argument of another type throws
 * ClassCastException.
 */
package text.holder

import android.adservices.measurement.MeasurementManager
import android.content.Context
import camera.Layout2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import lifecycle.CameraProvider
import measurement.MeasurementManagerWrapper
import util.ContextUtil

// mode 0 resolves a holder, 1 fills the shared camera provider, else wraps the measurement manager
class HolderMapper(val context: Context, val mode: Int) : Lambda<Any?>(1),
	Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		return when (mode) {
			0 -> {
				val progress: ProgressEngine = p1 as ProgressEngine
				progress.resolve(context)
			}

			1 -> {
				var ui: Layout2 = p1 as Layout2
				// apply returns its receiver, so this branch changes the shared provider and also
				// returns that same instance.
				CameraProvider.instance.apply {
					cameraX = ui
					// this@HolderMapper is needed because inside apply a bare context would name
					// the provider's own property.
					context = ContextUtil.getApplicationContext(this@HolderMapper.context)
				}
			}

			else -> {
				// The argument is only type-checked, because the manager is obtained from the
				// constructor's context and not from p1.
				p1 as Context
				val mm = MeasurementManager.get(context)
				MeasurementManagerWrapper(mm)
			}
		}
	}
}
