// Stands in for a react-native-navigation view controller: owns a view until it is destroyed.
package appbar;

import android.view.View;

public class RecyclerViewAppBarHandler {
    public final View view;
    public boolean isDestroyed;

    public RecyclerViewAppBarHandler(View view) {
        this.view = view;
    }
}
