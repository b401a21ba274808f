// Stands in for react-native-navigation's Fab view.
package app.fab;

import android.content.Context;
import android.widget.FrameLayout;

public class FabView extends FrameLayout {
    public FabView(Context context) {
        super(context);
    }
}
