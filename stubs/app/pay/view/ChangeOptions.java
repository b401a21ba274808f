// Stands in for react-native-navigation's SharedElementTransitionOptions: the ids of the leaving and the arriving view.
package app.pay.view;

import params.TextParam;

public class ChangeOptions {
    public final TextParam fromId;
    public final TextParam toId;

    public ChangeOptions(TextParam fromId, TextParam toId) {
        this.fromId = fromId;
        this.toId = toId;
    }
}
