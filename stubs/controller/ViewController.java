// Stands in for react-native-navigation's ViewController: one screen, its root view, its title and the overlay that transitions draw in.
package controller;

import android.view.View;
import android.view.ViewGroup;

public class ViewController {
    private final ViewGroup view;
    private String title;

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

    public void applyText(String text) {
        title = text;
    }

    public String getTitle() {
        return title;
    }
}
