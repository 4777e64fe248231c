/*
 * Part of the backend stand-in (see Backend): the cities and countries of the catalogue
 * (data.json), found by the start of their name, and the cities that have a film and event
 * listing (listingCities).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Places {

    Places(final Backend backend) {
        for (JsonElement city : backend.data("cities"))
            backend.cities.put(Backend.str(city.getAsJsonObject(), "id"), city.getAsJsonObject());
        for (JsonElement country : backend.data("countries"))
            backend.countries.put(Backend.str(country.getAsJsonObject(), "id"), country.getAsJsonObject());
        backend.route("GET", "/city", r -> named(backend.cities, r.str("name")));
        backend.route("GET", "/country", r -> named(backend.countries, r.str("name")));
        backend.route("GET", "/rambler/city", r -> {
            r.me();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement id : backend.data("listingCities"))
                found.add(backend.cities.get(id.getAsString()));
            return found;
        });
    }

    /** The places whose name starts with the given one (any case), all without one. */
    private static List<JsonObject> named(Map<String, JsonObject> places, String name) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places.values()) {
            if (name == null || Backend.str(place, "name").toLowerCase().startsWith(name.toLowerCase()))
                found.add(place);
        }
        return found;
    }
}
