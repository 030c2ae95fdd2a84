/*
 * Presents the first endOffset chars of a CharSequence as a CharacterIterator, reading each char
 * when needed through charAt. Every navigation method moves one shared index that runs from 0 to
 * endOffset inclusive, where endOffset marks the position past the last char.
 */
package app.android.compat;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    public final int endOffset;
    public int index;
    public final CharSequence text;

    public CharSequenceIterator(CharSequence text, int endOffset) {
        // endOffset must not exceed text.length(), since charAt is called at indices up to
        // endOffset - 1.
        this.text = text;
        this.endOffset = endOffset;
        this.index = 0;
    }

    @Override
    public final Object clone() {
        try {
            Object copy = super.clone();
            return copy;
        }
        catch(CloneNotSupportedException e) {
            // CharacterIterator extends Cloneable, so Object.clone succeeds here, and its shallow
            // copy shares text with the original.
            throw new InternalError();
        }
    }

    // 0xFFFF is CharacterIterator.DONE.
    @Override  // java.text.CharacterIterator
    public final char current() {
        int position = this.index;
        return position == this.endOffset ? 0xFFFF : this.text.charAt(position);
    }

    @Override  // java.text.CharacterIterator
    public final char first() {
        this.index = 0;
        return this.current();
    }

    @Override  // java.text.CharacterIterator
    public final int getBeginIndex() {
        return 0;
    }

    @Override  // java.text.CharacterIterator
    public final int getEndIndex() {
        return this.endOffset;
    }

    @Override  // java.text.CharacterIterator
    public final int getIndex() {
        return this.index;
    }

    @Override  // java.text.CharacterIterator
    public final char last() {
        int end = this.endOffset;
        // For an empty range the index parks at 0 and DONE is returned.
        if(end == 0) {
            this.index = end;
            return 0xFFFF;
        }
        this.index = end - 1;
        return this.text.charAt(this.index);
    }

    @Override  // java.text.CharacterIterator
    public final char next() {
        int nextIndex = this.index + 1;
        this.index = nextIndex;
        int end = this.endOffset;
        // Stepping past the last char clamps index to endOffset. With endOffset 3 and index 2,
        // index becomes 3 and DONE is returned, as it is on each further call.
        if(nextIndex >= end) {
            this.index = end;
            return 0xFFFF;
        }
        return this.text.charAt(nextIndex);
    }

    @Override  // java.text.CharacterIterator
    public final char previous() {
        int position = this.index;
        // At the start, index stays at 0 and DONE is returned.
        if(position <= 0) {
            return 0xFFFF;
        }
        int previousIndex = position - 1;
        this.index = previousIndex;
        return this.text.charAt(previousIndex);
    }

    @Override  // java.text.CharacterIterator
    public final char setIndex(int position) {
        // endOffset itself is a legal position, and current() returns DONE there.
        if(position <= this.endOffset && position >= 0) {
            this.index = position;
            return this.current();
        }
        throw new IllegalArgumentException("invalid position");
    }
}
