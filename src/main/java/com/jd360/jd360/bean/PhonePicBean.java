/*
 * Empty type for the upload reply's retData, so Gson keeps none of its content.
 */
package com.jd360.jd360.bean;

public class PhonePicBean {
}
