// Stands in for react-native-navigation's ViewController: one screen, its root view and the overlay that transitions draw in.
package controller;

import android.view.View;
import android.view.ViewGroup;

public class ViewController {
    private final ViewGroup view;

    public ViewController(ViewGroup view) {
        this.view = view;
    }

    public ViewGroup getView() {
        return view;
    }

    public void addOverlay(View child) {
        view.getOverlay().add(child);
    }

    public void removeOverlay(View child) {
        view.getOverlay().remove(child);
    }
}
