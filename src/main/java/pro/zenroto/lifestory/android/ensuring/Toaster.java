/*
 * Shows short toast messages, given as text or as a string resource, near the top of the screen,
 * using the injected application context.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;

@Singleton
public class Toaster {

    private Context context;

    @Inject
    public Toaster(App context) {
        this.context = context;
    }

    public void toast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The vertical offset is the pixel sum of the h_head and m_general dimensions, so the
        // toast sits that far below the top edge.
        toast.setGravity(Gravity.TOP, 0, context.getResources().getDimensionPixelSize(R.dimen.h_head) + context.getResources().getDimensionPixelSize(R.dimen.m_general));
        toast.show();
    }

    public void toast(int messageResId) {
        // The resource id is resolved to text first, so both overloads share the same placement.
        toast(context.getString(messageResId));
    }

}
