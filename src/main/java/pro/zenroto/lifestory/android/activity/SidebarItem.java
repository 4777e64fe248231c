/*
 * Holds one sidebar entry: a title and optional subtitle, an image given either as a URL or as a
 * resource id, the name of the fragment it opens, and a layout type. The three-argument
 * constructor presets the simple sidebar layout; the empty one leaves every field for the setters
 * to fill.
 */
package pro.zenroto.lifestory.android.activity;

import android.text.TextUtils;

import pro.zenroto.lifestory.android.R;

public class SidebarItem {
    private String title;
    private String imageUrl;
    private String fragment;
    private int type;
    private int imageRes;
    private String subTitle;

    public SidebarItem() {
    }


    public SidebarItem(String title, String imageUrl, String fragment) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.fragment = fragment;
        type = R.layout.item_sidebar_simple;
    }

    /**
     * Picks a binding id: a positive image resource wins, else the title's hash, else the layout
     * type. With imageRes 0 and title "News" the id is "News".hashCode(), so two items with the
     * same title share an id.
     */
    public int getBindingId() {
        return imageRes > 0 ? imageRes : !TextUtils.isEmpty(title) ? title.hashCode() : type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFragment() {
        return fragment;
    }

    public int getType() {
        return type;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
