// Stands in for React Native's text input watcher: the edit text whose changes it reports.
package com.facebook.react.views.textinput;

public final class s_2 {
    public final ReactEditText a;

    public s_2(ReactEditText editText) {
        this.a = editText;
    }
}
