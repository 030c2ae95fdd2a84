/*
 * Parcelable snapshot of a BottomSheetBehavior's state, peek height, and fit-to-contents, hideable
 * and skip-collapsed flags, layered over AbsSavedState. One constructor copies these values from a
 * live behavior with an empty super state. The other reads them back from a parcel, in the same
 * order that writeToParcel writes them.
 */
package app.ui.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends AbsSavedState {

  /**
   * Parcels read without a class loader are restored with a null loader.
   */
  public static final Parcelable.Creator<BottomSheetSavedState> CREATOR =
      new Parcelable.ClassLoaderCreator<BottomSheetSavedState>() {
        @Override
        public BottomSheetSavedState createFromParcel(Parcel in, ClassLoader loader) {
          return new BottomSheetSavedState(in, loader);
        }

        @Override
        public BottomSheetSavedState createFromParcel(Parcel in) {
          return new BottomSheetSavedState(in, null);
        }

        @Override
        public BottomSheetSavedState[] newArray(int size) {
          return new BottomSheetSavedState[size];
        }
      };

  public final int state;
  public final boolean fitToContents;
  public final boolean hideable;
  public final boolean skipCollapsed;
  public final int peekHeight;

  public BottomSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    state = source.readInt();
    peekHeight = source.readInt();
    // Fields are read in the exact order writeToParcel writes them. Booleans travel as ints, and
    // any value other than 1 reads as false.
    fitToContents = source.readInt() == 1;
    hideable = source.readInt() == 1;
    skipCollapsed = source.readInt() == 1;
  }

  public BottomSheetSavedState(BottomSheetBehavior behavior) {
    super(AbsSavedState.EMPTY_STATE);
    state = behavior.getState();
    peekHeight = behavior.getPeekHeight();
    fitToContents = behavior.isFitToContents();
    hideable = behavior.isHideable();
    skipCollapsed = behavior.getSkipCollapsed();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(state);
    dest.writeInt(peekHeight);
    dest.writeInt(fitToContents ? 1 : 0);
    dest.writeInt(hideable ? 1 : 0);
    dest.writeInt(skipCollapsed ? 1 : 0);
  }
}
