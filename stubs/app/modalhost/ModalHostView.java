// Stands in for React Native's ReactModalHostView: the host view of a JS <Modal>.
package app.modalhost;

import android.content.Context;
import android.widget.FrameLayout;

public class ModalHostView extends FrameLayout {
    public ModalHostView(Context context) {
        super(context);
    }
}
