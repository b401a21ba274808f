// Stands in for react-native-navigation's ComponentViewController.
package app.action;

import android.content.Context;

import app.view.controller.ViewController;

public class ComponentViewController extends ViewController {
    public ComponentViewController(Context context, String id) {
        super(context, id);
    }
}
