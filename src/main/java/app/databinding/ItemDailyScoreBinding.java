package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.remax.ui.customview.SmallProgress;

/**
 * View binding of one daily score: item_daily_score (a calendar day, layout 0) or view_daily_score
 * (a weekday of the weekly strip, layout 1); both hold the same views.
 */
public final class ItemDailyScoreBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmallProgress pbScore;
    public final TextView tvTag;
    public final int layout;

    public ItemDailyScoreBinding(ConstraintLayout rootView, SmallProgress pbScore, TextView tvTag, int layout) {
        this.rootView = rootView;
        this.pbScore = pbScore;
        this.tvTag = tvTag;
        this.layout = layout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
