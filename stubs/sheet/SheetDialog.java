// Stands in for Material's BottomSheetDialog as its edge-to-edge insets listener sees it.
package sheet;

import android.content.Context;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetDialog {
    public InsetsCallback listener;
    public final FrameLayout sheetView;
    public final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = new BottomSheetBehavior<>();
    public final Window window;

    public SheetDialog(Context context, Window window) {
        this.sheetView = new FrameLayout(context);
        this.window = window;
    }
}
