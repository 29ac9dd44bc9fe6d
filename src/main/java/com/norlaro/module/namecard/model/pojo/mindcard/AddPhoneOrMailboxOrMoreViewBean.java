/*
 * A mutable holder of view references for one editor row, filled through the setters when the row
 * is built and read through the getters when the card is saved. Every field starts null and holds
 * only what its setter was given. Nothing here checks which group of fields a row fills, so a
 * reader must null-check the views it expects.
 */
package com.norlaro.module.namecard.model.pojo.mindcard;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

/**
 * The views of one row of the card editor (a phone, e-mail, company or extra row), read back when
 * the card is saved.
 */
public class AddPhoneOrMailboxOrMoreViewBean {
    /**
     * Phone group: the label view and the number input.
     */
    private AppCompatTextView tvPhoneType;
    private AppCompatEditText etPhoneType;
    /**
     * Mailbox group: the label view and the address input.
     */
    private AppCompatTextView tvMailboxType;
    private AppCompatEditText etMailboxType;
    /**
     * Company group: one label view followed by four inputs for name, section, position and
     * address.
     */
    private AppCompatTextView tvCompanyType;
    private AppCompatEditText etCompanyName;
    private AppCompatEditText etCompanySection;
    private AppCompatEditText etCompanyPosition;
    private AppCompatEditText etCompanyAddress;
    /**
     * Extra-field group: the name view and the value input.
     */
    private AppCompatTextView tvMoreTypeName;
    /**
     * The bean holds strong references to live views, so a bean kept after its screen closes keeps
     * those views in memory.
     */
    private AppCompatEditText etMoreTypeValue;

    /**
     * Each getter returns null until its setter has been called.
     */
    public AppCompatTextView getTvPhoneType() {
        return tvPhoneType;
    }

    public void setTvPhoneType(AppCompatTextView tvPhoneType) {
        this.tvPhoneType = tvPhoneType;
    }

    public AppCompatEditText getEtPhoneType() {
        return etPhoneType;
    }

    public void setEtPhoneType(AppCompatEditText etPhoneType) {
        this.etPhoneType = etPhoneType;
    }

    public AppCompatTextView getTvMailboxType() {
        return tvMailboxType;
    }

    public void setTvMailboxType(AppCompatTextView tvMailboxType) {
        this.tvMailboxType = tvMailboxType;
    }

    public AppCompatEditText getEtMailboxType() {
        return etMailboxType;
    }

    public void setEtMailboxType(AppCompatEditText etMailboxType) {
        this.etMailboxType = etMailboxType;
    }

    public AppCompatTextView getTvCompanyType() {
        return tvCompanyType;
    }

    public void setTvCompanyType(AppCompatTextView tvCompanyType) {
        this.tvCompanyType = tvCompanyType;
    }

    public AppCompatEditText getEtCompanyName() {
        return etCompanyName;
    }

    public void setEtCompanyName(AppCompatEditText etCompanyName) {
        this.etCompanyName = etCompanyName;
    }

    public AppCompatEditText getEtCompanySection() {
        return etCompanySection;
    }

    public void setEtCompanySection(AppCompatEditText etCompanySection) {
        this.etCompanySection = etCompanySection;
    }

    public AppCompatEditText getEtCompanyPosition() {
        return etCompanyPosition;
    }

    public void setEtCompanyPosition(AppCompatEditText etCompanyPosition) {
        this.etCompanyPosition = etCompanyPosition;
    }

    public AppCompatEditText getEtCompanyAddress() {
        return etCompanyAddress;
    }

    public void setEtCompanyAddress(AppCompatEditText etCompanyAddress) {
        this.etCompanyAddress = etCompanyAddress;
    }

    public AppCompatTextView getTvMoreTypeName() {
        return tvMoreTypeName;
    }

    public void setTvMoreTypeName(AppCompatTextView tvMoreTypeName) {
        this.tvMoreTypeName = tvMoreTypeName;
    }

    public AppCompatEditText getEtMoreTypeValue() {
        return etMoreTypeValue;
    }

    /**
     * Setters replace the reference without any check and accept null.
     */
    public void setEtMoreTypeValue(AppCompatEditText etMoreTypeValue) {
        this.etMoreTypeValue = etMoreTypeValue;
    }
}
