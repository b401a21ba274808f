// Stands in for React Native's switch view: a checkable view hosted on a React surface.
package app.widget;

import android.content.Context;
import android.widget.CompoundButton;

public class ToggleView extends CompoundButton {
    public ToggleView(Context context) {
        super(context);
    }
}
