/*
 * Checks that app models survive being written to a Parcel and read back. roundTrip writes the
 * model as a Parcelable, rewinds the parcel and reads it with this test's class loader. The first
 * test fills a profile with dates, maps, enums, nested objects, arrays and lists, then checks each
 * field of the copy, including fields left null. The second test uses a model whose nested type
 * has no no-argument constructor.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.serializing.StringMap;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UserObject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelPackerTest {

    @Test
    public void aProfileComesBackWholeThroughAParcel() {
        // The fields cover many value kinds, so one round trip exercises primitives, Boolean,
        // Date, enum, arrays, lists and nested models.
        UserObject user = new UserObject();
        user.id = "u1";
        user.online = true;
        user.last = new Date(1450000000000L);
        // The copy is later checked to hold a StringMap, not just an equal map.
        user.profile = new StringMap();
        user.profile.put("about", "hi");
        user.compatibility = 75;
        user.position = new UserObject.Position();
        user.position.location = new LatLng(59.9, 30.3);
        user.relation = Relation.RelationType.follower;
        // hasPassword is false rather than null, so the copy must keep an explicit Boolean.FALSE.
        user.hasPassword = false;
        user.city = new City();
        user.city.name = "Moscow";
        // Only lat is set on the city; the copy must keep lon null rather than give it a value.
        user.city.lat = 55.75;
        user.interests = new String[]{"music", "art"};
        user.relations = new UserObject.Relation();
        user.relations.user = new ShortUserObject();
        user.relations.user.id = "u2";
        user.privacy = new UserObject.Privacy();
        // callsDeny is left unset and must still be null in the copy.
        user.privacy.callsAllow = new ArrayList<>(Arrays.asList("u2", "u3"));

        UserObject copy = roundTrip(user);

        assertEquals("u1", copy.id);
        assertTrue(copy.online);
        assertEquals(user.last, copy.last);
        assertEquals(user.profile, copy.profile);
        assertTrue(copy.profile instanceof StringMap);
        assertEquals(75, copy.compatibility);
        assertEquals(user.position.location, copy.position.location);
        assertEquals(Relation.RelationType.follower, copy.relation);
        assertEquals(Boolean.FALSE, copy.hasPassword);
        assertEquals("Moscow", copy.city.name);
        assertEquals(55.75, copy.city.lat, 0);
        assertNull(copy.city.lon);
        assertArrayEquals(user.interests, copy.interests);
        assertEquals(user.relations.user, copy.relations.user);
        assertEquals(user.privacy.callsAllow, copy.privacy.callsAllow);
        assertNull(copy.privacy.callsDeny);
    }

    /** Event.Position is an inner class: it has no no-arg constructor to create it with. */
    @Test
    public void aModelWithoutANoArgConstructorIsCreatedAnyway() {
        Event event = new Event();
        event.position = event.new Position();
        // location holds longitude then latitude, so getLatLng is expected to give a LatLng of
        // 59.9, 30.3.
        event.position.location = new ArrayList<>(Arrays.asList(30.3, 59.9));

        Event copy = roundTrip(event);

        assertEquals(new LatLng(59.9, 30.3), copy.position.getLatLng());
    }

    @SuppressWarnings("unchecked")
    private <T extends Parcelable> T roundTrip(T model) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(model, 0);
        // Rewinds to the start before reading; otherwise readParcelable would begin past the
        // written data.
        parcel.setDataPosition(0);
        // The test class's loader is used to find the model classes while reading.
        T copy = parcel.readParcelable(getClass().getClassLoader());
        // The parcel is recycled only after the copy has been read out.
        parcel.recycle();
        return copy;
    }
}
