// Stands in for React Native's ReactModalHostManager, the view manager of <Modal>.
package com.facebook.react.views.modal;

public class ReactModalHostManager {
    public static final String REACT_CLASS = "RCTModalHostView";

    public String getName() {
        return REACT_CLASS;
    }
}
