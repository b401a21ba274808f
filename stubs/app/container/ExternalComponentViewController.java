// Stands in for react-native-navigation's ExternalComponentViewController.
package app.container;

import android.content.Context;

import app.view.controller.ViewController;

public class ExternalComponentViewController extends ViewController {
    public ExternalComponentViewController(Context context, String id) {
        super(context, id);
    }
}
