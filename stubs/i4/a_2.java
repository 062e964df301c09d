// Stand-in for the rating-dialog library (not served here): a star-rating dialog built in code.
package i4;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.Window;
import android.widget.*;
import kotlin.Unit;
import kotlin.jvm.functions.*;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
        root.addView(ratingBar, new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button later = text(new Button(context), builder.c, builder.h);
        later.setOnClickListener(v -> dismiss());
        Button never = text(new Button(context), builder.d, builder.i);
        never.setOnClickListener(v -> dismiss());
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
        public final Context a;
        public String b, c, d, f;
        public int g, h, i, j, k, l, m, n, u, v;
        public Object s, t;
        public Function3<a_2, Float, Boolean, Unit> o, p;
        public Function2<Float, Boolean, Unit> r;
        public Function1<String, Unit> q;

        public a_3(Context context) {
            a = context;
        }
    }
}
