/*
 * Shows sidebar entries in a RecyclerView, using each entry's type, a layout resource id, directly
 * as the view type to inflate. Birth-date and holidays rows are inflated through data binding, and
 * the binding is stored as the root view's tag so onBindViewHolder can cast it back through
 * holder.base. Binding branches on that type: images load through Picasso, birthday rows get a
 * grid with its own list adapter, and a last step picks the background by comparing the item's
 * binding id with the selected value. The list is kept by reference, so addItems appends to the
 * caller's list.
 */
package pro.zenroto.lifestory.android.view;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;

import java.util.List;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.activity.SidebarItem;
import pro.zenroto.lifestory.android.databinding.ItemSidebarBirthDateBinding;
import pro.zenroto.lifestory.android.databinding.ItemSidebarHolidaysBinding;
import pro.zenroto.lifestory.android.ensuring.CircleTransform;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

public class SidebarAdapter extends RecyclerView.Adapter<SidebarViewHolder> {

    /**
     * The constructor stores the caller's list itself, so appends here and outside it share one
     * list.
     */
    private final List<SidebarItem> items;
    private final View.OnClickListener click;
    private final AdapterView.OnItemClickListener toSurprises;
    private Picasso picasso;
    /**
     * Binding id of the highlighted row; it starts at 0, so an item whose binding id is 0 shows as
     * selected until this is set.
     */
    private int selectable;

    public SidebarAdapter(List<SidebarItem> items, Picasso picasso, View.OnClickListener click, AdapterView.OnItemClickListener toSurprises) {
        this.items = items;
        this.picasso = picasso;
        this.click = click;
        this.toSurprises = toSurprises;
    }

    /**
     * A null or empty list is ignored with no refresh; otherwise the whole list is redrawn, not
     * just the appended range.
     */
    public void addItems(List<? extends SidebarItem> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public SidebarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // The view type is the layout id from getItemViewType, so it can go straight to the
        // inflater.
        if (viewType == R.layout.item_sidebar_birth_date) {

            ItemSidebarBirthDateBinding base = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
            view = base.getRoot();
            // Keeps the binding on the root view so onBindViewHolder can fetch it from holder.base
            // without inflating again.
            view.setTag(base);
        }

        else if (viewType == R.layout.item_sidebar_holidays) {
            ItemSidebarHolidaysBinding base = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
            view = base.getRoot();
            view.setTag(base);
        }

        else {
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        }

        // The header gets top padding equal to the status bar height, so its content starts below
        // the bar.
        if (viewType == R.layout.item_sidebar_header) {
            view.setPadding(0, MainActivity.getStatusBarHeight(parent.getResources()), 0, 0);
        }

        // Every row, header included, shares one listener, which receives the clicked view rather
        // than a position.
        view.setOnClickListener(click);
        return new SidebarViewHolder(view);
    }

    /**
     * Only changes the field; rows keep their old background until they are bound again.
     */
    public void setSelectable(int selection) {
        selectable = selection;
    }

    public int getSelectable() {
        return selectable;
    }

