// Stands in for react-native-navigation's TitleBarReactViewController: the title view and its options.
package app.topbar.title;

import android.view.View;

public class TitleComponent {
    private final View view;
    public final TitleOptions titleOptions;

    public TitleComponent(View view, TitleOptions titleOptions) {
        this.view = view;
        this.titleOptions = titleOptions;
    }

    public View requireView() {
        return view;
    }
}
