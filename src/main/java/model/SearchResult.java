/*
 * An immutable contact that can cross intents and fragment arguments. writeToParcel writes name,
 * number and photo as three strings, and CREATOR reads them back in that same order to rebuild the
 * object.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact found for the auto-call screen: name, number and photo URI (may be null). Parcelable,
 * so it travels in the "KEY_CONTACT" extra and fragment argument.
 */
public class SearchResult implements Parcelable {
    public final String name;
    public final String number;
    public final String photo;

    public SearchResult(String name, String number, String photo) {
        this.name = name;
        this.number = number;
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel; swapping two lines would mix
        // up fields without any error.
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(photo);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls take name,
            // number and photo in the order they were written. A null photo comes back as null.
            return new SearchResult(in.readString(), in.readString(), in.readString());
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
