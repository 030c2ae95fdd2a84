/*
 * Immutable record of one text run, given as start and end offsets plus a right-to-left flag, and
 * compared by value across all three fields.
 */
package app.android.compat;

import compose.HashUtils;

public final class BidiRun {
    public final int end;
    public final boolean isRtl;
    public final int start;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof BidiRun)) {
            return false;
        }
        if(this.start != ((BidiRun)other).start) {
            return false;
        }
        if(this.end != ((BidiRun)other).end) {
            return false;
        }
        return this.isRtl == ((BidiRun)other).isRtl;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields that equals compares, so runs that are equal under equals get
        // the same hash.
        return Boolean.hashCode(this.isRtl) + HashUtils.combineHash(this.end, Integer.hashCode(this.start) * 0x1F, 0x1F);
    }

    @Override
    public final String toString() {
        return "BidiRun(start=" + this.start + ", end=" + this.end + ", isRtl=" + this.isRtl + ")";
    }
}
