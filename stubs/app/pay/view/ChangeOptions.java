// Stands in for react-native-navigation's SharedElementTransitionOptions: the ids of the leaving and the arriving view.
package app.pay.view;

import params.Text;

public class ChangeOptions {
    public final Text fromId;
    public final Text toId;

    public ChangeOptions(Text fromId, Text toId) {
        this.fromId = fromId;
        this.toId = toId;
    }
}
