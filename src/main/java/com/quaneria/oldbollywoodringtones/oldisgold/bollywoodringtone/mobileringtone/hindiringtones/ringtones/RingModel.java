/*
 * Carries one ringtone's display name and its playing flag. It can be written to a Parcel and
 * rebuilt from one, which lets a model travel inside an Intent.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.os.Parcel;
import android.os.Parcelable;

public class RingModel implements Parcelable{
    public String name;
    public boolean isPlaying;

    public RingModel(String name, boolean isPlaying) {
        this.name = name;
        this.isPlaying = isPlaying;

    }

    /**
     * Reads the fields in the order writeToParcel writes them: name first, then isPlaying as one
     * byte, where any nonzero value means true.
     */
    protected RingModel(Parcel in) {
        name = in.readString();
        isPlaying = in.readByte() != 0;

    }

    public static final Creator<RingModel> CREATOR = new Creator<RingModel>() {
        @Override
        public RingModel createFromParcel(Parcel in) {
            return new RingModel(in);
        }

        @Override
        public RingModel[] newArray(int size) {
            return new RingModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeByte((byte) (isPlaying ? 1 : 0));

    }
}
