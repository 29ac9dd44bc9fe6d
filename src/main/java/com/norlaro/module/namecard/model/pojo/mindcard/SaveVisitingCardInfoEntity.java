/*
 * Carries the saved card's id next to BaseEntity's own fields; getId returns null until the id is
 * set.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

/**
 * Answer of savevisitingcardinfo and savemyvisitingcardinfo.
 */
public class SaveVisitingCardInfoEntity extends BaseEntity {
    /**
     * Id of the saved card.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
