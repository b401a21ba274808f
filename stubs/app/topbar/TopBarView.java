// Stands in for react-native-navigation's TopBar view.
package app.topbar;

import android.content.Context;
import android.widget.FrameLayout;

public class TopBarView extends FrameLayout {
    public TopBarView(Context context) {
        super(context);
    }
}
