/*
 * Carries the parent view state plus one int size through a Parcel: writeToParcel writes the
 * parent state first and the size after it, and the private Parcel constructor reads them back in
 * the same order.
 */
package com.alsatia.ncee.ui.view.expandable;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Instance state of ExpandableRelativeLayout: its size along the expand axis.
 */
public class SavedState extends View.BaseSavedState {

    private int size;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    private SavedState(Parcel in) {
        // The parent state must be read before the int, mirroring writeToParcel; swapping the
        // reads would misread the size.
        super(in);
        size = in.readInt();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(size);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
