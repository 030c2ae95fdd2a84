/*
 * Bundles many unrelated small jobs into one callable. The integer kind picks a branch of invoke,
 * and that branch casts the two captured values to the types it needs. Branches 0 to 2 serve the
 * HTTP/2 connection code, and branch 1 schedules a kind-2 instance of this same class to report
 * the merged settings. The other branches cover set iteration, slot-table search, navigation and
 * launch helpers, lazy initialisation, intent sending and JSON name checks. Branches that act only
 * by side effect return Unit, and the rest return what they compute.
 */
package app.tasks

import I0.K_2
import I0.N_2
import I0.V0_2
import I0.c1_2
import I0.n0_2
import I0.p1_2

import T.Q_2

import Y.J_2

import Z5.f6_2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.textclassifier.TextClassification

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import i0.b0_2

import java.io.IOException
import java.util.Objects

import kotlin.jvm.internal.Ref

import n0.Z_2
import n0.t0_2

import q.U_2

import q9.h0_2

import s1.c0_2

import u1.O_2

import uk.co.lorvinix.android.ui.add_system.configuration_init.onConfigureSystemNavigate
import uk.co.lorvinix.android.ui.add_system.instruction_view.onInfoScreenNavigate
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.dashboard.SystemStatusInfo
import uk.co.lorvinix.android.ui.dashboard.elements.onSystemStatusInfoClick
import uk.co.lorvinix.android.ui.shared.media.launchWithIntent
import uk.co.lorvinix.android.ui.shared.media.launchWithUri
import uk.co.lorvinix.android.ui.system_overview.SystemUiModel
import uk.co.lorvinix.android.ui.system_overview.components.openSystem
import uk.co.lorvinix.android.ui.system_overview.components.selectSystem

import v1.a0_2

/** Runs one of several small tasks, selected by [kind], on the two captured values. */
class DispatchingCallable : () -> Any? {
    /**
     * Chooses the branch of invoke. Kinds 0 to 28 have their own branches, and any other value
     * reaches the else branch.
     */
    val kind: Int
    /**
     * Meaning depends on kind. A value of the wrong type makes invoke throw ClassCastException.
     */
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        // Any kind can be passed here, and the values are stored without checks.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind 21. The receiver argument is not stored; only selectable and uriHandler are kept.
     */
    constructor(receiver: t0_2?, selectable: F1.e?, uriHandler: a0_2?) {
        kind = 21
        this.first = selectable
        this.second = uriHandler
    }

