package ja.burhanrashid52.photoeditor;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Styles for an added text: put them in a, then apply them to a text view with a(TextView).
 */
public class TextStyleBuilder {
    public final Map<TextStyle, Object> a = new HashMap<>();

    public void a(TextView textView) {
        for (Map.Entry<TextStyle, Object> style : a.entrySet()) {
            if (style.getKey() == TextStyle.COLOR) {
                textView.setTextColor((Integer) style.getValue());
            }
        }
    }

    public enum TextStyle {
        COLOR
    }
}
