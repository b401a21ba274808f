// Stands in for the clans library's FloatingActionButton: a round image button with colours and
// an optional label view.
package floatingbutton;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public int colorNormal;
    public int colorPressed;
    public int colorRipple;
    public int buttonSize;
    private View labelView;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public View getLabelView() {
        return labelView;
    }

    public void setLabelView(View labelView) {
        this.labelView = labelView;
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        setBackgroundColor(color);
    }

    public void setColorPressed(int color) {
        colorPressed = color;
    }

    public void setColorRipple(int color) {
        colorRipple = color;
    }

    /**
     * Stores any int, while the clans button throws unless given its normal or mini size constant.
     */
    public void setButtonSize(int size) {
        buttonSize = size;
    }
}
