package app.ui.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class CollectionUtils {

  /**
   * Sums the hash codes of the set's elements, a null element counting as 0.
   *
   * @param set - set
   * @return hash code
   */
  public static int setHashCode(Set set) {
    int sum = 0;
    Iterator it = set.iterator();
    while (it.hasNext()) {
      Object o = it.next();
      // The sum wraps on int overflow and does not depend on iteration order, so equal sets give
      // equal hashes.
      sum += o != null ? o.hashCode() : 0;
    }
    return sum;
  }

  /** Removes every element of removeAll from entries and tells whether anything was removed. */
  public static boolean removeAllFrom(collect.ElementSet entries, Collection removeAll) {
    // A MultiElementCollection is replaced by its elementSet() view before the size comparison
    // below.
    removeAll = removeAll instanceof MultiElementCollection ? ((MultiElementCollection) removeAll).elementSet() : removeAll;
    boolean result = false;
    // A larger set is cheaper to probe than to iterate
    if ((removeAll instanceof Set) && removeAll.size() > entries.size()) {
      Iterator i = entries.iterator();
      while (i.hasNext()) {
        if (removeAll.contains(i.next())) {
          i.remove();
          result = true;
        }
      }
    } else {
      Iterator it = removeAll.iterator();
      while (it.hasNext()) {
        // The non-short-circuit | makes sure remove still runs for every element after the first
        // success.
        result = result | entries.remove(it.next());
      }
    }
    return result;
  }

}
