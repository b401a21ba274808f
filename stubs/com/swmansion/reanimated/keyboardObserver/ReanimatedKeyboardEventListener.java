// Stands in for Reanimated's keyboard listener: tracks the keyboard height from window insets,
// tells its subscribers and keeps the root view clear of the system bars.
package com.swmansion.reanimated.keyboardObserver;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import app.dispatch3.MultiCallback;

public class ReanimatedKeyboardEventListener {
    private final List<IntConsumer> subscribers = new ArrayList<>();
    public int keyboardHeight;

    public void subscribe(View rootView, IntConsumer subscriber) {
        if (subscribers.isEmpty()) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new MultiCallback(11, this, rootView));
        }
        subscribers.add(subscriber);
    }

    public static WindowInsetsCompat onApplyWindowInsets(ReanimatedKeyboardEventListener listener, View rootView, View view, WindowInsetsCompat insets) {
        WindowInsetsCompat result = ViewCompat.onApplyWindowInsets(view, insets);
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int height = Math.max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - bars.bottom);
        rootView.setPadding(0, bars.top, 0, bars.bottom);
        // Notified only when applied insets change the height; Reanimated also reports it on each
        // frame of the keyboard animation.
        if (height != listener.keyboardHeight) {
            listener.keyboardHeight = height;
            for (IntConsumer subscriber : listener.subscribers) {
                subscriber.accept(height);
            }
        }
        return result;
    }
}
