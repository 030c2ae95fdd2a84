/*
 * Looks up a domain's labels in a newline-delimited byte list of rules and returns the matching
 * rule text, or null if none matches. The search is binary over byte offsets, so the list must be
 * sorted bytewise. Each step moves to the start of the entry around the midpoint and compares it
 * byte by byte with the labels joined by dots. It then narrows the range based on the result.
 */
package app.domain;

import kotlin.text.Charsets;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import okio.ByteString;

public final class PublicSuffixSearch {
    public static final PublicSuffixSearch INSTANCE = new PublicSuffixSearch();

    // Binary search over the newline-separated entries of byteString for the labels from labelIndex on
    public static final String findMatchingRule(ByteString byteString, ByteString[] labels, int labelIndex) {
        ByteString marker = PublicSuffixDatabase.b;
        int high = byteString.size();
        int low = 0;
        // low and high are byte offsets into the list, not entry indexes.
        while (low < high) {
            int mid;
            // Walk back to the newline preceding the middle entry
            for (mid = (low + high) / 2; mid > -1 && byteString.getByte(mid) != 10; mid--) {}
            int start = mid + 1;
            // Starts at 1, so every entry is assumed non-empty; the list must end with a newline
            // or the scan reads past the end.
            int length = 1;
            int end;
            // Find the newline terminating the entry
            while (true) {
                end = start + length;
                if (byteString.getByte(end) == 10) {
                    break;
                }
                length++;
            }
            int entryLength = end - start;
            int currentLabel = labelIndex;
            int expectDot = 0;
            int labelByteIndex = 0;
            int entryByteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                if (expectDot != 0) {
                    // 46 is the dot byte placed between labels, so labels ["example", "com"]
                    // compare as example.com.
                    labelByte = 46;
                    expectDot = 0;
                } else {
                    byte rawLabelByte = labels[currentLabel].getByte(labelByteIndex);
                    byte[] bytes = v9.c_2.a;
                    // Bytes are compared as unsigned values through & 0xff, keeping the comparison
                    // consistent with bytewise sort order.
                    labelByte = rawLabelByte & 0xff;
                }
                byte entryByte = byteString.getByte(start + entryByteIndex);
                byte[] bytes = v9.c_2.a;
                compareResult = labelByte - (entryByte & 0xff);
                if (compareResult != 0) {
                    break;
                }
                entryByteIndex++;
                labelByteIndex++;
                if (entryByteIndex == entryLength) {
                    break;
                }
                if (labels[currentLabel].size() != labelByteIndex) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                // Continue with the next label, separated by a dot
                currentLabel++;
                // Set to -1 because the next pass emits the dot without reading a label byte, and
                // the increment then brings the index to 0.
                labelByteIndex = -1;
                expectDot = 1;
            }
            // A positive result means the labels sort after this entry, so the search moves past
            // it; a negative result shrinks high to this entry.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = end + 1;
                    continue;
                }
                // On an equal prefix, the bytes left on each side decide the outcome. Example:
                // labels ["co", "uk"] against entry "co" leave 0 entry bytes and 2 label bytes, so
                // the search moves past the entry; equal counts return it.
                int entryRemaining = entryLength - entryByteIndex;
                int labelRemaining = labels[currentLabel].size() - labelByteIndex;
                currentLabel++;
                int labelCount = labels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelRemaining += labels[currentLabel].size();
                }
                if (labelRemaining >= entryRemaining) {
                    if (labelRemaining <= entryRemaining) {
                        return byteString.substring(start, entryLength + start).string(Charsets.UTF_8);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }
}
