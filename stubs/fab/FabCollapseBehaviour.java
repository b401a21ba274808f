// Stands in for react-native-navigation's FabCollapseBehaviour: hides its view while content
// scrolls down and shows it again on scroll up.
package fab;

import android.view.View;

public class FabCollapseBehaviour {
    public ScrollEventListener listener;
    private final View view;

    public FabCollapseBehaviour(View view) {
        this.view = view;
    }

    public void onVerticalScroll(int dy) {
        view.setVisibility(dy > 0 ? View.GONE : View.VISIBLE);
    }
}
