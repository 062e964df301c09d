// Stand-in for the rating-dialog library (not served here): a star-rating dialog built in code.
package ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class RatingDialog extends Dialog {
    public final RatingBar ratingBar;
    private final Builder builder;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        if (builder.icon != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.icon);
            root.addView(icon);
        }
        root.addView(text(new TextView(context), builder.title, builder.titleTextColor));
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (builder.ratingBarColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(builder.ratingBarColor));
        }
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> onRated(rating));
        root.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button later = text(new Button(context), builder.maybeLaterText, builder.maybeLaterTextColor);
        later.setOnClickListener(view -> dismiss());
        Button never = text(new Button(context), builder.neverText, builder.neverTextColor);
        never.setOnClickListener(view -> dismiss());
        buttons.addView(later);
        buttons.addView(never);
        root.addView(buttons);
        setContentView(root);
    }

    private static <T extends TextView> T text(T view, String text, int color) {
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
        return view;
    }

    private void onRated(float rating) {
        boolean cleared = rating >= builder.threshold;
        if (builder.onRatingChanged != null) {
            builder.onRatingChanged.invoke(rating, cleared);
        }
        Function3<RatingDialog, Float, Boolean, Unit> next = cleared ? builder.onThresholdCleared : builder.onThresholdFailed;
        if (next != null) {
            next.invoke(this, rating, cleared);
        }
    }

    public static class Builder {
        public final Context context; // the context the dialog is built in
        public String title;
        public String maybeLaterText; // text of the first button
        public String neverText; // text of the second button
        public String suggestionsText;
        public int ratingBarColor; // star colour; 0 = default
        public int maybeLaterTextColor; // text colour of the first button; 0 = default
        public int neverTextColor; // text colour of the second button; 0 = default
        public int titleTextColor; // title colour; 0 = default
        public int k; // k, l, n, u, s and t are set by the app; this stand-in has no use for them
        public int l;
        public int icon; // icon drawable resource; 0 = no icon
        public int n;
        public int u;
        public int threshold; // lowest rating that clears the threshold
        public Object s;
        public Object t;
        public Function3<RatingDialog, Float, Boolean, Unit> onThresholdCleared; // called when a rating clears the threshold
        public Function3<RatingDialog, Float, Boolean, Unit> onThresholdFailed; // called when a rating does not clear it
        public Function2<Float, Boolean, Unit> onRatingChanged; // called on every rating, with whether it cleared the threshold
        public Function1<String, Unit> onFormSubmit;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
