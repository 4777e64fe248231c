/*
 * A full event that extends ShortEvent with descriptions, images, city, position, type, dates,
 * parameters and additions. setShortEventOrder fills an instance from a ShortEventOrdered. The
 * inner Position class turns a two-number location list into a map coordinate.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

public class Event extends ShortEvent {
    public String fullDescription;
    @Required
    public ArrayList<String> images;
    @Required
    public City city;
    public Position position;
    public String shortDescription;
    @Required
    public String type;
    public Date startDate;
    public Date endDate;

    @Required
    public ArrayList<Parameter> parameters;
    public ArrayList<Addition> additions;

    /**
     * Copies the shared fields from the ordered event, including the images list by reference, and
     * leaves type, parameters and additions as they were. It returns this, so the call can
     * directly follow a constructor.
     */
    public Event setShortEventOrder(ShortEventOrdered event) {
        id = event.id;
        name = event.name;
        duration = event.duration;
        images = event.images;
        city = event.city;
        position = event.position;
        shortDescription = event.shortDescription;
        fullDescription = event.fullDescription;
        startDate = event.startDate;
        endDate = event.endDate;
        return this;
    }

    public static Parcelable.Creator<Event> CREATOR = ParcelPacker.getCreator(Event.class);

    /**
     * A non-static inner class, so each instance is tied to an enclosing Event.
     */
    public class Position {
        public String name;
        public List<Double> location;

        /**
         * Reads the list as longitude then latitude, so [37.6, 55.7] gives LatLng(55.7, 37.6). A
         * null list, an empty list or any size other than two gives null.
         */
        public LatLng getLatLng() {
            return (location == null || location.isEmpty() || location.size() != 2) ? null :
                    new LatLng(location.get(1), location.get(0));

        }
    }
}
