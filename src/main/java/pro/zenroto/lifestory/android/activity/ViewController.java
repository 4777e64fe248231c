/*
 * Declares what a screen may ask of the hosting activity's chrome: the header, the search query
 * and search-text stream, floating and right buttons, the basket, the menu, the background and
 * extra views. Callers reach those views only through this contract.
 */
package pro.zenroto.lifestory.android.activity;

import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import rx.Observable;

public interface ViewController {
    void setQuery(String query);

    void clear();

    void setHeader(String title);

    void setHeader(int res);

    @Deprecated
    void showWait(boolean flag);

    void openMenu();

    void setFloatingButton(int bgColorResource, int drawable, View.OnClickListener clickListener);

    void removeFloatingButton();

    void setRightButton(int id, View.OnClickListener clickListener);

    void showIconSearch(boolean show);

    void setRightButtonEnabled(boolean set);

    void removeRightButton();

    void hideHead(boolean flag);

    void showHead();

    /**
     * params may be null, which leaves the layout choice to the implementation.
     */
    void addCustomView(View view, @Nullable LinearLayout.LayoutParams params);

    void setBackgroundColor(@ColorInt int color);

    void showBasket();

    void removeBasket();

    void setBasket(View.OnClickListener clickListener);

    Observable<String> observeSearch();
}
