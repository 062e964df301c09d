// Stand-in for the rating-dialog library (not served here): a star-rating dialog built in code.
package i4;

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

public class a_2 extends Dialog {
    public final RatingBar ratingBar;
    private final a_3 builder;

    public a_2(Context context, a_3 builder) {
        super(context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        if (builder.m != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(builder.m);
            root.addView(icon);
        }
        root.addView(text(new TextView(context), builder.b, builder.j));
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (builder.g != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(builder.g));
        }
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> onRated(rating));
        root.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button later = text(new Button(context), builder.c, builder.h);
        later.setOnClickListener(view -> dismiss());
        Button never = text(new Button(context), builder.d, builder.i);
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
        boolean cleared = rating >= builder.v;
        if (builder.r != null) {
            builder.r.invoke(rating, cleared);
        }
        Function3<a_2, Float, Boolean, Unit> next = cleared ? builder.o : builder.p;
        if (next != null) {
            next.invoke(this, rating, cleared);
        }
    }

    public static class a_3 {
        public final Context a; // the context the dialog is built in
        public String b; // title
        public String c; // text of the first button
        public String d; // text of the second button
        public String f;
        public int g; // star colour; 0 = default
        public int h; // text colour of the first button; 0 = default
        public int i; // text colour of the second button; 0 = default
        public int j; // title colour; 0 = default
        public int k;
        public int l;
        public int m; // icon drawable resource; 0 = no icon
        public int n;
        public int u;
        public int v; // lowest rating that clears the threshold
        public Object s;
        public Object t;
        public Function3<a_2, Float, Boolean, Unit> o; // called when a rating clears the threshold
        public Function3<a_2, Float, Boolean, Unit> p; // called when a rating does not clear it
        public Function2<Float, Boolean, Unit> r; // called on every rating, with whether it cleared the threshold
        public Function1<String, Unit> q;

        public a_3(Context context) {
            a = context;
        }
    }
}
