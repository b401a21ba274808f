// Stands in for the coordinator layout params react-native-navigation gives its Fab.
package app.layout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FabLayoutParams extends CoordinatorLayout.LayoutParams {
    public FabLayoutParams(int width, int height) {
        super(width, height);
    }
}
