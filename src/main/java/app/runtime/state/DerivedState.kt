/*
 * Caches the result of a calculation as a snapshot-versioned record and runs the calculation again
 * only when the records of the state objects it read have changed. Reading value or calling
 * currentValue takes the record readable in the current snapshot and passes it to evaluate.
 * evaluate either reuses that record after DerivedStateResult.isValid, or reruns the calculation
 * under Observation.observeReads with a kind-0 DerivedStateLambda that fills a new map of
 * dependencies and their nesting levels. The ComposerCounter stored in
 * DerivedStateNesting.nestedLevel carries the nesting level across nested evaluations. Each
 * evaluation is wrapped in start and done calls on the current DerivedStateObservers.
 */
package app.runtime.state

import collection.MutableIntValueMap
import counters.ComposerCounter
import snapshots.SnapshotFrame
import snapshots.SnapshotObject
import snapshots.SnapshotObjectBase
import snapshots.SnapshotRecord
import snapshots.Snapshots
import tracking.Observation

class DerivedState(
    /**
     * The mutation policy used to decide whether a new result equals the previous one.
     */
    @JvmField val policy: MutationPolicy?,

    /**
     * The calculation block for the derived state.
     */
    @JvmField val calculation: () -> Any?,
) : SnapshotObjectBase(), DerivedValue {

    /**
     * Head of this object's record chain. It starts with the UNSET value for the snapshot that was
     * current at construction, so the first read always runs the calculation.
     */
    @JvmField
    var record: DerivedStateResult = DerivedStateResult(Snapshots.currentSnapshot().id)

    override fun firstRecord(): SnapshotRecord = record

    /**
     * Replaces the head record; the cast throws ClassCastException for any record that is not a
     * DerivedStateResult.
     */
    override fun assignFirst(value: SnapshotRecord) {
        this.record = value as DerivedStateResult
    }

    /**
     * The current value of the derived state. The value is calculated lazily from [calculation].
     */
    override val value: Any?
        get() {
            // The state itself is reported to the read observer before evaluating, so a reader of
            // value also depends on this derived state.
            Snapshots.currentSnapshot().readObserver?.invoke(this)
            val snapshot = Snapshots.currentSnapshot()
            // forceDependencyReads is true so that a cached result still reports its dependencies
            // to the current read observer again.
            return evaluate(
                Snapshots.readable(record, snapshot) as DerivedStateResult,
                snapshot,
                true,
                calculation,
            ).value
        }

    /**
     * Returns acquired while it is still valid, otherwise the record that now holds a newly
     * calculated value. With forceDependencyReads set, a valid result replays every recorded
     * dependency to the snapshot's read observer; without it, nothing is reported.
     */
    fun evaluate(
        acquired: DerivedStateResult,
        snapshot: SnapshotFrame,
        forceDependencyReads: Boolean,
        calculation: () -> Any?,
    ): DerivedStateResult {
        var current = acquired
        if (acquired.isValid(this, snapshot)) {
            if (forceDependencyReads) {
                val observers = DerivedStateObservers.current()
                val started = observers.content
                val startCount = observers.size
                for (i in 0 until startCount) {
                    (started[i] as DerivedStateObserver).start()
                }
                try {
                    val valueMap = acquired.valueMap
                    val nestedLevel = DerivedStateNesting.nestedLevel
                    // The counter is created on first use and stored in nestedLevel, so later
                    // nested evaluations share the same instance.
                    var counter = nestedLevel.get() as ComposerCounter?
                    if (counter == null) {
                        counter = ComposerCounter()
                        nestedLevel.set(counter)
                    }
                    val baseLevel = counter.count
                    val keys = valueMap.keys
                    val counts = valueMap.values
                    val metadata = valueMap.metadata
                    // lastGroup is the last metadata word scanned; with fewer than two words, the
                    // loop is skipped entirely.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // skip groups of eight slots in which no slot is in use
                            if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                // The count is 8 for every group before lastGroup and 7 for
                                // lastGroup. For group 0 with lastGroup 2, the difference -2
                                // inverts to 1 and shifts to 0. For group 2, the difference 0
                                // inverts to -1 and shifts to 1.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        // Each metadata word covers eight slots, so position 3 of
                                        // group 2 maps to slot 19.
                                        val slot = (group shl 3) + j
                                        val key = keys[slot]
                                        val count = counts[slot]
                                        val dependency = key as SnapshotObject
                                        // re-read each dependency at the level it was first read
                                        counter.count = baseLevel + count
                                        snapshot.readObserver?.invoke(dependency)
                                    }
                                    // Moves the next slot's byte into the low eight bits.
                                    slots = slots shr 8
                                }
                                // A count below 8 only occurs at lastGroup, so the scan ends
                                // there.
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
                    // Puts the counter back so the caller sees the level it started with.
                    counter.count = baseLevel
                } finally {
                    val finished = observers.content
                    val finishCount = observers.size
                    for (i in 0 until finishCount) {
                        (finished[i] as DerivedStateObserver).done()
                    }
                }
            }
            // A valid result is returned as it is; isValid has already refreshed its stamp.
            return acquired
        }

        // A new map is used, so dependencies that this run no longer reads drop out of the record.
        val valueMap = MutableIntValueMap()
        val nestedLevel = DerivedStateNesting.nestedLevel
        var counter = nestedLevel.get() as ComposerCounter?
        if (counter == null) {
            counter = ComposerCounter()
            nestedLevel.set(counter)
        }
        val baseLevel = counter.count
        val observers = DerivedStateObservers.current()
        val started = observers.content
        val startCount = observers.size
        for (i in 0 until startCount) {
            (started[i] as DerivedStateObserver).start()
        }
        val nextLevel = baseLevel + 1
        // The calculation runs one level above baseLevel, so its direct reads are recorded with
        // count 1. Reads made while a nested evaluation has raised the counter further get larger
        // counts.
        val newValue = try {
            counter.count = nextLevel
            val calculated = Observation.observeReads(
                calculation,
                DerivedStateLambda(this, counter, valueMap, baseLevel, 0),
            )
            counter.count = baseLevel
            calculated
        } finally {
            val finished = observers.content
            val finishCount = observers.size
            for (i in 0 until finishCount) {
                (finished[i] as DerivedStateObserver).done()
            }
        }

        val lock = Snapshots.lock
        synchronized(lock) {
            val currentSnapshot = Snapshots.currentSnapshot()
            val result = acquired.value
            val policy = this.policy
            // On the first calculation, or with no policy, the else branch always creates a new
            // record. An equivalent value keeps the old record and its value, but still takes the
            // new dependency map and hash.
            if (result !== DerivedStateResult.UNSET && policy != null && policy.equivalent(newValue, result)) {
                acquired.valueMap = valueMap
                acquired.hash = acquired.visitEntries(this, currentSnapshot)
            } else {
                // the value changed, so a new writable record takes the result
                val first = this.record
                val writable: SnapshotRecord = synchronized(lock) {
                    // The new record copies valueMap, value and hash from the head and takes the
                    // current snapshot's id before its own fields are overwritten. The inner lock
                    // is on the same object, so it is re-entered.
                    val created = Snapshots.newRecordLocked(first, this)
                    created.assignFrom(first)
                    created.id = currentSnapshot.id
                    created
                }
                current = writable as DerivedStateResult
                current.valueMap = valueMap
                current.hash = current.visitEntries(this, currentSnapshot)
                current.value = newValue
            }
        }

        // outside of any nested evaluation the result is marked valid for the current snapshot
        val outerCounter = DerivedStateNesting.nestedLevel.get() as ComposerCounter?
        if (outerCounter != null && outerCounter.count == 0) {
            // Only when the counter is back at zero, outside every evaluation, is the record
            // stamped with the snapshot's id and write count; a nested evaluation leaves the stamp
            // as it was.
            Snapshots.currentSnapshot().notifyObjectsInitialized()
            synchronized(lock) {
                val currentSnapshot = Snapshots.currentSnapshot()
                current.snapshotId = currentSnapshot.id
                current.writeCount = currentSnapshot.writeCount
            }
            return current
        }
        return current
    }

    /**
     * Evaluates without calling the read observer, neither for this state nor for its
     * dependencies.
     */
    fun currentValue(): DerivedStateResult {
        val snapshot = Snapshots.currentSnapshot()
        return evaluate(
            acquired = Snapshots.readable(record, snapshot) as DerivedStateResult,
            snapshot = snapshot,
            forceDependencyReads = false,
            calculation = calculation,
        )
    }

    override fun toString(): String {
        Snapshots.current(record) as DerivedStateResult
        val builder = StringBuilder("DerivedState(value=")
        val result = Snapshots.current(record) as DerivedStateResult
        // Shows the value only if the current record is still valid. That check may refresh the
        // record's stamp or, through visitEntries, evaluate nested derived states.
        return builder.append(
            if (result.isValid(this, Snapshots.currentSnapshot())) result.value.toString()
            else "<Not calculated>",
        ).append(")@").append(hashCode()).toString()
    }
}
