/*
 * Wraps a single Bitmap so it can be passed as a Parcelable. writeToParcel and the Parcel
 * constructor each handle only that one field, so their order cannot drift apart. A null bitmap is
 * written as a null entry and read back as null.
 */
package com.norlaro.module.namecard.model.pojo.qrcode;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class QRCodeBitmapEntity implements Parcelable {

    private Bitmap mBitmap;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mBitmap, flags);
    }

    public QRCodeBitmapEntity() {
    }

    protected QRCodeBitmapEntity(Parcel in) {
        // Bitmap's class loader lets readParcelable resolve Bitmap's CREATOR when it unparcels the
        // image.
        this.mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Parcelable.Creator<QRCodeBitmapEntity> CREATOR = new Parcelable.Creator<QRCodeBitmapEntity>() {
        @Override
        public QRCodeBitmapEntity createFromParcel(Parcel source) {
            return new QRCodeBitmapEntity(source);
        }

        @Override
        public QRCodeBitmapEntity[] newArray(int size) {
            return new QRCodeBitmapEntity[size];
        }
    };
}
