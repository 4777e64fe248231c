/*
 * Part of the backend stand-in (see Backend): the photos of a user's linked social network account
 * (Auth links one through the network's callback). The stand-in plays the networks: every linked
 * account shows the catalogue's "socialPhotos" of its network (data.json: id, network, album,
 * albumTitle and the colour of a plain picture, served under /files/). An unlinked network is
 * refused (403), as the app links one before it asks. A photo taken from the network becomes a new
 * picture of the user's profile album.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Networks {

    /** The catalogue's pictures, by photo id. */
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, String> urls = new HashMap<>();
    private final Backend backend;

    Networks(final Backend backend) throws IOException {
        this.backend = backend;
        for (JsonElement photo : backend.data("socialPhotos")) {
            String id = Backend.str(photo.getAsJsonObject(), "id");
            BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = picture.getGraphics();
            graphics.setColor(Color.decode(Backend.str(photo.getAsJsonObject(), "color")));
            graphics.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            pictures.put(id, png.toByteArray());
            urls.put(id, backend.store("social-" + id + ".png", png.toByteArray()));
        }
        // The app's SocialAlbum: source names the network.
        backend.route("GET", "/me/{social}/albums", r -> {
            Map<String, JsonObject> albums = new LinkedHashMap<>();
            for (JsonObject photo : photos(r)) {
                String album = Backend.str(photo, "album");
                if (albums.containsKey(album)) {
                    JsonObject known = albums.get(album);
                    known.addProperty("length", known.get("length").getAsInt() + 1);
                } else {
                    albums.put(album, Backend.object("id", album, "title", photo.get("albumTitle"),
                            "source", photo.get("network"), "thumbnail", urls.get(Backend.str(photo, "id")), "length", 1));
                }
            }
            return new ArrayList<>(albums.values());
        });
        // The app's SocialPhoto, of an album or (without one) of the whole account.
        backend.route("GET", "/me/{social}/photos", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject photo : photos(r)) {
                if (r.str("album") == null || r.str("album").equals(Backend.str(photo, "album")))
                    found.add(Backend.object("id", photo.get("id"), "source", photo.get("network"),
                            "thumbnail", urls.get(Backend.str(photo, "id"))));
            }
            return found;
        });
        backend.route("POST", "/me/{social}/photos", r -> {
            String id = r.required("id");
            for (JsonObject photo : photos(r)) {
                if (id.equals(Backend.str(photo, "id"))) {
                    JsonObject image = Images.add(backend, r.me(), pictures.get(id), "id");
                    image.addProperty("album", "profile");
                    image.addProperty("hidden", false);
                    return image;
                }
            }
            throw Backend.Failure.invalid("id", "No such photo");
        });
    }

    /** The catalogue's photos of the network, which the user must have linked. */
    private List<JsonObject> photos(Request r) throws Backend.Failure {
        String network = r.str("social");
        if (!Arrays.asList(Auth.PROVIDERS).contains(network))
            throw new Backend.Failure(404, "No such network");
        if (!r.me().has("_" + network + "Id"))
            throw new Backend.Failure(403, "No " + network + " account is linked");
        List<JsonObject> photos = new ArrayList<>();
        for (JsonElement photo : backend.data("socialPhotos")) {
            if (network.equals(Backend.str(photo.getAsJsonObject(), "network")))
                photos.add(photo.getAsJsonObject());
        }
        return photos;
    }
}