    @Override
    public void onBindViewHolder(SidebarViewHolder holder, int position) {
        // The item must be set first because the switch and the background step both read
        // holder.item.
        holder.set(items.get(position));

        switch (holder.item.getType()) {
            case R.layout.item_sidebar_holidays:
                ItemSidebarHolidaysBinding holidayBinding = (ItemSidebarHolidaysBinding) holder.base.getTag();
                MainActivity.HolidaysSidebarItem holidaysSidebarItem = (MainActivity.HolidaysSidebarItem) holder.item;
                bindHolidayItem(holder, holidayBinding, holidaysSidebarItem);
                break;

            case R.layout.item_sidebar_header:
            case R.layout.item_sidebar_simple:
                // An image resource of 0 means no local drawable, so the URL is loaded with a
                // circle crop and placeholder, over a yellow circle background.
                if (holder.item.getImageRes() == 0) {
                    picasso.load(holder.item.getImageUrl()).transform(CircleTransform.instance()).placeholder(R.drawable.avatar_placeholder_circle).fit().centerCrop().into(holder.icon);
                    holder.icon.setBackgroundResource(R.drawable.placeholder_yellow_circle);
                } else {
                    picasso.load(holder.item.getImageRes()).into(holder.icon);

                    // setBackground exists from API 16, which is the first level above
                    // ICE_CREAM_SANDWICH_MR1. Clearing the background removes a yellow circle left
                    // on a recycled row that showed a URL image.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        holder.icon.setBackground(null);
                    } else {
                        holder.icon.setBackgroundDrawable(null);
                    }
                }

                holder.title.setText(holder.item.getTitle());
                // The subtitle is hidden when it is null or empty, so a recycled row never keeps
                // an older subtitle.
                if (holder.item.getSubTitle() != null && !holder.item.getSubTitle().isEmpty()) {
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.subtitle.setText(holder.item.getSubTitle());
                } else {
                    holder.subtitle.setVisibility(View.GONE);
                }
                break;

            case R.layout.item_sidebar_birth_date:
                ItemSidebarBirthDateBinding base = (ItemSidebarBirthDateBinding) holder.base.getTag();
                MainActivity.FriendsSidebarItem item = (MainActivity.FriendsSidebarItem) holder.item;

                if (item.birthdays == null || item.birthdays.isEmpty()) {
                    base.llSidemenuItemBirthdays.setVisibility(View.GONE);
                } else {
                    base.llSidemenuItemBirthdays.setVisibility(View.VISIBLE);
                    base.setCount(item.birthdays.size());

                    // With three birthdays, for example, a four-column grid uses the compact
                    // layout. A single birthday gets one column with the layout that shows a name.
                    // A new adapter is built on every bind.
                    if (item.birthdays.size() > 1) {
                        base.gvBirthdays.setNumColumns(4);
                        base.gvBirthdays.setAdapter(new DataBindingListAdapter(item.birthdays, R.layout.item_birthday, BR.object));
                    } else {
                        base.gvBirthdays.setNumColumns(1);
                        base.gvBirthdays.setAdapter(new DataBindingListAdapter(item.birthdays, R.layout.item_birthday_with_name, BR.object));
                    }

                    // Taps on a birthday cell go to the separate item listener, not to the row
                    // click listener.
                    base.gvBirthdays.setOnItemClickListener(toSurprises);
                }
                break;
            case R.layout.item_sidebar_button:
                holder.title.setText(holder.item.getTitle());
                break;
        }

        // Holidays rows use their own colour pair. A selected row gets a flat colour and any other
        // row gets a state drawable. Button rows never take the selected colour.
        if (holder.item.getType() == R.layout.item_sidebar_holidays) {
            holder.base.setBackgroundResource(selectable == holder.item.getBindingId() ? R.color.bg_p_holidays_side_menu : R.drawable.state_bg_holidays_side_menu);
        } else {
            holder.base.setBackgroundResource(selectable == holder.item.getBindingId() && holder.item.getType() != R.layout.item_sidebar_button ? R.color.bg_p_sidebar : R.drawable.state_sidebar);
        }
    }

    /**
     * Unlike the simple branch, this leaves the icon background unchanged and sets the subtitle
     * even when it is empty.
     */
    private void bindHolidayItem(SidebarViewHolder holder, ItemSidebarHolidaysBinding base, MainActivity.HolidaysSidebarItem item) {
        if (item.getImageRes() == 0) {
            picasso.load(item.getImageUrl()).transform(CircleTransform.instance()).placeholder(R.drawable.avatar_placeholder_circle).fit().centerCrop().into(holder.icon);
        } else {
            picasso.load(holder.item.getImageRes()).into(holder.icon);
        }

        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the item's layout id, which onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }
}
