package com.norlaro.module.namecard.model.pojo.mindcard;

/**
 * Item type of the unused MindCardViewTypeAdapter; it carries nothing.
 */
public class GetHomeInfoBean {
}
