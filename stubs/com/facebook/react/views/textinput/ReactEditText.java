// Stands in for React Native's ReactEditText: a text input counting the events it sent to JS in l.
package com.facebook.react.views.textinput;

import android.content.Context;
import android.widget.EditText;

public class ReactEditText extends EditText {
    public int l;

    public ReactEditText(Context context) {
        super(context);
    }
}
