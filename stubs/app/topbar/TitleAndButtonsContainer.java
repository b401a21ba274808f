// Stands in for react-native-navigation's TitleAndButtonsContainer: the title component between the left and right button bars.
package app.topbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.options.Alignment;
import app.topbar.buttons.ButtonBar;

public class TitleAndButtonsContainer extends LinearLayout {
    private final ButtonBar leftButtonBar;
    private final ButtonBar rightButtonBar;
    private View component;
    private Alignment alignment = Alignment.Default;

    public TitleAndButtonsContainer(Context context) {
        super(context);
        leftButtonBar = new ButtonBar(context);
        rightButtonBar = new ButtonBar(context);
        addView(leftButtonBar);
        addView(rightButtonBar);
    }

    public ButtonBar getLeftButtonBar() {
        return leftButtonBar;
    }

    public ButtonBar getRightButtonBar() {
        return rightButtonBar;
    }

    /** Puts the title component between the bars, replacing the previous one. */
    public void attachComponent(View view, Alignment alignment) {
        if (component != null) {
            removeView(component);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        component = view;
        addView(view, 1);
        setTitleBarAlignment(alignment);
    }

    public void setTitleBarAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public View getComponent() {
        return component;
    }

    public Alignment getAlignment() {
        return alignment;
    }
}
