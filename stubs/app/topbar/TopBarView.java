// Stands in for react-native-navigation's TopBar: the bar above a stack screen.
package app.topbar;

import android.content.Context;
import android.widget.FrameLayout;

public class TopBarView extends FrameLayout {
    public final TitleAndButtonsContainer titleBar;

    public TopBarView(Context context) {
        super(context);
        titleBar = new TitleAndButtonsContainer(context);
        addView(titleBar);
    }
}
