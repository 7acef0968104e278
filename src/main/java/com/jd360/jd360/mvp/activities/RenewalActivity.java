/*
 * Empty Activity subclass with no layout, fields or overridden callbacks.
 */
package com.jd360.jd360.mvp.activities;

import android.app.Activity;

public class RenewalActivity extends Activity {
}
