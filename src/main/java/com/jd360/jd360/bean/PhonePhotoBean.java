/*
 * Gson fills these two fields from retData of getPhoto's reply.
 */
package com.jd360.jd360.bean;

public class PhonePhotoBean {
    private String mobileFrontImg;
    private String mobileBackImg;

    public String getMobileFrontImg() {
        return mobileFrontImg;
    }

    public String getMobileBackImg() {
        return mobileBackImg;
    }
}
