/*
 * Implements a read-only random-access List using only size() and get(int): lookup, equality,
 * hashing, array copying and sub-ranges all work by index, and iteration is handed to
 * ImmutableListIterator. add, addAll, remove and set are final and always throw
 * UnsupportedOperationException, so no subclass can reopen them. Empty lists share one iterator
 * and one empty sub-list.
 */
package app.ui.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A random-access list that rejects every modification.
 *
 * @param <E> type of elements contained inside
 */
public abstract class AbstractImmutableList<E> extends StackTraces<E> implements List<E>, RandomAccess {

  /**
   * Built once over DefaultImmutableList.EMPTY at position 0 and handed out for every empty list
   * instead of a new iterator.
   */
  public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator<>(DefaultImmutableList.EMPTY, 0);

  @Override
  public final void add(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(int index, Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int copyInto(int offset, Object[] target) {
    // Fills target[offset] through target[offset + size - 1] and returns the next free slot:
    // offset 2 with 3 elements writes slots 2 to 4 and returns 5.
    final int n = size();
    for (int i = 0; i < n; i++) {
      target[offset + i] = get(i);
    }
    return offset + n;
  }

  @Override
  public final boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof List)) {
      return false;
    }
    List<?> that = (List<?>) other;
    int size = size();
    if (size != that.size()) {
      return false;
    }

    // Indexed comparison is used only when the other list is RandomAccess; otherwise both
    // iterators advance together, and an element left over on either side makes the lists unequal.
    if (that instanceof RandomAccess) {
      for (int i = 0; i < size; i++) {
        if (!Equality.equal(get(i), that.get(i))) {
          return false;
        }
      }
    } else {
      Iterator<?> otherIterator = that.iterator();
      Iterator<E> thisIterator = iterator();
      while (thisIterator.hasNext()) {
        if (!otherIterator.hasNext() || !Equality.equal(thisIterator.next(), otherIterator.next())) {
          return false;
        }
      }
      if (otherIterator.hasNext()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hash = 1;
    final int n = size();
    for (int i = 0; i < n; i++) {
      // Same recurrence as List.hashCode: [a, b] gives 31 * (31 + a.hashCode()) + b.hashCode(), so
      // an equal list of another List type gets the same hash.
      hash = 31 * hash + get(i).hashCode();
    }
    return hash;
  }

  @Override
  public AbstractImmutableList<E> subList(int fromIndex, int toIndex) {
    IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
    int newSize = toIndex - fromIndex;
    // The whole range returns this list and an empty range returns the shared EMPTY list;
    // subList(1, 3) on five elements builds a binding at offset 1 with size 2.
    if (newSize == size()) {
      return this;
    } else if (newSize == 0) {
      return DefaultImmutableList.EMPTY;
    } else {
      return new NotificationInstructionBinding(this, fromIndex, newSize);
    }
  }

  @Override
  public final int indexOf(Object o) {
    // A null argument is reported as absent without scanning; matches are tested with
    // o.equals(element).
    if (o == null) {
      return -1;
    } else {
      int n = size();
      for (int i = 0; i < n; i++) {
        if (o.equals(get(i))) {
          return i;
        }
      }
      return -1;
    }
  }

  @Override
  public final Iterator<E> iterator() {
    return listIterator(0);
  }

  @Override
  public final int lastIndexOf(Object o) {
    if (o == null) {
      return -1;
    } else {
      for (int i = size() - 1; i >= 0; i--) {
        if (o.equals(get(i))) {
          return i;
        }
      }
      return -1;
    }
  }

  @Override
  public final ListIterator<E> listIterator() {
    return listIterator(0);
  }

  @Override
  public final ImmutableListIterator<E> listIterator(int index) {
    int size = size();
    // index may equal size: on three elements 0 to 3 are accepted and 4 or -1 throw. An empty list
    // accepts only 0 and gets EMPTY_ITERATOR.
    if (index >= 0 && index <= size) {
      if (this.isEmpty()) {
        return EMPTY_ITERATOR;
      }
      return new ImmutableListIterator<>(this, index);
    } else {
      throw new IndexOutOfBoundsException(IndexChecks.badPositionIndex(index, "index", size));
    }
  }

  @Override
  public final E remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final E set(int index, E element) {
    throw new UnsupportedOperationException();
  }

}
