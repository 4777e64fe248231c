/*
 * Sorts Addition objects by their price text, either by the number in it or by plain string order,
 * in the mode set through setSortingBy; the numeric mode is the default.
 */
package pro.zenroto.lifestory.android.ensuring;

import java.util.Comparator;

import pro.zenroto.lifestory.android.network.Addition;

public class AdditionsPriceComparator implements Comparator<Addition> {

    public enum Order {Price, PriceString}

    /**
     * Read on every compare call, so set it before handing the comparator to a sort.
     */
    private Order sortingBy = Order.Price;

    @Override
    public int compare(Addition addition1, Addition addition2) {
        int result = 0;
        Long price1;
        Long price2;
        switch (sortingBy) {
            case Price:
                // Zero is the fallback, so a price with no parsable digits sorts as 0.
                price1 = 0L;
                price2 = 0L;
                try {
                    // Spaces are stripped first so "1 500" parses as 1500, not as the first digit
                    // run 1.
                    price1 = BindingHelper.getLongFromString(addition1.price.replaceAll(" ", ""));
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                try {
                    price2 = BindingHelper.getLongFromString(addition2.price.replaceAll(" ", ""));
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                result = price1.compareTo(price2);
                break;
            case PriceString:
                // Lexicographic order: "900" sorts after "1200" because '9' is greater than '1'.
                result = addition1.price.compareTo(addition2.price);
                break;
            default:
                throw new RuntimeException("Practically unreachable code, can't be thrown");
        }
        return result;
    }

    public void setSortingBy(Order order) {
        sortingBy = order;
    }

}
