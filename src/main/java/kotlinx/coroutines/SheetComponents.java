/*
 * Builds a sheet screen's component from the SDK core, the application, and the store and router
 * of the shared MainViewModel.
 */
package kotlinx.coroutines;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.sdk.SdkHolder;
import component.ComponentHolder;
import payment.viewmodel.MainViewModel;

/**
 * The components of the sheet screens.
 */
public final class SheetComponents {
    private SheetComponents() {
    }

    /**
     * The component a sheet screen is built from: the SDK core, and the store and router of the
     * sheet's MainViewModel, which the host activity holds. Throws while the SDK is not
     * initialised.
     */
    public static Object forFragment(Fragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        FragmentActivity activity = fragment.requireActivity();
        // The provider is scoped to the activity, not the fragment, so every sheet fragment in it
        // gets the same MainViewModel instance.
        MainViewModel sheet = new ViewModelProvider(activity).get(MainViewModel.class);
        return new ComponentHolder(SdkHolder.getSdk(), activity.getApplication(), sheet.getStore(), sheet.router);
    }
}
