/*
 * Maps int keys to int values in an open-addressed table. Each slot has one control byte, packed
 * eight to a long in control, alongside parallel keys and values arrays. A control byte of 128
 * marks an empty slot, 254 a reusable slot (or, during an in-place rehash, an entry awaiting
 * placement), 255 the end sentinel, and 0 to 127 a full slot holding seven hash bits. put
 * scrambles the key and probes eight-byte groups with bit tricks. It then either overwrites a
 * matching key's value or claims the first free slot, rehashing in place or growing through
 * allocate when growthLeft runs out.
 */
package app.util.collections;

import checks.Preconditions;

import kotlin.collections.ArraysKt;

public final class IntIntHashMap extends NavArgsMarker {
    /**
     * Counts the inserts into empty slots still allowed before put must rehash or grow. Claiming a
     * 254 slot does not use it up, and allocate and clear reset it to the growth budget minus
     * size.
     */
    public int growthLeft;

    public IntIntHashMap() {
        this(6);
    }

    public IntIntHashMap(int initialCapacity) {
        this.control = ControlArrays.EMPTY_CONTROL;
        this.keys = EmptyArrays.EMPTY;
        this.values = EmptyArrays.EMPTY;
        if (initialCapacity < 0) {
            Preconditions.fail("Capacity must be a positive value.");
            throw null;
        }
        allocate(ControlArrays.expectedToCapacity(initialCapacity));
    }

    public final void allocate(int capacity) {
        long[] newControl;
        // Any positive request is raised to at least 7 slots, and zero keeps the table empty. The
        // result is stored in mask and serves both as the slot count and as the AND mask that
        // wraps probe offsets.
        int normalized = capacity > 0 ? Math.max(7, ControlArrays.capacityFor(capacity)) : 0;
        this.mask = normalized;
        if (normalized == 0) {
            newControl = ControlArrays.EMPTY_CONTROL;
        } else {
            // Holds the slot bytes, one sentinel byte and an eight-byte mirror, rounded to whole
            // longs. For example, 7 slots give (7 + 15) & -8 = 16 bytes, which is 2 longs, and 15
            // slots give 24 bytes, which is 3 longs.
            long[] filled = new long[((normalized + 15) & (-8)) >> 3];
            ArraysKt.y(filled, -9187201950435737472L);
            newControl = filled;
        }
        this.control = newControl;
        // Write the sentinel byte that terminates probing.
        int sentinelWord = normalized >> 3;
        long sentinelBits = newControl[sentinelWord];
        // The sentinel sits at byte index normalized, just past the last slot; for 7 slots that is
        // the top byte of word 0 (shift 56).
        newControl[sentinelWord] = (sentinelBits & (~(255L << ((normalized & 7) << 3)))) | (255L << ((normalized & 7) << 3));
        // Subtracts the current size, which grow leaves unchanged while it moves entries, so the
        // budget already counts the entries about to be reinserted.
        this.growthLeft = ControlArrays.capacityToGrowth(this.mask) - this.size;
        this.keys = new int[normalized];
        this.values = new int[normalized];
    }

    /**
     * Returns the first empty or 254 slot on the probe path for the given h1. The loop has no
     * other exit, so the table must hold at least one such slot.
     */
    public final int findSlot(int hash) {
        int capacityMask = this.mask;
        int offset = hash & capacityMask;
        int step = 0;
        while (true) {
            long[] control = this.control;
            int word = offset >> 3;
            int shift = (offset & 7) << 3;
            // Reads the eight control bytes starting at offset by joining two longs. When shift is
            // 0, the mask clears the second term, because Java treats a shift by 64 as a shift by
            // 0.
            long group = (control[word] >>> shift) | ((control[word + 1] << (64 - shift)) & (-((long) shift) >> 63));
            // Moves bit 0 of each byte onto its bit 7 and keeps bytes whose top bit is set and
            // whose bit 0 is clear. Bytes 128 and 254 qualify; 255 and full bytes do not.
            long available = group & (~group << 7) & -9187201950435737472L;
            if (available != 0) {
                return (offset + (Long.numberOfTrailingZeros(available) >> 3)) & capacityMask;
            }
            // Jumps grow by eight each round, so offsets run start, start+8, start+24, start+48
            // and so on, each wrapped by the mask.
            step += 8;
            offset = (offset + step) & capacityMask;
        }
    }

    public final void clear() {
        this.size = 0;
        if (this.control != ControlArrays.EMPTY_CONTROL) {
            // Only control bytes decide occupancy, so keys and values are left as they are, and
            // the capacity is kept.
            ArraysKt.y(this.control, -9187201950435737472L);
            long[] control = this.control;
            int capacity = this.mask;
            int sentinelWord = capacity >> 3;
            long sentinelBits = control[sentinelWord];
            control[sentinelWord] = (sentinelBits & (~(255L << ((capacity & 7) << 3)))) | (255L << ((capacity & 7) << 3));
        }
        this.growthLeft = ControlArrays.capacityToGrowth(this.mask) - this.size;
    }

