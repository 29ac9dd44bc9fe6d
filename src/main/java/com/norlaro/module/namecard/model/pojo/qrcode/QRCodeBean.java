/*
 * Holds the settings for one QR code: a foreground color, a background color and an optional logo
 * bitmap, and passes them between components as a Parcelable. Both colors are plain ints, so a
 * bean built with the no-arg constructor has 0 for each until a setter runs. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them: color, bgColor,
 * then the bitmap.
 */
package com.norlaro.module.namecard.model.pojo.qrcode;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二维码设置
 */
public class QRCodeBean implements Parcelable {

    private int color;//二维码前景色
    private int bgColor;//二维码背景色
    private Bitmap mBitmap;//本地二维码logo

    public int getBgColor() {
        return bgColor;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getColor() {
        return color;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setColor(int color) {
        this.color = color;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, and the Parcel constructor reads the same sequence,
        // so adding or reordering a field means changing both places together.
        dest.writeInt(this.color);
        dest.writeInt(this.bgColor);
        dest.writeParcelable(this.mBitmap, flags);
    }

    public QRCodeBean() {
    }

    protected QRCodeBean(Parcel in) {
        this.color = in.readInt();
        this.bgColor = in.readInt();
        // Bitmap's class loader is passed so that readParcelable can find Bitmap's own CREATOR
        // when it rebuilds the logo.
        this.mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Android's Parcel machinery finds this static field by its name to rebuild instances;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<QRCodeBean> CREATOR = new Parcelable.Creator<QRCodeBean>() {
        @Override
        public QRCodeBean createFromParcel(Parcel source) {
            return new QRCodeBean(source);
        }

        @Override
        public QRCodeBean[] newArray(int size) {
            return new QRCodeBean[size];
        }
    };
}
