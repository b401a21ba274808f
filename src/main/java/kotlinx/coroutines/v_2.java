package kotlinx.coroutines;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.sdk.SdkHolder;
import component.ComponentHolder;
import payment.viewmodel.MainViewModel;

/**
 * Window helpers of the navigation screens.
 */
public final class v_2 {
    private v_2() {
    }

    /**
     * The component a sheet screen is built from: the SDK core, and the store and router of the
     * sheet's MainViewModel, which the host activity holds. Throws while the SDK is not
     * initialised.
     */
    public static Object j(Fragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        MainViewModel sheet = new ViewModelProvider(activity).get(MainViewModel.class);
        return new ComponentHolder(SdkHolder.getSdk(), activity.getApplication(), sheet.getStore(), sheet.router);
    }
}
