/*
 * Holds the three views of premium_dilaog, each found once by id under its root. inflate builds
 * the layout unattached, and bind runs the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.smarty.jacket.photo.eidtor.R;

/**
 * View binding of premium_dilaog.
 */
public final class PremiumDilaogBinding {
    public final View root;
    public final View freeTrialTv;
    public final View ivCross;
    public final View upgradeBtn;

    /**
     * An id absent from the layout leaves its field null.
     */
    private PremiumDilaogBinding(View root) {
        this.root = root;
        freeTrialTv = root.findViewById(R.id.freeTrialTv);
        ivCross = root.findViewById(R.id.ivCross);
        upgradeBtn = root.findViewById(R.id.upgradeBtn);
    }

    public static PremiumDilaogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.premium_dilaog, null, false));
    }

    public static PremiumDilaogBinding bind(View root) {
        return new PremiumDilaogBinding(root);
    }
}
