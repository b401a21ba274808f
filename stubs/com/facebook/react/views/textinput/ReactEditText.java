// Stands in for React Native's ReactEditText: the edit text of a text input, counting its native events in nativeEventCount.
package com.facebook.react.views.textinput;

import android.content.Context;
import android.widget.EditText;

/**
 * Extends EditText; React Native's extends AppCompatEditText.
 */
public class ReactEditText extends EditText {
    public int nativeEventCount;

    public ReactEditText(Context context) {
        super(context);
    }
}
