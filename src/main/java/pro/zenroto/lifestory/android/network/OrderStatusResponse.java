/*
 * Carries a single required order status of type FullOrder.Status.
 */
package pro.zenroto.lifestory.android.network;

import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class OrderStatusResponse {
    @Required
    public FullOrder.Status status;
}
