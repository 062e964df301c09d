// Stand-in for the image cropper library (not served here): crop options, parcelled to CropImageActivity.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public void validate() {
        // checks the options; there are none left to check
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no options to write
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<>() {
        @Override
        public CropImageOptions createFromParcel(Parcel source) {
            return new CropImageOptions();
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