    public final void put(int key, int value) {
        // Integer.hashCode returns the key itself. Multiplying it and xoring in its 16-bit left
        // shift spreads it. The upper 25 bits, h1, pick the probe start, and the low 7 bits, h2,
        // go into the control byte.
        int hashCode = Integer.hashCode(key) * (-862048943);
        int hash = hashCode ^ (hashCode << 16);
        int h1 = hash >>> 7;
        int h2 = hash & 127;
        int capacityMask = this.mask;
        int offset = h1 & capacityMask;
        int step = 0;
        while (true) {
            long[] control = this.control;
            int word = offset >> 3;
            int shift = (offset & 7) << 3;
            long group = (control[word] >>> shift) | ((control[word + 1] << (64 - shift)) & (-((long) shift) >> 63));
            long h2Bits = h2;
            long matched = group ^ (72340172838076673L * h2Bits);
            // Flags group bytes equal to h2 by applying the zero-byte test to group XOR h2 copied
            // into every byte. False flags are possible, which is why each candidate's key is
            // compared.
            long candidates = (matched - 72340172838076673L) & (~matched) & (-9187201950435737472L);
            while (true) {
                int slot;
                if (candidates != 0) {
                    slot = ((Long.numberOfTrailingZeros(candidates) >> 3) + offset) & capacityMask;
                    if (this.keys[slot] != key) {
                        candidates &= candidates - 1;
                        continue;
                    }
                } else {
                    // Moves bit 1 of each byte to bit 7. Only 128 has its top bit set and bit 1
                    // clear, so probing stops only at a group with an empty slot; a matching key
                    // may still lie beyond a 254 slot.
                    if ((group & (~group << 6) & (-9187201950435737472L)) == 0) {
                        step += 8;
                        offset = (offset + step) & capacityMask;
                        break;
                    }
                    int target = findSlot(h1);
                    if (this.growthLeft == 0) {
                        // Reusing a 254 slot needs no growth budget, so a resize happens only when
                        // the target is empty.
                        if (((this.control[target >> 3] >> ((target & 7) << 3)) & 255L) != 254L) {
                            // Rehashes in place when capacity exceeds 8 and size * 32 <= capacity
                            // * 25, which means at most about 78% of slots are live. For capacity
                            // 63 that allows up to 49 entries. Otherwise the table grows.
                            if (this.mask > 8 && Long.compareUnsigned(strings.PathUtils.multiplyUnsigned(this.size, 32L), strings.PathUtils.multiplyUnsigned(this.mask, 25L)) <= 0) {
                                // Rehash in place without growing the table.
                                long[] metadata = this.control;
                                int capacity = this.mask;
                                int[] keys = this.keys;
                                int[] values = this.values;
                                int groupCount = (capacity + 7) >> 3;
                                for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                                    long full = metadata[groupIndex] & (-9187201950435737472L);
                                    // Works per byte. Full bytes (top bit clear) become 254,
                                    // marking entries to re-place, while 128, 254 and 255 become
                                    // 128. For example, 0xFF + 0 masked gives 0xFE, and 0x7F + 1
                                    // gives 0x80.
                                    metadata[groupIndex] = 0xfefefefefefefefeL & ((~full) + (full >>> 7));
                                }
                                int lastIndex = ArraysKt.getLastIndex(metadata);
                                // Restores the 255 sentinel in the top byte of the second-to-last
                                // word, then copies word 0 into the mirror word.
                                metadata[lastIndex - 1] = (metadata[lastIndex - 1] & 72057594037927935L) | 0xff00000000000000L;
                                metadata[lastIndex] = metadata[0];
                                int index = 0;
                                while (index != capacity) {
                                    int indexWord = index >> 3;
                                    long indexBits = metadata[indexWord];
                                    int indexShift = (index & 7) << 3;
                                    long tag = (indexBits >> indexShift) & 255;
                                    if (tag == 128 || tag != 254) {
                                        index++;
                                        continue;
                                    }
                                    int keyHashCode = Integer.hashCode(keys[index]) * (-862048943);
                                    int keyHash = keyHashCode ^ (keyHashCode << 16);
                                    int keyH1 = keyHash >>> 7;
                                    int newSlot = findSlot(keyH1);
                                    int probeStart = keyH1 & capacity;
                                    // If the new slot lies in the same eight-slot probe group as
                                    // the current one, the entry stays put and only its byte
                                    // changes from 254 to h2.
                                    if (((newSlot - probeStart) & capacity) / 8 == ((index - probeStart) & capacity) / 8) {
                                        metadata[indexWord] = (metadata[indexWord] & (~(255L << indexShift))) | ((long) (keyHash & 127) << indexShift);
                                        metadata[ArraysKt.getLastIndex(metadata)] = (metadata[0] & 72057594037927935L) | Long.MIN_VALUE;
                                    } else {
                                        int newWord = newSlot >> 3;
                                        long newBits = metadata[newWord];
                                        int newShift = (newSlot & 7) << 3;
                                        // The new slot is empty, so the entry moves there and the
                                        // old slot is marked 128, freeing it for later pending
                                        // entries.
                                        if (((newBits >> newShift) & 255) == 128) {
                                            metadata[newWord] = (newBits & (~(255L << newShift))) | ((long) (keyHash & 127) << newShift);
                                            metadata[indexWord] = (metadata[indexWord] & (~(255L << indexShift))) | (128L << indexShift);
                                            keys[newSlot] = keys[index];
                                            keys[index] = 0;
                                            values[newSlot] = values[index];
                                            values[index] = 0;
                                        } else {
                                            metadata[newWord] = (newBits & (~(255L << newShift))) | ((long) (keyHash & 127) << newShift);
                                            int swappedKey = keys[newSlot];
                                            keys[newSlot] = keys[index];
                                            keys[index] = swappedKey;
                                            int swappedValue = values[newSlot];
                                            values[newSlot] = values[index];
                                            values[index] = swappedValue;
                                            // The new slot held another pending entry, which is
                                            // swapped into index. Stepping back by one makes the
                                            // loop place that entry next.
                                            index--;
                                        }
                                        metadata[ArraysKt.getLastIndex(metadata)] = (metadata[0] & 72057594037927935L) | Long.MIN_VALUE;
                                    }
                                    index++;
                                }
                                this.growthLeft = ControlArrays.capacityToGrowth(this.mask) - this.size;
                            } else {
                                // Grow the table and move every full slot into the new arrays.
                                int nextCapacity = ControlArrays.nextCapacity(this.mask);
                                long[] oldControl = this.control;
                                int[] oldKeys = this.keys;
                                int[] oldValues = this.values;
                                int oldCapacity = this.mask;
                                // allocate replaces control, keys and values but keeps size, so
                                // the old arrays are read through the saved locals.
                                allocate(nextCapacity);
                                long[] newControl = this.control;
                                int[] newKeys = this.keys;
                                int[] newValues = this.values;
                                int newCapacity = this.mask;
                                for (int oldIndex = 0; oldIndex < oldCapacity; oldIndex++) {
                                    // Bytes below 128 are full. Each key is placed by findSlot
                                    // alone, with no key comparison, since keys in the old table
                                    // are distinct.
                                    if (((oldControl[oldIndex >> 3] >> ((oldIndex & 7) << 3)) & 255) < 128) {
                                        int movedKey = oldKeys[oldIndex];
                                        int movedHashCode = Integer.hashCode(movedKey) * (-862048943);
                                        int movedHash = movedHashCode ^ (movedHashCode << 16);
                                        int movedSlot = findSlot(movedHash >>> 7);
                                        int movedWord = movedSlot >> 3;
                                        int movedShift = (movedSlot & 7) << 3;
                                        newControl[((movedSlot - 7) & newCapacity) + (newCapacity & 7) >> 3] = newControl[movedWord] = (newControl[movedWord] & (~(255L << movedShift))) | ((long) (movedHash & 127) << movedShift);
                                        newKeys[movedSlot] = movedKey;
                                        newValues[movedSlot] = oldValues[oldIndex];
                                    }
                                }
                            }
                            target = findSlot(h1);
                        }
                    }
                    this.size++;
                    int previousGrowth = this.growthLeft;
                    long[] currentControl = this.control;
                    int targetWord = target >> 3;
                    long targetBits = currentControl[targetWord];
                    int targetShift = (target & 7) << 3;
                    // Only an empty target uses up growth; a reused 254 slot leaves growthLeft as
                    // it was.
                    this.growthLeft = previousGrowth - (((targetBits >> targetShift) & 255) == 128 ? 1 : 0);
                    int capacity = this.mask;
                    // Stores h2 and writes the same word again at word (((target - 7) & capacity)
                    // + (capacity & 7)) >> 3. For capacity 15, target 3 gives (12 + 7) >> 3 = 2,
                    // the mirror word after the sentinel, while target 10 gives (3 + 7) >> 3 = 1,
                    // its own word. As a result only slots 0 to 6 are copied into the mirror.
                    currentControl[((target - 7) & capacity) + (capacity & 7) >> 3] = currentControl[targetWord] = (targetBits & (~(255L << targetShift))) | (h2Bits << targetShift);
                    // Complementing the target makes slot negative to mark a fresh insert, and the
                    // XOR below turns it back. A matched key arrives with a non-negative slot and
                    // simply has its value overwritten.
                    slot = ~target;
                }
                if (slot < 0) {
                    slot ^= 0xffffffff;
                }
                this.keys[slot] = key;
                this.values[slot] = value;
                return;
            }
        }
    }
}
