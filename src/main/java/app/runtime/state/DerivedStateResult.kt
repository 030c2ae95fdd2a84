/*
 * Each record stores one calculated value together with the dependency map that produced it. It
 * also keeps a hash over the dependencies' current records and a stamp of snapshot id and write
 * count from the last successful check. isValid uses the stamp as a shortcut; otherwise it
 * recomputes the hash through visitEntries, which may evaluate nested DerivedState dependencies.
 * The stamp and the map are read and written under Snapshots.lock.
 */
package app.runtime.state

import collection.IntValueMap
import collection.IntValueMaps
import snapshots.SnapshotFrame
import snapshots.SnapshotObject
import snapshots.SnapshotRecord
import snapshots.Snapshots

/**
 * Record class holding the cached value of a [DerivedState]. It holds the objects this result
 * depends upon as well as the evaluated value.
 */
class DerivedStateResult(id: Long) : SnapshotRecord(id) {
    /**
     * With writeCount, identifies the snapshot state in which this record was last found valid; a
     * matching pair skips the hash comparison.
     */
    @JvmField
    var snapshotId: Long = 0

    @JvmField
    var writeCount: Int = 0

    /**
     * Result of visitEntries at the time the value was stored or last accepted as equivalent.
     */
    @JvmField
    var hash: Int = 0

    /**
     * Maps each dependency object to its nesting level; only level-1 entries feed the hash.
     */
    @JvmField
    var valueMap: IntValueMap = IntValueMaps.EMPTY

    /**
     * Holds UNSET until a value is calculated; isValid always rejects a record that still has it.
     */
    @JvmField
    var value: Any? = UNSET

    /**
     * Copies value, dependencies and hash but not the stamp, so a copy keeps its own snapshotId
     * and writeCount.
     */
    override fun assignFrom(other: SnapshotRecord) {
        other as DerivedStateResult
        this.valueMap = other.valueMap
        this.value = other.value
        this.hash = other.hash
    }

    override fun newRecord(id: Long): SnapshotRecord = DerivedStateResult(id)

    fun isValid(state: DerivedState, snapshot: SnapshotFrame): Boolean {
        val lock = Snapshots.lock
        var validResult = true
        // The record counts as changed when either the snapshot id or the write count differs from
        // the stamp.
        val changed: Boolean = synchronized(lock) {
            !(this.snapshotId == snapshot.id && this.writeCount == snapshot.writeCount)
        }
        // && binds tighter than ||, so UNSET alone invalidates the record, and the hash is only
        // recomputed when the stamp differs.
        if (value === UNSET || changed && this.hash != visitEntries(state, snapshot)) {
            // hash didn't match so the value previously calculated is no longer current
            validResult = false
        }
        // Refreshing the stamp lets later checks in the same snapshot, with no new writes, return
        // true without hashing.
        if (validResult && changed) {
            synchronized(lock) {
                this.snapshotId = snapshot.id
                this.writeCount = snapshot.writeCount
            }
        }
        return validResult
    }

    /** Hashes the records of the dependencies that were read directly (count 1). */
    fun visitEntries(state: DerivedState, snapshot: SnapshotFrame): Int {
        // The field is read once under the lock; the loop then works on that map even if evaluate
        // replaces the field meanwhile.
        val valueMap: IntValueMap = synchronized(Snapshots.lock) { this.valueMap }
        // An empty map also yields 7, the same starting value the loop uses.
        var result = 7
        if (valueMap.size != 0) {
            val observers = DerivedStateObservers.current()
            val started = observers.content
            val startCount = observers.size
            for (i in 0 until startCount) {
                (started[i] as DerivedStateObserver).start()
            }
            try {
                val keys = valueMap.keys
                val counts = valueMap.values
                val metadata = valueMap.metadata
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // skip groups of eight slots in which no slot is in use
                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val slot = (group shl 3) + j
                                    val key = keys[slot]
                                    val count = counts[slot]
                                    val dependency = key as SnapshotObject
                                    // Only dependencies read at level 1 are hashed.
                                    if (count == 1) {
                                        // A derived dependency is evaluated first, so a stale one
                                        // recalculates, and its new record changes the hash.
                                        val record: SnapshotRecord = if (dependency is DerivedState) {
                                            dependency.evaluate(
                                                Snapshots.readable(dependency.record, snapshot) as DerivedStateResult,
                                                snapshot,
                                                false,
                                                dependency.calculation,
                                            )
                                        } else {
                                            Snapshots.readable(dependency.firstRecord(), snapshot)
                                        }
                                        // Mixes each record's identity and id in map order, so a
                                        // different record object or id normally yields a
                                        // different hash.
                                        result = (result * 31 + System.identityHashCode(record)) * 31 +
                                            record.id.hashCode()
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
            } finally {
                val finished = observers.content
                val finishCount = observers.size
                for (i in 0 until finishCount) {
                    (finished[i] as DerivedStateObserver).done()
                }
            }
            return result
        }
        return 7
    }

    companion object {
        /**
         * Compared only by identity (===) against value.
         */
        @JvmField
        val UNSET = Any()
    }
}
