/*
 * Holds one sidebar row. base is the row root, and its tag may carry a data binding. icon, title
 * and subtitle are injected at construction and may be null when the layout lacks them.
 */
package pro.zenroto.lifestory.android.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.SidebarItem;

public class SidebarViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_sidebar_icon)
    @Optional
    ImageView icon;

    @InjectView(R.id.tv_sidebar_title)
    @Optional
    TextView title;

    @InjectView(R.id.tv_sidebar_subtitle)
    @Optional
    TextView subtitle;

    View base;
    public SidebarItem item;

    public SidebarViewHolder(View itemView) {
        super(itemView);

        // Kept separately so the adapter can read the tag and set the background of the whole row.
        base = itemView;

        ButterKnife.inject(this, itemView);
    }

    /**
     * Called by the adapter at the start of each bind, before any view is filled.
     */
    public void set(SidebarItem item) {
        this.item = item;
    }
}
