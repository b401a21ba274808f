// Stands in for the in-app updates React Native module: starts an update flow when the store
// reports an allowed update, and answers the JS promise.
package com.sudoplz.rninappupdates;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.dispatch3.UpdateSuccessListener;
import app.update.InAppUpdateInfo;

public class SpReactNativeInAppUpdatesModule {
    private final Task<InAppUpdateInfo> appUpdateInfoTask;
    public final List<Integer> startedFlows = new ArrayList<>();

    public SpReactNativeInAppUpdatesModule(Task<InAppUpdateInfo> appUpdateInfoTask) {
        this.appUpdateInfoTask = appUpdateInfoTask;
    }

    public void startUpdate(int updateType, Promise promise) {
        appUpdateInfoTask.addOnSuccessListener(new UpdateSuccessListener(updateType, this, promise));
    }

    public static void startUpdateIfAllowed(SpReactNativeInAppUpdatesModule module, Promise promise, int updateType, InAppUpdateInfo info) {
        if (info.updateAvailability() == InAppUpdateInfo.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
            // Only records the version code; the library starts the store's update flow here.
            module.startedFlows.add(info.availableVersionCode());
            promise.resolve(null);
        } else {
            promise.reject("reject", "checkAppUpdate failure: update type " + updateType + " is not available");
        }
    }
}
