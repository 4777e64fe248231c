/*
 * Lets an item supply a Picasso image request and an identifying string.
 */
package pro.zenroto.lifestory.android.ensuring;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public interface Viewable {
    RequestCreator view(Picasso picasso);
    String getIdentificator();
}