    /**
     * Each branch casts first and second itself, so pairing a kind with mismatched values fails
     * only when invoke runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
            val conn = first as Http2Connection
            val stream = second as Http2Stream
            try {
                // Hands a newly opened stream to the connection's listener.
                conn.listener.onStream(stream)
            } catch (e: IOException) {
                // Passes the connection name, 4 and the exception to E9.e.a.j, then closes the
                // stream as a protocol error.
                E9.e.a.j("Http2Connection.Listener failure for " + conn.connectionName, 4, e)
                try {
                    // An IOException thrown while closing is swallowed, so the listener failure is
                    // the only one reported.
                    stream.close(ErrorCode.PROTOCOL_ERROR, e)
                } catch (_: IOException) {
                }
            }
            return kotlin.Unit
            }

            1 -> {
            val readerLoop = first as ReaderLoop
            val peerSettings = second as Settings
            val newPeerSettings = Ref.ObjectRef<Settings>()
            val r = readerLoop.owner
            var delta = 0L
            var streamsArray: Array<Http2Stream>? = null
            // Takes the writer lock before the connection lock, so the acknowledgement below is
            // written before any other frame can follow the settings change.
            synchronized(r.writer) {
                synchronized(r) {
                    val previousSettings = r.peerSettings
                    // Builds a fresh Settings from the previous ones overlaid with the incoming
                    // ones, so values the peer did not resend are kept.
                    val mergeWith = Settings()
                    mergeWith.merge(previousSettings)
                    mergeWith.merge(peerSettings)
                    newPeerSettings.element = mergeWith
                    // Example: a previous initial window of 65535 and a new one of 131070 give a
                    // delta of 65535. A shrink gives a negative delta.
                    delta = mergeWith.initialWindowSize.toLong() - previousSettings.initialWindowSize
                    // Streams are copied only when their send limits must change. This array is
                    // adjusted later, outside both locks.
                    if (delta != 0L && !r.streams.isEmpty()) {
                        streamsArray = r.streams.values.toTypedArray()
                    }
                    r.peerSettings = newPeerSettings.element
                    // Passes the listener queue, a task name and a kind-2 callable that calls the
                    // listener's onSettings with the merged settings.
                    x9.c_2.c(
                        r.settingsListenerQueue,
                        r.connectionName + " onSettings",
                        DispatchingCallable(2, r, newPeerSettings)
                    )
                }
                try {
                    // Acknowledges while still holding the writer lock. On IOException the whole
                    // connection is closed with PROTOCOL_ERROR.
                    r.writer.applyAndAckSettings(
                        newPeerSettings.element
                    )
                } catch (e: IOException) {
                    r.close(
                        ErrorCode.PROTOCOL_ERROR,
                        ErrorCode.PROTOCOL_ERROR,
                        e
                    )
                }
            }
            // Wake up writers waiting for window space once the locks are released.
            if (streamsArray != null) {
                // Example: with delta 65535, a stream limit of 10000 becomes 75535 and waiting
                // writers are woken. A negative delta only lowers the limit, with no wake-up.
                for (stream in streamsArray!!) {
                    synchronized(stream) {
                        stream.writeBytesMaximum += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            return kotlin.Unit
            }

            2 -> {
            val conn = first as Http2Connection
            val newSettings = second as Ref.ObjectRef<Settings>
            conn.listener.onSettings(conn, newSettings.element)
            return kotlin.Unit
            }

            3 -> {
            val set = first as Q_2
            val block = second as K_2
            val elements = set.b
            val metadata = set.a
            // The final metadata word is never visited. When the array has fewer than two words,
            // nothing is scanned.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Words that fail this mask test are skipped whole, without looking at their
                    // bytes.
                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                        // Gives 8 for every word before lastIndex. At i == lastIndex, (0).inv()
                        // ushr 31 is 1, so only 7 bytes are read.
                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until bitCount) {
                            // A byte below 128 marks a live entry. Its element sits at i*8 + j,
                            // because each metadata word covers 8 elements.
                            if ((slot and 255L) < 128L) {
                                (block as I0.C_2).B(elements[(i shl 3) + j])
                            }
                            slot = slot shr 8
                        }
                        // A 7-byte pass happens only on the last word, so the scan ends there.
                        if (bitCount != 8) break
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            return kotlin.Unit
            }

            4 -> {
            // Result of onSystemStatusInfoClick, called with the click callback and the status
            // item.
            return onSystemStatusInfoClick(first as (SystemStatusInfo) -> kotlin.Unit, second as SystemStatusInfo)
            }

            5 -> {
            val slotWriter = first as U0.g_2
            val invalidationLocation = second
            val anchor = slotWriter.c
            val table = anchor.c
            // When anchor.C is false, no search is made and the result is empty.
            if (!anchor.C) {
                return emptyList<Any?>()
            }
            var itemLocation: U0.l_2? = null
            // The reader from table.d() is released in the finally block, even if the scan throws.
            val reader = table.d()
            try {
                val index = Ref.IntRef()
                // Walks group indices from 0 to table.v. Each group's node is checked first, then
                // its slots. A match is a value identical to invalidationLocation, or a V0_2 whose
                // a is identical to it.
                search@ while (index.element < table.v) {
                    if (reader.l(index.element)) {
                        val node = reader.n(index.element)
                        if (node === invalidationLocation || (node as? V0_2)?.a === invalidationLocation) {
                            // A match on the group node records null for the slot.
                            itemLocation = U0.l_2(null, index.element)
                            break
                        }
                    }
                    val groups = reader.b
                    val dataIndex = c1_2.c(index.element, groups)
                    val endIndex = index.element + 1
                    // Each group takes 5 ints in groups, and field 4 of the next group starts its
                    // data. The last group ends at reader.e. Example: data from 12 to 15 gives
                    // groupSize 3.
                    val groupSize = (if (endIndex < reader.c) groups[endIndex * 5 + 4] else reader.e) - dataIndex
                    var i = 0
                    while (i < groupSize) {
                        val slot = reader.h(index.element, i)
                        if (slot === invalidationLocation || (slot as? V0_2)?.a === invalidationLocation) {
                            itemLocation = U0.l_2(i, index.element)
                            break@search
                        }
                        i++
                    }
                    index.element++
                }
            } finally {
                reader.c()
            }
            val found = itemLocation
            if (found != null) {
                val group = found.a
                val slotIndex = found.b
                // anchor.C is checked again before a second reader is opened for U0.b.c. That
                // reader is also released in finally.
                val path: List<Any?> = if (!anchor.C) {
                    emptyList()
                } else {
                    val composition = table.d()
                    try {
                        U0.b.c(composition, group, slotIndex)
                    } finally {
                        composition.c()
                    }
                }
                // Appends anchor.D() after the path found for the match.
                return path + anchor.D()
            }
            return emptyList<Any?>()
            }

            6 -> {
            (first as d9.l_2).j(second)
            return kotlin.Unit
            }

            7 -> {
            val androidComposeView = first as Y.o_2
            val dpSize = second as O_2
            // Replaces y0 with the value of t0.a, computed from dpSize.c.e(), the layout direction
            // and dpSize.
            androidComposeView.y0 = androidComposeView.t0.a(
                dpSize.c.e(),
                dpSize.getLayoutDirection(),
                dpSize
            )
            return kotlin.Unit
            }

            8 -> {
            (first as Ref.ObjectRef<Any?>).element = u1.q_2.e(second as J_2, c0_2.a)
            return kotlin.Unit
            }

            9 -> {
            // These four branches return the result of the helper they call.
            return launchWithUri(first as ManagedActivityResultLauncher<Uri, Boolean>, second as Uri)
            }

            10 -> {
            return launchWithIntent(first as ManagedActivityResultLauncher<Intent, ActivityResult>, second as Intent)
            }

            11 -> {
            return selectSystem(first as (SystemUiModel) -> kotlin.Unit, second as SystemUiModel)
            }

            12 -> {
            return openSystem(first as SystemUiModel, second as Context)
            }

            13 -> {
            (first as d3.q_2).i(second as b3.q_2, false)
            return kotlin.Unit
            }

            14 -> {
            val resetOpenId = first as da.d_2
            val it = second as U_2
            // Computes a(it) only while b is null, so later calls reuse it. A null result from a
            // leaves b null, and a runs again next time.
            if (resetOpenId.b == null) {
                resetOpenId.b = resetOpenId.a(it)
            }
            return kotlin.Unit
            }

            15 -> {
            val fragmentStore = first as b3.u_2
            val destination = second as androidx.fragment.app.n_2
            // Calls c for every fragment currently held in f.c.value.
            for (fragment in fragmentStore.f.c.value as Iterable<b3.q_2>) {
                // When f3.h_2.n() is true, both values are turned into strings and the strings are
                // discarded.
                if (f3.h_2.n()) {
                    Objects.toString(fragment)
                    Objects.toString(destination)
                }
                fragmentStore.c(fragment)
            }
            return kotlin.Unit
            }

            16 -> {
            val viewSection = first as N_2
            val selection = second as h0.B_2
            val value = viewSection.value as h0.g_2
            val range = selection.d.f.value as IntRange
            // Bounds come from D1.a_2, applied to the selection's current range and the section
            // value. Kind 18 does the same for the j0 types.
            val bounds = D1.a_2(range, value)
            return h0.i_2(selection, value, bounds)
            }

            17 -> {
            val scope = first as S0.h_2
            val message = second as S0.d_2
            // Builds a b0_2 from the scope, an empty map and the message.
            return b0_2(scope, emptyMap(), message)
            }

            18 -> {
            val viewSection = first as N_2
            val selection = second as j0.x_2
            val value = viewSection.value as j0.d_2
            val range = selection.c.h.value as IntRange
            val bounds = D1.a_2(range, value)
            return j0.e(selection, value, bounds)
            }

            19 -> {
            val newValue = first as K1.v
            val entry = second as n0_2
            // Writes entry.value only when b differs per F1.K_2.b or c differs, so an equal value
            // is never reassigned.
            if (!F1.K_2.b(
                newValue.b,
                (entry.value as K1.v).b
            ) || newValue.c != (entry.value as K1.v).c) {
                entry.value = newValue
            }
            return kotlin.Unit
            }

            20 -> {
            val receiver = first as t0_2?
            var value = second as F1.g_2?
            if (receiver != null) {
                val list = receiver.c
                val transformed: F1.g_2?
                if (list.isEmpty()) {
                    // With no pending functions, the current b_2 is kept as it is.
                    transformed = receiver.b_2
                } else {
                    // Each pending function runs in list order on one builder seeded with b_2, and
                    // the builder's b becomes the result.
                    val builder = Z_2(receiver.b_2)
                    val size = list.size
                    var i = 0
                    while (i < size) {
                        (list[i] as Function1<Any?, Any?>).invoke(builder)
                        i++
                    }
                    transformed = builder.b
                }
                // The result is stored even when null. The returned value falls back to the
                // captured one only in that case.
                receiver.b_2 = transformed
                if (transformed != null) {
                    value = transformed
                }
            }
            return value
            }

            21 -> {
            val selectable = first as F1.e
            val snackbarHostState = second as a0_2
            val analytic = selectable.a as F1.m_2
            // Only an F1.l_2 analytic opens anything. Its a is the URL for a VIEW intent.
            if (analytic is F1.l_2) {
                try {
                    val url = analytic.a
                    try {
                        snackbarHostState.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // A missing handler is rewrapped with a message from o2.c_2.l. The outer
                        // catch then drops it, so this branch returns Unit.
                        throw IllegalArgumentException(o2.c_2.l("Can't open ", '.', url), e)
                    }
                } catch (_: IllegalArgumentException) {
                }
            }
            return kotlin.Unit
            }

            22 -> {
            val enumHolder = first as C3.p_2
            val descriptorName = second as String
            val values = enumHolder.b as Array<Enum<*>>
            // Sized for every constant. Names are added in array order, each with false.
            val descriptor: h0_2 = q9.A_2(
                descriptorName,
                values.size
            )
            for (r in values) {
                descriptor.j(r.name, false)
            }
            return descriptor
            }

            23 -> {
            (first as Ref.ObjectRef<Any?>).element = (second as () -> Any?).invoke()
            return kotlin.Unit
            }

            24 -> {
            // Passes the function's result through l0, then f6_2.c, and wraps the outcome with
            // R1.j_2.
            val initialValue = f6_2.c((first as u0.e).l0((second as () -> Any?).invoke() as s1.y_2))
            return R1.j_2(initialValue)
            }

            25 -> {
            (first as q0.d_2).d.invoke(second as q0.g_2)
            return kotlin.Unit
            }

            26 -> {
            val context = first as Context
            val classification = second as TextClassification
            val text = classification.text
            // The request code is the text's hash, or 0 when the text is null.
            val pendingIntent = PendingIntent.getActivity(
                context,
                if (text != null) Objects.hashCode(
                    text
                ) else 0,
                classification.intent,
                201326592
            )
            // From API 34 the intent is sent with an options bundle, and a CanceledException is
            // caught and converted to strings that are discarded. On older versions send() is
            // called plainly, so that exception propagates.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    pendingIntent.send(
                        G1.a_2.d(ActivityOptions.makeBasic())
                            .toBundle()
                    )
                } catch (e: PendingIntent.CanceledException) {
                    Objects.toString(pendingIntent)
                    e.toString()
                }
            } else {
                pendingIntent.send()
            }
            return kotlin.Unit
            }

            27 -> {
            val descriptor = first as o9.g_2
            val json = second as r9.b
            val classifications = LinkedHashMap<String, Int>()
            // Passes the descriptor and json to s9.k_2.o before any names are gathered.
            s9.k_2.o(descriptor, json)
            val elementCount = descriptor.e()
            for (i in 0 until elementCount) {
                val annotations = descriptor.g(i)
                val jsonNamesList = ArrayList<Any?>()
                for (annotation in annotations) {
                    if (annotation is r9.p_2) {
                        jsonNamesList.add(annotation)
                    }
                }
                // An element with zero, or more than one, r9.p_2 annotation is skipped.
                val jsonNames = jsonNamesList.singleOrNull() as r9.p_2?
                if (jsonNames != null) {
                    for (name in jsonNames.names) {
                        val elementKind = if (descriptor.kind == o9.k_2.b) {
                            "enum value"
                        } else {
                            "property"
                        }
                        // A name already taken throws, even if the same element took it. Example:
                        // element 0 with names a and b, then element 2 with b, throws at element
                        // 2.
                        if (classifications.containsKey(name)) {
                            throw m9.i_2(
                                "The suggested name '" + name + "' for " + elementKind + " " + descriptor.f(i) +
                                    " is already one of the names for " + elementKind + " " +
                                    descriptor.f(classifications.getValue(name)) + " in " + descriptor
                            )
                        }
                        classifications[name] = i
                    }
                }
            }
            // With no alternative names, the shared empty map is returned instead of the new one.
            return if (classifications.isEmpty()) emptyMap<String, Int>() else classifications
            }

            28 -> {
            // Returns the result of the navigation helper for the app state.
            return onConfigureSystemNavigate(first as MainAppState, second as p1_2)
            }

            else -> return onInfoScreenNavigate(
                first as MainAppState,
                second as Ref.ObjectRef<Any?>
            )
        }
    }

    /**
     * Fixes kind 15 for fragment handling. Only fragmentStore and destination are kept; entry and
     * logger are not stored.
     */
    constructor(entry: b3.q_2?, fragmentStore: b3.u_2?, logger: f3.h_2?, destination: androidx.fragment.app.n_2?) {
        kind = 15
        this.first = fragmentStore
        this.second = destination
    }
}
