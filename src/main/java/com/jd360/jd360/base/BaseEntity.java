package com.jd360.jd360.base;

/**
 * Every server reply: retCode "0000" means success, else retMsg tells why.
 */
public class BaseEntity<T> {
    private String retCode;
    private String retMsg;
    private T retData;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public T getRetData() {
        return retData;
    }
}
