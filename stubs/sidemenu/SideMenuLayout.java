// Stands in for react-native-navigation's SideMenu: a DrawerLayout with gravity-based lock, open and close.
package sidemenu;

import android.content.Context;
import androidx.drawerlayout.widget.DrawerLayout;

public class SideMenuLayout extends DrawerLayout {

    public SideMenuLayout(Context context) {
        super(context);
    }

    public void setLockMode(int mode, int gravity) {
        setDrawerLockMode(mode, gravity);
    }

    public void open(int gravity, boolean animate) {
        openDrawer(gravity, animate);
    }

    public void close(int gravity, boolean animate) {
        closeDrawer(gravity, animate);
    }
}
