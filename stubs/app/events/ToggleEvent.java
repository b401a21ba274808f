// Stands in for React Native's switch change event: a toggle view was checked or unchecked.
package app.events;

import com.facebook.react.uimanager.events.Event;

public class ToggleEvent extends Event {
    private final boolean checked;

    public ToggleEvent(int surfaceId, int viewId, boolean checked) {
        super(surfaceId, viewId);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getEventName() {
        return "topChange";
    }
}
