package ja.burhanrashid52.photoeditor;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Styles for an added text: put them in values, then apply them to a text view with applyStyle.
 */
public class TextStyleBuilder {
    public final Map<TextStyle, Object> values = new HashMap<>();

    public void applyStyle(TextView textView) {
        for (Map.Entry<TextStyle, Object> style : values.entrySet()) {
            if (style.getKey() == TextStyle.COLOR) {
                textView.setTextColor((Integer) style.getValue());
            }
        }
    }

    public enum TextStyle {
        COLOR
    }
}
