// Stand-in for the image cropper library (not served here): the crop result handed back to the caller.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    public static final class ActivityResult implements Parcelable {
        public final Uri uri; // the cropped image; null when cropping failed

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedObject(uri, flags);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<>() {
            @Override
            public ActivityResult createFromParcel(Parcel source) {
                return new ActivityResult(source.readTypedObject(Uri.CREATOR));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
