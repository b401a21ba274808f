// Stands in for React Native's scroll view that keeps a scroll state (ReactScrollViewHelper.HasScrollState).
package scroll;

import android.content.Context;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public final ScrollState reactScrollViewScrollState = new ScrollState();

    public MyNestedScrollView(Context context) {
        super(context);
    }
}
