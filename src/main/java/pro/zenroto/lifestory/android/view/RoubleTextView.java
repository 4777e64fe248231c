/*
 * A TextView whose every constructor replaces its typeface with fonts/rouble.otf from the app
 * assets.
 */
package pro.zenroto.lifestory.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoubleTextView extends TextView {
    public RoubleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public RoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public RoubleTextView(Context context) {
        super(context);
        setType(context);
    }

    private void setType(Context context) {
        // Each instance creates its own Typeface from the asset; nothing here caches it.
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/rouble.otf"));
    }
}
