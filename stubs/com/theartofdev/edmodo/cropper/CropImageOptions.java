// Stand-in for the image cropper library (not served here): crop options, parcelled to CropImageActivity.
package com.theartofdev.edmodo.cropper;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public Rect cropRect; // area to keep in source pixels; null = whole image

    public void a() { // checks the options
        if (cropRect != null && cropRect.isEmpty()) throw new IllegalArgumentException("Empty crop rectangle");
    }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel d, int f) { d.writeTypedObject(cropRect, f); }

    public static final Creator<CropImageOptions> CREATOR = new Creator<>() {
        @Override public CropImageOptions createFromParcel(Parcel s) {
            CropImageOptions o = new CropImageOptions();
            o.cropRect = s.readTypedObject(Rect.CREATOR);
            return o;
        }
        @Override public CropImageOptions[] newArray(int n) { return new CropImageOptions[n]; }
    };
}
