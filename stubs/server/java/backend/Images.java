/*
 * Part of the backend stand-in (see Backend): uploaded pictures. POST /image takes a multipart
 * form (album, hidden, file), stores the file (served under /files/) and answers the app's
 * ImageObject, whose sizes all name that file. A picture's album and hidden flag (hidden ones, such
 * as those attached to posts, are in no album) stay with it for the Photos area.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Images {

    private final Backend backend;

    Images(final Backend backend) {
        this.backend = backend;
        backend.route("POST", "/image", r -> {
            JsonObject image = upload(r, "file");
            image.addProperty("album", r.str("album"));
            image.addProperty("hidden", Boolean.parseBoolean(r.str("hidden")));
            return image;
        });
    }

    /** Stores the picture of the file part as a new image of the signed-in user (in images). */
    JsonObject upload(Request r, String part) throws Backend.Failure {
        JsonObject me = r.me();
        byte[] file = r.files.get(part);
        if (file == null)
            throw Backend.Failure.invalid(part, "Required");
        return add(backend, me, file, part);
    }

    /** Stores the picture as a new image of its owner (in images); refused if it is none. */
    static JsonObject add(Backend backend, JsonObject me, byte[] file, String part) throws Backend.Failure {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(file));
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null)
            throw Backend.Failure.invalid(part, "Not a picture");
        String id = backend.newId();
        String url = backend.store(id, file);
        JsonObject image = Backend.object("id", id, "original", url, "big", url, "medium", url, "small", url,
                "thumbnail", url, "width", picture.getWidth(), "height", picture.getHeight(),
                "createdAt", Backend.now(), "userId", Backend.str(me, "id"), "likes", 0, "iLike", false);
        backend.images.put(id, image);
        return image;
    }
}
