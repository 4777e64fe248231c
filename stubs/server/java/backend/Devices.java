/*
 * Part of the backend stand-in (see Backend): the devices that receive a user's pushes (GCMUtil's
 * POST /me/devices: hash, os, osVersion, registrationToken; GET /me/devices lists them). A device
 * belongs to the session that registered it: once that session signs out (or ends with the
 * profile) the device is dropped, as its push token is no longer the user's.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Devices {

    /** Each user's devices, with the session ("_sid") that registered them. */
    private final Map<String, List<JsonObject>> devices = new HashMap<>();
    private final Backend backend;

    Devices(final Backend backend) {
        this.backend = backend;
        backend.route("GET", "/me/devices", r -> {
            List<JsonObject> listed = new ArrayList<>();
            for (JsonObject device : of(Backend.str(r.me(), "id"))) {
                JsonObject view = Backend.copy(device);
                view.remove("_sid");
                listed.add(view);
            }
            return listed;
        });
        backend.route("POST", "/me/devices", r -> {
            List<JsonObject> mine = of(Backend.str(r.me(), "id"));
            JsonObject device = Backend.object("hash", r.required("hash"), "os", r.required("os"),
                    "osVersion", r.str("osVersion"), "registrationToken", r.required("registrationToken"), "_sid", r.sid);
            for (Iterator<JsonObject> old = mine.iterator(); old.hasNext(); ) {
                if (Backend.str(old.next(), "hash").equals(r.str("hash")))
                    old.remove();
            }
            mine.add(device);
            return new JsonObject();
        });
    }

    /** The user's devices whose sessions still last. */
    List<JsonObject> of(String userId) {
        if (!devices.containsKey(userId))
            devices.put(userId, new ArrayList<JsonObject>());
        List<JsonObject> mine = devices.get(userId);
        for (Iterator<JsonObject> device = mine.iterator(); device.hasNext(); ) {
            if (!userId.equals(backend.sessions.get(Backend.str(device.next(), "_sid"))))
                device.remove();
        }
        return mine;
    }

    /** The push tokens that reach the user now. */
    public List<String> tokens(String userId) {
        List<String> tokens = new ArrayList<>();
        synchronized (backend) {
            for (JsonObject device : of(userId))
                tokens.add(Backend.str(device, "registrationToken"));
        }
        return tokens;
    }
}
