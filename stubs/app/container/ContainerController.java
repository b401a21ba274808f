// Stands in for react-native-navigation's ExternalComponentViewController.
package app.container;

import android.content.Context;

import app.view.controller.ViewController;

public class ContainerController extends ViewController {
    public ContainerController(Context context, String id) {
        super(context, id);
    }
}
