// Stands in for the in-app updates library's AppUpdateInfo: whether an update is available and
// which update types it allows.
package app.update;

public final class InAppUpdateInfo {
    public static final int UPDATE_AVAILABLE = 2;

    private final int availability;
    private final int availableVersionCode;
    private final int[] allowedTypes;

    public InAppUpdateInfo(int availability, int availableVersionCode, int... allowedTypes) {
        this.availability = availability;
        this.availableVersionCode = availableVersionCode;
        this.allowedTypes = allowedTypes;
    }

    public int updateAvailability() {
        return availability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public boolean isUpdateTypeAllowed(int type) {
        for (int allowed : allowedTypes) {
            if (allowed == type) {
                return true;
            }
        }
        return false;
    }
}
