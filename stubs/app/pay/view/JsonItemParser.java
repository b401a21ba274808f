// Stands in for react-native-navigation's ButtonOptions.parseJson: reads one title-bar button.
package app.pay.view;

import android.content.Context;
import app.ui.ButtonOptions;
import org.json.JSONObject;
import params.BoolParam;
import params.ColourParam;
import params.TextParam;

public final class JsonItemParser {

    private JsonItemParser() {
    }

    /**
     * Reads only id, text, testID, allCaps and color; react-native-navigation's parseJson also
     * reads icon, component and further button fields.
     */
    public static ButtonOptions parse(Context context, JSONObject json) {
        ButtonOptions button = new ButtonOptions();
        if (json == null) {
            return button;
        }
        if (json.has("id")) {
            button.id = new TextParam(json.optString("id"));
        }
        if (json.has("text")) {
            button.text = new TextParam(json.optString("text"));
        }
        if (json.has("testID")) {
            button.tag = new TextParam(json.optString("testID"));
        }
        if (json.has("allCaps")) {
            button.allCaps = new BoolParam(json.optBoolean("allCaps"));
        }
        if (json.has("color")) {
            button.color = new ColourParam(json.optInt("color"));
        }
        return button;
    }
}
