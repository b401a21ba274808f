// Stands in for react-native-navigation's FabMenu view.
package app.fab;

import android.content.Context;
import android.widget.FrameLayout;

public class FabViewExtra extends FrameLayout {
    public FabViewExtra(Context context) {
        super(context);
    }
}
