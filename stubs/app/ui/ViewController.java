// Stands in for react-native-navigation's ViewController: a screen controller with an id and a
// lazily created view.
package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.facebook.react.uimanager.events.h_2;
import fab.ScrollEventListener;
import java.util.ArrayList;
import java.util.List;

public class ViewController {
    private final Context context;
    private final String id;
    private ViewGroup view;
    public final h_2 eventDispatcher = new h_2();
    public final List<String> pressedButtons = new ArrayList<>();

    public ViewController(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public ViewGroup getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    protected ViewGroup createView() {
        return new FrameLayout(context);
    }

    public ScrollEventListener createScrollListener() {
        return new ScrollEventListener(eventDispatcher);
    }

    public int getBottomInset() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getView());
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    public void sendOnNavigationButtonPressed(String buttonId) {
        pressedButtons.add(buttonId);
    }
}
