/*
 * Search filter for events that can be passed between Android components as a Parcelable and
 * turned into request query parameters. Parcelling writes the whole object as one Gson JSON
 * string, and the private Parcel constructor parses it back and copies each field, including the
 * private city. getQueryMap sends only type, city id, date, sort and a non-empty query.
 */
package pro.zenroto.lifestory.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.network.City;

public class EventsFilter implements Parcelable {
    public String type;
    public String typeName;
    public String filter;
    public String sort;
    private City city;
    public Date date;

    public final static String SORT_RATING_UP = "ratingUp";
    public final static String SORT_RATING_DOWN = "ratingDown";
    public final static String SORT_NAME_UP = "nameUp";
    public final static String SORT_NAME_DOWN = "nameDown";

    public EventsFilter() {
    }

    private EventsFilter(Parcel parcel) {
        final Gson gson = new Gson();
        // Gson builds a temporary instance whose fields are then copied, because a constructor
        // cannot replace this; the static SORT constants are skipped by Gson.
        final EventsFilter filter = gson.fromJson(parcel.readString(), getClass());

        this.type = filter.type;
        this.typeName = filter.typeName;
        this.filter = filter.filter;
        this.sort = filter.sort;
        this.city = filter.city;
        this.date = filter.date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Gson gson = new Gson();
        // Must stay in step with the Parcel constructor: exactly one string is written here and
        // exactly one is read there.
        parcel.writeString(gson.toJson(this));
    }

    public static final Creator<EventsFilter> CREATOR = new Creator<EventsFilter>() {
        @Override
        public EventsFilter createFromParcel(Parcel in) {
            return new EventsFilter(in);
        }

        @Override
        public EventsFilter[] newArray(int size) {
            return new EventsFilter[size];
        }
    };

    /**
     * Creates the City lazily, then overwrites both name and id, so passing a null id clears any
     * earlier id.
     */
    public void setCityParams(String name, String id) {
        if (this.city == null) this.city = new City();
        city.name = name;
        city.id = id;
    }

    public String getCityName() {
        if (city == null || city.name == null) return null;

        return city.name;
    }

    /**
     * Null fields are left out, and typeName and filter are never sent; for example type concert,
     * city id 7 and an empty query give {type=concert, cityId=7}.
     */
    public Map<String, String> getQueryMap(String query) {
        final Map<String, String> map = new HashMap<>();

        if (type != null) map.put("type", type);
        if (city != null && city.id != null) map.put("cityId", city.id);
        if (date != null) {
            // The query uses IsoDateFormat, while parcelling stores the date in plain Gson's own
            // date format.
            map.put("date", new IsoDateFormat().format(date));
        }
        if (sort != null) map.put("sort", sort);
        if (query != null && !query.isEmpty()) map.put("query", query);

        return map;
    }
}
