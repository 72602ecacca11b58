/*
 * Carries one selected book (its id, title, author, catalog address and cover address) between
 * Android components as a Parcelable. writeToParcel flattens the five strings into a Parcel, and
 * the Parcel constructor reads them back through CREATOR. Both sides must use the same field
 * order, because a Parcel holds values by position and not by name. There is no public
 * constructor, so outside this package and its subclasses instances come from unparcelling.
 */
package com.pelratec.common.mapping;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All five data fields are public and mutable, so any holder can change them after unparcelling
 * without going through a setter.
 */
public class MIMCBookSelect implements Parcelable {
    public String bId; //小说id
    public String bookName;
    public String bookAuthor;
    public String catalogUrl;
    public String coverUrl;

    /**
     * Reads the strings in exactly the order writeToParcel wrote them: id, name, author, catalog,
     * cover. If one read moves or is dropped, every later field gets its neighbour's value;
     * swapping two lines here would put the author into bookName. A field written as null comes
     * back as null.
     */
    protected MIMCBookSelect(Parcel in) {
        bId = in.readString();
        bookName = in.readString();
        bookAuthor = in.readString();
        catalogUrl = in.readString();
        coverUrl = in.readString();
    }

    /**
     * Flags are ignored because only strings are written. Any field added here must be read at the
     * same place in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bId);
        dest.writeString(bookName);
        dest.writeString(bookAuthor);
        dest.writeString(catalogUrl);
        dest.writeString(coverUrl);
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    private String unusedKeyA = "qwert1231b4ghbw534q";

    private String getUnusedKeyA() {
        return unusedKeyA;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyA(String unusedKeyA) {
        this.unusedKeyA = unusedKeyA;
    }

    private String unusedKeyB = "qwert1231b4ghbw53hhw4q";

    private String getUnusedKeyD() {
        return unusedKeyD;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyD(String unusedKeyD) {
        this.unusedKeyD = unusedKeyD;
    }

    private String unusedKeyC = "qwert1231b4ghjn6j5bw534q";

    private String getUnusedKeyB() {
        return unusedKeyB;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyB(String unusedKeyB) {
        this.unusedKeyB = unusedKeyB;
    }

    private String unusedKeyD = "qwert1231b4ghbwh354tbr534q";

    private String getUnusedKeyC() {
        return unusedKeyC;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyC(String unusedKeyC) {
        this.unusedKeyC = unusedKeyC;
    }

    private String unusedKeyE = "qwert1231b4g5jwnhsthbw534q";

    private String getUnusedKeyE() {
        return unusedKeyE;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyE(String unusedKeyE) {
        this.unusedKeyE = unusedKeyE;
    }


    /**
     * Android finds this public static field by reflection when it unparcels the class, so its
     * name and modifiers must stay as they are. newArray only sizes an array of nulls; its
     * elements are filled later by createFromParcel.
     */
    public static final Creator<MIMCBookSelect> CREATOR = new Creator<MIMCBookSelect>() {
        @Override
        public MIMCBookSelect createFromParcel(Parcel in) {
            return new MIMCBookSelect(in);
        }

        @Override
        public MIMCBookSelect[] newArray(int size) {
            return new MIMCBookSelect[size];
        }


        private String unusedKeyA = "qwert1231b4ghbw534q";

        private String getUnusedKeyA() {
            return unusedKeyA;
        }

        @SuppressWarnings("unused")
        private void setUnusedKeyA(String unusedKeyA) {
            this.unusedKeyA = unusedKeyA;
        }

        private String unusedKeyB = "qwert1231b4ghbw53hhw4q";

        private String getUnusedKeyD() {
            return unusedKeyD;
        }

        @SuppressWarnings("unused")
        private void setUnusedKeyD(String unusedKeyD) {
            this.unusedKeyD = unusedKeyD;
        }

        private String unusedKeyC = "qwert1231b4ghjn6j5bw534q";

        private String getUnusedKeyB() {
            return unusedKeyB;
        }

        @SuppressWarnings("unused")
        private void setUnusedKeyB(String unusedKeyB) {
            this.unusedKeyB = unusedKeyB;
        }

        private String unusedKeyD = "qwert1231b4ghbwh354tbr534q";

        private String getUnusedKeyC() {
            return unusedKeyC;
        }

        @SuppressWarnings("unused")
        private void setUnusedKeyC(String unusedKeyC) {
            this.unusedKeyC = unusedKeyC;
        }

        private String unusedKeyE = "qwert1231b4g5jwnhsthbw534q";

        private String getUnusedKeyE() {
            return unusedKeyE;
        }

        @SuppressWarnings("unused")
        private void setUnusedKeyE(String unusedKeyE) {
            this.unusedKeyE = unusedKeyE;
        }
    };
}
