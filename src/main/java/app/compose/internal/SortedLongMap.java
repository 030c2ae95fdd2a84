/*
 * Maps long keys to values through parallel arrays in ascending key order. indexOfKey searches the
 * first size keys, and put builds its result in new arrays and leaves this instance's arrays
 * untouched. Callers must pass keys already sorted, since the search relies on that order.
 */
package app.compose.internal;

public final class SortedLongMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public SortedLongMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Binary search over the sorted keys; a negative result means the key is absent.
    public final int indexOfKey(long key) {
        // Only the first size keys are searched; size 0 makes hi -1 and returns -1.
        int hi = size - 1;
        if (hi != -1) {
            long[] keyArray = this.keys;
            int lo = 0;
            if (hi != 0) {
                while (lo <= hi) {
                    int mid = (lo + hi) >>> 1;
                    long diff = keyArray[mid] - key;
                    if (diff < 0L) {
                        lo = mid + 1;
                    } else {
                        if (diff <= 0L) {
                            return mid;
                        }
                        hi = mid - 1;
                    }
                }
                // Absent keys return -(insertion point + 1). For keys 10, 20, 30 and key 25, the
                // loop ends with lo at 2, so the result is -3.
                lo = lo + 1;
                return -lo;
            } else {
                // A single key is compared directly: -1 means insert before it and -2 after it,
                // the same encoding the loop uses.
                long diff = keyArray[0];
                if (diff == key) {
                    return 0;
                } else if (diff > key) {
                    return -1;
                } else {
                    return -2;
                }
            }
        }
        return -1;
    }

    // Returns a new map holding the non-null entries plus the given one, kept in key order.
    public final SortedLongMap put(long key, Object value) {
        Object[] values = this.values;
        int index = 0;
        int count = 0;
        // Counts non-null values across the whole values array, not just the first size, to size
        // the result; entries whose value is null are dropped.
        for (Object v : values) {
            if (v != null) {
                count++;
            }
        }
        int newSize = count + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            int j = 0;
            long[] currentKeys;
            int currentSize;
            while (true) {
                currentKeys = this.keys;
                currentSize = this.size;
                if (index >= newSize || j >= currentSize) {
                    break;
                }
                long k = currentKeys[j];
                Object v = values[j];
                // The first existing key greater than the new key marks the insertion point. An
                // equal key is not greater, so it is kept and the new entry goes after it.
                if (k > key) {
                    newKeys[index] = key;
                    newValues[index] = value;
                    index++;
                    break;
                }
                if (v != null) {
                    newKeys[index] = k;
                    newValues[index] = v;
                    index++;
                }
                j++;
            }
            // If no larger key was found, the new entry goes last at index count; otherwise the
            // remaining entries are copied after it. Example: keys 10, 20, 30 with values a, null,
            // c and put(25, x) gives 10, 25, 30.
            if (j == currentSize) {
                newKeys[count] = key;
                newValues[count] = value;
            } else {
                while (index < newSize) {
                    long k = currentKeys[j];
                    Object v = values[j];
                    if (v != null) {
                        newKeys[index] = k;
                        newValues[index] = v;
                        index++;
                    }
                    j++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new SortedLongMap(newSize, newKeys, newValues);
    }
}
