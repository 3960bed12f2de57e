/*
 * Phone number field. The displayed text may contain a format tag (a space separating digit
 * groups); getPhoneText returns the text with the tag removed.
 */
package com.pelmevo.gamesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PhoneEditText extends EditText {
    static final String FORMAT_TAG = " ";

    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getFormatTag() {
        return FORMAT_TAG;
    }

    public String getPhoneText() {
        CharSequence text = getText();
        return text == null ? "" : text.toString().replace(FORMAT_TAG, "");
    }

    /** Sets the text and moves the cursor to its end. */
    public void setTextAtEnd(String text) {
        setText(text == null ? "" : text);
        setSelection(getText().length());
    }
}
