// Stands in for react-native-navigation's FabMenu (a clans FloatingActionMenu): a menu button
// with a toggle image, the action fabs placed before them and one label per action.
package fab;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import floatingbutton.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends FrameLayout instead of clans' FloatingActionMenu, so nothing opens, closes or animates
 * the menu; registerAction adds just a label showing the fab's id, never the fab, and nothing
 * fills actions or updates buttonCount.
 */
public class FabMenu extends FrameLayout {
    public final String fabId;
    public final FabCollapseBehaviour scrollHandler = new FabCollapseBehaviour(this);
    public final FloatingActionButton menuButton;
    public int buttonCount;
    private final List<Fab> actions = new ArrayList<>();

    public FabMenu(Context context, String id) {
        super(context);
        this.fabId = id;
        menuButton = new FloatingActionButton(context);
        addView(menuButton);
        addView(new ImageView(context));
        buttonCount = getChildCount();
    }

    public List<Fab> getActions() {
        return actions;
    }

    public void showMenuButton() {
        menuButton.setVisibility(View.VISIBLE);
    }

    public void hideMenuButton() {
        menuButton.setVisibility(View.GONE);
    }

    public void setMenuButtonColorNormal(int color) {
        menuButton.setColorNormal(color);
    }

    public void setMenuButtonColorPressed(int color) {
        menuButton.setColorPressed(color);
    }

    public void setMenuButtonColorRipple(int color) {
        menuButton.setColorRipple(color);
    }

    public void registerAction(Fab fab) {
        TextView label = new TextView(getContext());
        label.setText(fab.fabId);
        fab.setLabelView(label);
        addView(label);
    }
}
