/*
 * Maps relation keys to localized titles and preposition suffixes read from resources. Titles and
 * keys are parallel arrays, so entries at the same index belong together, and a null key stands
 * for the first title.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.res.Resources;

import java.util.Arrays;

import pro.zenroto.lifestory.android.R;

public class RelationDescription {
    String[] titles;
    String[] keys;
    String preposition1;
    String preposition2;
    String preposition3;

    public RelationDescription(Resources res) {
        titles = res.getStringArray(R.array.relations_titles);
        keys = res.getStringArray(R.array.relations_keys);
        preposition1 = res.getString(R.string.preposition);
        preposition2 = res.getString(R.string.preposition2);
        preposition3 = res.getString(R.string.preposition3);
    }

    /**
     * Precondition: the title must be in titles, otherwise indexOf returns -1 and the array access
     * throws.
     */
    public String getKey(String title) {
        return keys[Arrays.asList(titles).indexOf(title)];
    }

    public String getDescription(String key) {
        return getDescription(key, false);
    }

    /**
     * With withPreposition set, the suffix from getPreposition is appended directly, with no
     * separator added.
     */
    public String getDescription(String key, boolean withPreposition) {
        String result;
        if (key == null) {
            result = titles[0];
        } else {
            result = titles[Arrays.asList(keys).indexOf(key)];
        }
        if (withPreposition) {
            result += getPreposition(key);
        }
        return result;
    }

    /**
     * Picks one of three preposition strings by relation key; any key not listed gets an empty
     * string.
     */
    public String getPreposition(String key) {
        String result;
        switch (key) {
            case "loved":
                result = preposition1;
                break;
            case "together":
            case "engaged":
            case "friended":
                result = preposition2;
                break;
            case "married":
                result = preposition3;
                break;
            default:
                result = "";
        }
        return result;
    }

    public String[] getTitles() {
        return titles;
    }
}
