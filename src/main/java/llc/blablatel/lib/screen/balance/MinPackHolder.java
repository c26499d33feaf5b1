/*
 * Binds one minute pack into a list row. The constructor attaches the eight view fields from the
 * row layout. bind then fills the price, minute count, gift label, local price, title and
 * best-seller badge from a MinPack, taking its texts from format strings in the app resources
 * through App.getContext(). Each view's visibility is set in every branch, so a recycled row never
 * keeps the previous item's state.
 */
package llc.blablatel.lib.screen.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.data.model.MinPack;

public class MinPackHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.text_price)
    TextView mTextPrice;
    @BindView(R2.id.text_local_price)
    TextView mTextLocalPrice;
    @BindView(R2.id.text_min)
    TextView mTextMin;
    @BindView(R2.id.text_gift_minutes)
    TextView mTextGiftMinutes;
    @BindView(R2.id.text_gift_eur)
    TextView mTextGiftEur;
    @BindView(R2.id.text_title)
    TextView mTextTitle;
    @BindView(R2.id.layout_text)
    ConstraintLayout mLayoutText;
    @BindView(R2.id.layout_best_seller)
    ConstraintLayout mLayoutBestSeller;

    public MinPackHolder(View view) {
        super(view);
        // This must run before bind, because it fills the annotated fields; a missing view id
        // fails here rather than later when a field is used.
        ButterKnife.bind(this, view);
    }

    public void bind(@NonNull MinPack minPack) {
        // The price reaches the format string as the text String.valueOf makes of it, so its
        // digits appear as Java prints that value, not formatted by the resource.
        mTextPrice.setText(App.getContext().getResources().getString(R.string.msg_currency_eur, minPack.getCurrency(), String.valueOf(minPack.getPrice())));

        mTextMin.setText(App.getContext().getResources().getString(R.string.msg_minutes_count, minPack.getMins()));

        // The minute gift takes precedence over the euro gift, so at most one gift label is shown,
        // and none when both are 0.
        if (minPack.getMinsGift() > 0) {
            mTextGiftMinutes.setText(App.getContext().getResources().getString(R.string.msg_minutes_gift_count, minPack.getMinsGift()));
            mTextGiftMinutes.setVisibility(View.VISIBLE);
            mTextGiftEur.setVisibility(View.INVISIBLE);
        } else if (minPack.getEurGift() > 0) {
            mTextGiftEur.setText(App.getContext().getResources().getString(R.string.msg_eur_gift_count, minPack.getEurGift(), minPack.getCurrency()));
            mTextGiftMinutes.setVisibility(View.INVISIBLE);
            mTextGiftEur.setVisibility(View.VISIBLE);
        } else {
            mTextGiftMinutes.setVisibility(View.INVISIBLE);
            mTextGiftEur.setVisibility(View.INVISIBLE);
        }

        // A local price of 0 or less hides the row with GONE rather than INVISIBLE, so it takes no
        // space in the layout.
        if (minPack.getLocalPrice() > 0.0) {
            mTextLocalPrice.setText(App.getContext().getResources().getString(R.string.msg_currency_local, minPack.getLocalCurrency(), String.valueOf(minPack.getLocalPrice())));
            mTextLocalPrice.setVisibility(View.VISIBLE);
        } else {
            mTextLocalPrice.setVisibility(View.GONE);
        }

        // A buy-number pack shows its title on a gradient background in place of the minute count.
        // INVISIBLE keeps the minute text's space, so the layout does not shift.
        if (minPack.isBuyNumber()) {
            mTextTitle.setText(minPack.getTitle());
            mTextTitle.setVisibility(View.VISIBLE);
            mTextMin.setVisibility(View.INVISIBLE);
            mLayoutText.setBackground(App.getContext().getResources().getDrawable(R.drawable.item_min_pack_gradient));
        } else {
            mTextTitle.setVisibility(View.GONE);
            mTextMin.setVisibility(View.VISIBLE);
            // A null background removes the gradient that a recycled row may still carry from a
            // buy-number pack.
            mLayoutText.setBackground(null);
        }

        if (minPack.isBestSeller()) {
            mLayoutBestSeller.setVisibility(View.VISIBLE);
        } else {
            mLayoutBestSeller.setVisibility(View.GONE);
        }
    }
}
