/*
 * Usable on any view; the number resource is read through the clicked view's context, which also
 * starts the dialer.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pro.zenroto.lifestory.android.R;

/**
 * Opens the dialer with the support phone number filled in; the user places the call.
 */
public class CallSupportClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        String phone = v.getContext().getString(R.string.support_phone);
        // ACTION_DIAL needs no call permission, since it only fills in the number.
        v.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
