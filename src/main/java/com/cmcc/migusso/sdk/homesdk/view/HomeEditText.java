/*
 * EditText subclass with only the constructor that layout inflation uses; it passes the attributes
 * through unchanged.
 */
package com.cmcc.migusso.sdk.homesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the SDK's screens.
 */
public class HomeEditText extends EditText {
    public HomeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
