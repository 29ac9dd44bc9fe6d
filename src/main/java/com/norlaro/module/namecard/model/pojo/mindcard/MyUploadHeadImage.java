/*
 * Carries the single photo path shared by the three upload answers, next to BaseEntity's own
 * fields; photo reads null until it is set.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

/**
 * Answer of uploadimg, uploadheadimage and myuploadheadimage.
 */
public class MyUploadHeadImage extends BaseEntity {
    /**
     * Server path of the uploaded image.
     */
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
