/*
 * Full user profile built on ShortUserObject, adding account flags, contact data, location,
 * counters, a relationship, privacy settings and linked social accounts, and parceled through
 * ParcelPacker. Its helper methods answer questions from these fields: blocking comes from block,
 * the relationship from relations, social-link status from a reflective field lookup, and an
 * extended profile map from the inherited profile plus the city name.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;
import pro.zenroto.lifestory.android.ensuring.serializing.StringMap;

public class UserObject extends ShortUserObject {

    public static final Creator<UserObject> CREATOR = ParcelPacker.getCreator(UserObject.class);

    public boolean active;
    public Boolean hasPassword;
    public boolean isPasswordTemporary;
    public String phone;
    public City city;
    public Country country;
    public String email;
    /**
     * Starts as an empty array, so code that reads it needs no null check when it is never
     * assigned.
     */
    public String[] interests = new String[0];
    public int postsCount;
    public int friendsCount;
    public int photosCount;
    public int viewsCount;
    public int followersCount;
    public int requestsCount;
    public Relation relations;
    public String block;
    public Privacy privacy;

    public Social twitter, facebook, vkontakte, odnoklassniki, instagram;

    /**
     * Any non-null block string, even an empty one, counts as blocked.
     */
    public boolean blocked() {
        return block != null;
    }

    public static class Position implements Serializable {
        public LatLng location;
        public Date validTo;
        public String message;
        public boolean friendsOnly;
        public String name;
    }

    // Looks up the social network field with the given name by reflection
    public boolean isConfigured(String name){
        // name must match a field declared directly on the runtime class, e.g. "facebook". The
        // method returns true only when that field is non-null and its configured flag is set, and
        // any lookup or cast failure is rethrown unchecked.
        try {
            Field field = getClass().getDeclaredField( name );
            Social s = ( Social ) field.get( this );
            return s != null && s.configured;
        } catch ( Exception e ){
            throw new RuntimeException(e);
        }
    }

    /**
     * Each FIELD_ constant equals the name of one of the string fields below, so a setting can be
     * addressed by name. Each setting also has two ArrayList fields named after it.
     */
    public static class Privacy{
        public static final String FIELD_PROFILE_POSITION = "profilePosition";
        public static final String FIELD_MESSAGES = "messages";
        public static final String FIELD_CALLS = "calls";
        public static final String FIELD_POSTS = "posts";
        public static final String FIELD_FRIENDS = "friends";
        public static final String FIELD_PRESENTS = "presents";
        public static final String FIELD_PROFILE = "profile";
        public static final String FIELD_EVENTS = "events";
        public static final String FIELD_INVITES = "invites";
        public static final String FIELD_POSITION = "position";
        public static final String FIELD_SEARCHABLE = "searchable";

        public String profilePosition,
                messages,
                calls,
                posts,
                friends,
                presents,
                profile,
                events,
                invites,
                position,
                searchable;

        public ArrayList<String> callsAllow,
                callsDeny,
                eventsAllow,
                eventsDenny,
                friendsAllow,
                friendsDenny,
                invitesAllow,
                invitesDenny,
                messagesAllow,
                messagesDenny,
                positionAllow,
                positionDenny,
                postsAllow,
                postsDenny,
                presentsAllow,
                presentsDenny,
                profileAllow,
                profileDenny,
                profilePositionAllow,
                profilePositionDenny,
                searchableAllow,
                searchableDenny;
    }


    /**
     * configured is package-private, so code outside this package reads it through isConfigured.
     */
    public static class Social {
        boolean configured;
    }

    public static class Relation {
        @Required public String type;
        public ShortUserObject user;
    }

    public boolean hasSlave() {
        return relations != null && relations.user != null;
    }

    public String getRelationType() {
        return relations == null ? null : relations.type;
    }

    /**
     * null stands for "no relation". With no current relation, null gives false and "x" gives
     * true. With current type "x", "x" gives false and null gives true.
     */
    public boolean isRelationChanged(String relationToCheck) {
        return relationToCheck == null ? getRelationType() != null : !relationToCheck.equals(getRelationType());
    }

    public StringMap getProfileExtended(){
        // result is the inherited profile map itself, not a copy, so the city entry is also
        // written into profile and stays there.
        StringMap result = profile;
        if(city != null && city.name != null) result.put("city", city.name);
        return result;
    }
}
