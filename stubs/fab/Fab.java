// Stands in for react-native-navigation's Fab: a floating action button with its options id.
package fab;

import android.content.Context;
import floatingbutton.FloatingActionButton;
import params.ColourParam;

/**
 * Here applyIcon looks the icon up only as a drawable resource name, where the library loads it
 * through its image loader.
 */
public class Fab extends FloatingActionButton {
    public final String fabId;
    public final FabCollapseBehaviour scrollHandler = new FabCollapseBehaviour(this);
    public String icon;

    public Fab(Context context, String id) {
        super(context);
        this.fabId = id;
    }

    public void applyIcon(String icon, ColourParam iconColor) {
        this.icon = icon;
        int res = getResources().getIdentifier(icon, "drawable", getContext().getPackageName());
        if (res != 0) {
            setImageResource(res);
        }
        if (iconColor.hasValue()) {
            setColorFilter(iconColor.get());
        }
    }
}
