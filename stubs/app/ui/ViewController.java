// Stands in for react-native-navigation's ViewController: a screen controller with an id, options, a
// lazily created view, its title and the overlay that transitions draw in.
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.options.Options;
import com.facebook.react.uimanager.events.EventDispatcherImpl;
import fab.ScrollEventListener;
import java.util.ArrayList;
import java.util.List;
import params.BoolParam;

public class ViewController {
    protected final Context context;
    private final String id;
    protected Options options;
    private ViewGroup view;
    public final EventDispatcherImpl eventDispatcher = new EventDispatcherImpl();
    public final List<String> pressedButtons = new ArrayList<>();
    private Object overlay;
    private BoolParam waitForRender = new BoolParam();
    private boolean rendered;
    private final List<Runnable> onReady = new ArrayList<>();
    private boolean appeared;
    private boolean destroyed;
    private Configuration configuration;
    private String title;

    public ViewController(Context context, String id) {
        this(context, id, new Options());
    }

    public ViewController(Context context, String id, Options options) {
        this.context = context;
        this.id = id;
        this.options = options;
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

    public View requireView() {
        return getView();
    }

    public ScrollEventListener createScrollListener() {
        return new ScrollEventListener(eventDispatcher);
    }

    public int getBottomInset() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(getView());
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    public void sendOnNavigationButtonPressed(String buttonId) {
        // Only records the id here; react-native-navigation's base ViewController does nothing
        // with a press, and only its component controllers send it on to JS.
        pressedButtons.add(buttonId);
    }

    public Options resolveOptions(Options defaults) {
        return options.withDefaultOptions(defaults);
    }

    public ViewController findController(String id) {
        return this.id.equals(id) ? this : null;
    }

    public void onViewDidAppear() {
        appeared = true;
    }

    public boolean isAppeared() {
        return appeared;
    }

    public void destroy() {
        // Unlike react-native-navigation, the view stays referenced after destroy, so getView
        // later returns the same detached view; there, destroy also drops it.
        destroyed = true;
        if (view != null && view.getParent() != null) {
            ((ViewManager) view.getParent()).removeView(view);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setWaitForRender(BoolParam waitForRender) {
        this.waitForRender = waitForRender;
    }

    /** Runs the task now, or, while waiting for the first render, once onViewRendered is called. */
    public void runOnceReady(Runnable task) {
        if (waitForRender.isTrue() && !rendered) {
            onReady.add(task);
        } else {
            task.run();
        }
    }

    public void onViewRendered() {
        rendered = true;
        List<Runnable> tasks = new ArrayList<>(onReady);
        onReady.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public Object getOverlay() {
        return overlay;
    }

    public void setOverlay(Object overlay) {
        this.overlay = overlay;
    }

    public void addOverlay(View child) {
        getView().getOverlay().add(child);
    }

    public void removeOverlay(View child) {
        getView().getOverlay().remove(child);
    }

    public void applyText(String text) {
        title = text;
    }

    public String getTitle() {
        return title;
    }

    public void onConfigurationChanged(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
