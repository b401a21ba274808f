// Stands in for Material's BottomSheetDialog.EdgeToEdgeCallback: pads the sheet under the status bar and matches the bar's icons.
package sheet;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class InsetsCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final View sheet;
    private final WindowInsetsCompat insets;
    private Window window;

    public InsetsCallback(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.insets = insets;
    }

    public void attach(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        int top = insets.getSystemWindowInsetTop();
        boolean underStatusBar = bottomSheet.getTop() < top;
        sheet.setPadding(sheet.getPaddingLeft(), underStatusBar ? top - bottomSheet.getTop() : 0,
                sheet.getPaddingRight(), sheet.getPaddingBottom());
        if (window != null) {
            new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(underStatusBar);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        onStateChanged(bottomSheet, BottomSheetBehavior.STATE_DRAGGING);
    }
}
