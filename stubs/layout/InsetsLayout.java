// Stands in for Material's AppBarLayout as its window-insets listener sees it.
package layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import androidx.core.view.WindowInsetsCompat;

public class InsetsLayout extends LinearLayout {
    public WindowInsetsCompat lastInsets;
    public Drawable statusBarBackground;
    public int topInset;

    public InsetsLayout(Context context) {
        super(context);
    }
}
