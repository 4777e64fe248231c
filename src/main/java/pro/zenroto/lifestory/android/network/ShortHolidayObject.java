/*
 * Holds a name, a description and an image, with getters only: nothing in this class ever sets
 * them.
 */
package pro.zenroto.lifestory.android.network;

/**
 * A holiday or birthday reminder as shown in the sidebar.
 */
public class ShortHolidayObject {

    private String name;
    private String description;
    private String image;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
