/*
 * Wraps one object in `delegate` and tags it with an integer `type`, so that a single class can
 * stand in for many interfaces. Each method casts `delegate` to the one class it expects and
 * forwards the call. A method used on an instance whose delegate is a different class fails with
 * ClassCastException. Only `E` and `d` branch on `type`. The constructors pick the type code and
 * build the delegate, and `p` can replace the delegate afterwards. The companion holds helpers for
 * dynamic-range conversion, image wrapping and JSON event text.
 */
package app.wrapper

import A2.u_2
import B.k_2
import I0.d0_2
import L.i_2
import U2.a0_2
import Z5.a7_2
import a6.g3_2
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.e
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.material.behavior.SwipeDismissBehavior
import h0.B_2
import j6.g_2
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject
import p3.c_2
import q.g0_2
import r.j_2
import r3.z0_2
import s.d_2
import t4.h_2
import u9.v
import v7.m_2
import v7.n_2
import x.P_2
import x.c0_2
import y9.q_2
import y9.t_2
import z.K_2
import z.T_2
import z.U_2
import z.x0_2

open class MultiTypeWrapper(@JvmField val type: Int, @JvmField var delegate: Any?) :
    u_2, c_2, g0_2, C.c_2, z0_2, F4.b, t7.b, u7.a_2, F3.b, g_2, w8.a_2, U_2 {

    companion object {
        /**
         * On API 33 or higher it reads the dynamic range profiles and wraps them as type 12. On
         * older APIs, or when the key is absent, it falls back to `d_2.a`. The check passed to
         * `k_2.f` is the same SDK condition the enclosing branch has already met.
         */
        @JvmStatic
        fun fromCameraCharacteristics(cameraCharacteristics: j_2): MultiTypeWrapper =
            if (Build.VERSION.SDK_INT >= 33) {
                (cameraCharacteristics.a(
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES
                ) as DynamicRangeProfiles?)?.let {
                    k_2.f(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        Build.VERSION.SDK_INT >= 33
                    )
                    MultiTypeWrapper(12, s.c_2(it))
                }
            } else {
                null
            } ?: d_2.a

        /**
         * Null stays null. Otherwise the image's own width and height become the Size of the
         * result.
         */
        @JvmStatic
        fun wrapImage(image: P_2?): c0_2? = image?.let {
            c0_2(it, Size(it.width, it.height), D.c_2(i_2(null, x0_2.b, it.I().b())))
        }

        /**
         * Produces {"name": name, "parameters": {...}} with one entry per bundle key. For example,
         * name "open" with a bundle {a=1} gives {"name":"open","parameters":{"a":1}}. A null name
         * is stored through JSONObject.put, which drops the key rather than writing null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonEvent(name: String?, parameters: Bundle): String {
            val json = JSONObject()
            val eventDataJson = JSONObject()
            for (key in parameters.keySet()) {
                eventDataJson.put(key, parameters[key])
            }
            json.put("name", name)
            json.put("parameters", eventDataJson)

            return json.toString()
        }
    }

    /**
     * The delegate starts as null and stays so until something assigns it, such as `p`.
     */
    constructor(type: Int) : this(type, null)

    constructor() : this(
        18,
        t.a_2.a.f(ExtraCroppingQuirk::class.java)
    )

    /**
     * Type 17 stores the looked-up quirk itself. Any other type stores that quirk's field `a`, or
     * null when the quirk is not found.
     */
    constructor(quirks: v, type: Int) : this(
        type, when (type) {
            17 -> quirks.f(CaptureSessionOnClosedNotCalledQuirk::class.java)
            else -> quirks.f(AeFpsRangeLegacyQuirk::class.java)?.a
        }
    )

    constructor(openHelper: G3.e) : this(19, openHelper)

    /**
     * The primary constructor runs first with a null delegate. The body then builds the delegate
     * from the shared runner `x9.e.l` and passes every argument through unchanged.
     */
    constructor(
        days: Int,
        hours: Int,
        minutes: Int,
        seconds: Int,
        inDragMode: Boolean,
        inPerSession: Boolean,
        routeDatabase: t_2
    ) : this(20, null) {
        val taskRunner = x9.e.l
        delegate = q_2(
            taskRunner,
            u9.n_2(taskRunner, days, hours, minutes, seconds, inDragMode, inPerSession, routeDatabase)
        )
    }

    constructor(owner: v7.i_2, label: String) : this(22, owner)

    /**
     * For type 5, it runs `b()` on each pending item and clears the list while holding
     * `session.a`, so the items are not handled twice. After the lock is released, it notifies the
     * tracker and then removes the session from the tracker's set under the tracker's own lock.
     * Type 25 closes the image. Every other type does nothing.
     */
    override fun E(throwable: Throwable?) {
        when (type) {
            5 -> {
                val session = delegate as q.c0_2
                synchronized(session.a) {
                    val pending = session.k
                    if (pending != null) {
                        for (item in pending as List<*>) {
                            (item as K_2).b()
                        }
                        session.k = null
                    }
                }
                session.u.t()
                val tracker = session.b
                tracker.e(session)
                synchronized(tracker.b_2) {
                    @Suppress("UNCHECKED_CAST")
                    (tracker.e_2 as LinkedHashSet<Any?>).remove(session)
                }
            }
            25 -> (delegate as P_2).close()
            else -> Unit
        }
    }

    private fun ignoreError(throwable: Throwable?) {}

    /**
     * `owner.a(true)` runs inside the same lock as the lookup, so both steps happen in that order
     * with no other holder of the cache lock in between. The method returns null when no entry is
     * found.
     */
    fun findCachedEntry(): d5.c_2? {
        val owner = delegate as d0_2
        val cache = owner.d as v4.e
        val entry = synchronized(cache) {
            owner.a(true)
            cache.i((owner.c as v4.b).a)
        }
        return if (entry != null) d5.c_2(entry) else null
    }

    /**
     * A non-null result combines the two listed tasks through `g3_2.f`. A null result goes to
     * `g3_2.e(null)` instead.
     */
    override fun w(result: Any?): j6.o_2 {
        val r = (delegate as v7.i_2).e
        return if (result != null)
            g3_2.f(
                Arrays.asList<j6.h_2>(
                    v7.k_2.a(r),
                    r.m.q(r.e_2.a, null)
                )
            ) else g3_2.e(null)
    }

    /**
     * The view only moves when `b.w(view)` accepts it. It is shifted by its full width, with a
     * negative width when d is 0 in right-to-left layout or d is 1 in left-to-right layout. For
     * example, width 300, d = 0 and left-to-right gives an offset of +300. The view is then made
     * fully transparent.
     */
    override fun c(view: View): Boolean {
        val b = (delegate as SwipeDismissBehavior<*>)
        return if (b.w(view)) {
            val isRtl = view.layoutDirection == 1
            // Move the view off-screen on the side matching the swipe direction
            val dragDismissDistance =
                if (b.d == 0 && isRtl || b.d == 1 && !isRtl) -view.width else view.width
            view.offsetLeftAndRight(dragDismissDistance)
            view.alpha = 0.0f
            true
        } else {
            false
        }
    }

    /**
     * For codes 6 to 8 the cast throws if `value` is not a Throwable. For all codes the value is
     * then ignored and only `code` is set as the result code.
     */
    override fun h(code: Int, value: Any?) {
        when (code) {
            6, 7, 8 -> value as Throwable?
            else -> value
        }.let {
            (delegate as ProfileInstallReceiver).setResultCode(code)
        }
    }

    /**
     * The item lists are `w` (old) and `x` (new). Two nulls count as matching contents, while
     * exactly one null raises AssertionError.
     */
    fun contentsMatch(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (delegate as a0_2).let {
            val oi = (it.w as List<*>)[oldItemPosition]
            val oj = (it.x as List<*>)[newItemPosition]
            if (oi != null && oj != null) {
                ((it.z as r3.c_2<*>).b.w as H8.b).areContentsTheSame(oi, oj)
            } else {
                if (oi == null && oj == null) true else throw AssertionError()
            }
        }
    }

    /**
     * Unlike `contentsMatch`, a single null returns false here instead of throwing.
     */
    fun itemsMatch(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (delegate as a0_2).let {
            val oi = (it.w as List<*>)[oldItemPosition]
            val oj = (it.x as List<*>)[newItemPosition]
            if (oi != null && oj != null) {
                ((it.z as r3.c_2<*>).b.w as H8.b).areItemsTheSame(oi, oj)
            } else {
                oi == null && oj == null
            }
        }
    }

    /**
     * Returns the delegate's `n` minus its `J()`.
     */
    override fun D(): Int = (delegate as e).n - (delegate as e).J()

    override fun A() {}

    fun getNewSize(): Int = ((delegate as a0_2).x as List<*>).size

    /**
     * Wraps the result of `g()` together with the tag 23.
     */
    fun getSettings(): q5.d_2 {
        return (delegate as B_2).g().let {
            q5.d_2(
                23,
                it
            )
        }
    }

    /**
     * A null drawable is passed on as null rather than going through `j`.
     */
    override fun o(drawable: Drawable?) {
        (delegate as h_2).let {
            it.k(t4.d_2((if (drawable == null) null else it.j(drawable))))
        }
    }

    /**
     * Any null on either side throws, including when both items are null.
     */
    fun getChangePayloadAt(oldItemPosition: Int, newItemPosition: Int): Any? {
        return (delegate as a0_2).let {
            val oi = (it.w as List<*>)[oldItemPosition]
            val oj = (it.x as List<*>)[newItemPosition]
            if (oi != null && oj != null) {
                ((it.z as r3.c_2<*>).b.w as H8.b).getChangePayload(oi, oj)
            } else {
                throw AssertionError()
            }
        }
    }

    override fun a(result: TotalCaptureResult) {
    }

    override fun m(fileName: String): F3.a_2 {
        return u3.a_2((delegate as G3.e).E())
    }

    /**
     * Types 5 and 25 ignore the call. Every other type runs the delegate as `H.k_2`, which throws
     * if the delegate is some other class.
     */
    override fun d(result: Any?) {
        when (type) {
            5 -> Unit
            25 -> Unit
            else -> (delegate as H.k_2).run()
        }
    }

    /**
     * Replaces the delegate, which `z` later reads as its event sink.
     */
    override fun p(p0: n_2) {
        delegate = p0
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun j() = 1f

    override fun i(drawable: Drawable?) {
    }

    override fun k(drawable: Drawable?) {

    }

    override fun l(d_: L.d_2) {
    }

    override fun I(offset: Int): View? {
        return (delegate as e).v(offset)
    }

    /**
     * Adds the view's right margin to `e.E(view)`.
     */
    override fun L(view: View): Int {
        return (view.layoutParams as r3.a0_2).rightMargin + e.E(view)
    }

    /**
     * Subtracts the view's left margin from `e.B(view)`.
     */
    override fun n(view: View): Int {
        return e.B(view) - (view.layoutParams as r3.a0_2).leftMargin
    }

    override fun v(): Int {
        return (delegate as e).I()
    }

    /**
     * Does nothing when the delegate is null, and drops the event if JSON building fails. The
     * payload is the JSON prefixed with "$A$:". The elapsed value is now minus `core.d`: for
     * example, now 5000 and `d` 2000 give 3000.
     */
    override fun z(name: String?, parameters: Bundle) {
        (delegate as n_2?)?.let {
            try {
                val event = "\$A\$:${toJsonEvent(name, parameters)}"
                val core = it.a
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.a(m_2(core, elapsed, event, 0))
            } catch (e: JSONException) {}
        }
    }

    fun getOldSize(): Int = ((delegate as a0_2).w as List<*>).size

    override fun getWidth(): Int = (delegate as J1_2).getWidth()

    override fun getFormat(): Int {
        return (delegate as a7_2).c
    }

    override fun getSurface(): Surface? = (delegate as J1_2).getSurface()

    override fun t(): Int = (delegate as J1_2).t()

    /**
     * A missing value becomes 1.0, and anything below 1 is raised to 1. For example, 0.5 becomes
     * 1.0 while 4.0 stays 4.0.
     */
    override fun f(): Float =
        (delegate as j_2).a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM).let {
            ((it as Float?) ?: 1.0f).let {
                if (it < 1.0f) 1.0f else it
            }
        }

    override fun close() {
        (delegate as J1_2).close()
    }

    /**
     * Builds the bounding box of the points. For example, (2,5) and (7,1) give Rect(2,1,7,5). Null
     * points give null. An empty array leaves the extremes as they started, giving Rect(MAX, MAX,
     * MIN, MIN).
     */
    override fun q(): Rect? {
        return (delegate as a7_2).y?.let {
            var minX = Int.MAX_VALUE
            var maxX = Int.MIN_VALUE
            var minY = Int.MAX_VALUE
            var maxY = Int.MIN_VALUE

            for (point in it) {
                minX = minOf(minX, point.x)
                maxX = maxOf(maxX, point.x)
                minY = minOf(minY, point.y)
                maxY = maxOf(maxY, point.y)
            }

            Rect(minX, minY, maxX, maxY)
        }
    }

    override fun r(): String? = (delegate as a7_2).v

    override fun s(): Int = (delegate as a7_2).x

    override fun getHeight(): Int = (delegate as J1_2).getHeight()

    override fun H(): Array<Point>? {
        return (delegate as a7_2).y
    }

    override fun e(): Int = (delegate as J1_2).e()

    /**
     * The listener is wrapped together with this instance under tag 24 before it is handed to the
     * delegate.
     */
    override fun u(listener: T_2, executor: Executor) {
        (delegate as J1_2).u(H.e(24, this, listener), executor)
    }

    /**
     * Any image returned is rewrapped through `wrapImage`, and null stays null.
     */
    override fun b(): P_2? = wrapImage((delegate as J1_2).b())

    override fun g() {
        (delegate as J1_2).g()
    }

    /**
     * Same wrapping as `b`, applied to the image from `y()`.
     */
    override fun y(): P_2? = wrapImage((delegate as J1_2).y())
}
