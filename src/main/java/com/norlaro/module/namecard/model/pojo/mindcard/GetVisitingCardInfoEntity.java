package com.norlaro.module.namecard.model.pojo.mindcard;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;

/**
 * Answer of getvisitingcardinfo.
 */
public class GetVisitingCardInfoEntity extends BaseEntity {
}
