/*
 * Serializes model objects into a Parcel by reflection and rebuilds them from it. writeToParcel
 * and getCreator's createFromParcel are the two ends, and both walk the same field list from
 * fields(). write puts each value out as an int tag, then a class name for every kind except plain
 * values and dates, then the content. read decodes them in that same order. Nested objects recurse
 * through writeFields and readFields, so a class must keep the same field set between writing and
 * reading. Both shared statics, FIELDS and allocator, are touched only under a lock.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parcelable support for the models: writes the class name and then every instance field
 * (superclass fields first, each class's fields by name; static, transient and synthetic ones
 * skipped), and reads them back in the same order. Nested Parcelables go through their own
 * CREATOR; other nested objects, lists, maps and arrays are packed here field by field.
 */
public final class ParcelPacker {

    /**
     * Tag written before every value so that read knows how to decode it. VALUE and DATE carry no
     * class name; the other kinds do.
     */
    private static final int VALUE = 0, DATE = 1, ENUM = 2, COLLECTION = 3, MAP = 4, ARRAY = 5, OBJECT = 6;

    /**
     * Passed to Class.forName and readValue so that this app's classes can be found, not only
     * platform ones.
     */
    private static final ClassLoader LOADER = ParcelPacker.class.getClassLoader();
    /**
     * Cache of the ordered field list for each class, filled by fields().
     */
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static UnsafeAllocator allocator;

    private ParcelPacker() {
    }

    public static <T> Parcelable.Creator<T> getCreator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                try {
                    // The class name comes from the parcel, not from type, so a subclass is
                    // rebuilt as itself. type.cast then rejects anything that is not a type.
                    Object object = newInstance(Class.forName(source.readString(), true, LOADER));
                    readFields(source, object);
                    return type.cast(object);
                } catch (Exception e) {
                    // Any failure while reading, including a wrong class, surfaces as
                    // BadParcelableException with the cause kept.
                    throw new BadParcelableException(e);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // Array.newInstance is needed because a generic T[] cannot be created directly.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }

    public static void writeToParcel(Parcel parcel, Object object) {
        // Must match createFromParcel, which reads this name before the fields.
        parcel.writeString(object.getClass().getName());
        try {
            writeFields(parcel, object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeFields(Parcel parcel, Object object) throws IllegalAccessException {
        for (Field field : fields(object.getClass())) {
            write(parcel, field.get(object));
        }
    }

    private static void readFields(Parcel parcel, Object object) throws Exception {
        for (Field field : fields(object.getClass())) {
            field.set(object, read(parcel));
        }
    }

    private static void write(Parcel parcel, Object value) throws IllegalAccessException {
        // Primitive fields arrive boxed, so they take this branch. When read back, Field.set
        // unboxes them again.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Parcelable) {
            parcel.writeInt(VALUE);
            parcel.writeValue(value);
        } else if (value instanceof Date) {
            parcel.writeInt(DATE);
            // Only the milliseconds are kept, so a Date subclass comes back as a plain Date.
            parcel.writeLong(((Date) value).getTime());
        } else if (value instanceof Enum) {
            parcel.writeInt(ENUM);
            // The declaring class is written rather than getClass(). A constant with a body is an
            // anonymous subclass, which Enum.valueOf would not accept.
            parcel.writeString(((Enum<?>) value).getDeclaringClass().getName());
            parcel.writeString(((Enum<?>) value).name());
        } else if (value instanceof Collection) {
            parcel.writeInt(COLLECTION);
            // Example: an ArrayList ["a", null] is written as COLLECTION, "java.util.ArrayList",
            // 2, then VALUE "a" and VALUE null.
            parcel.writeString(value.getClass().getName());
            parcel.writeInt(((Collection<?>) value).size());
            for (Object element : (Collection<?>) value) {
                write(parcel, element);
            }
        } else if (value instanceof Map) {
            parcel.writeInt(MAP);
            parcel.writeString(value.getClass().getName());
            parcel.writeInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(parcel, entry.getKey());
                write(parcel, entry.getValue());
            }
        } else if (value.getClass().isArray()) {
            parcel.writeInt(ARRAY);
            parcel.writeString(value.getClass().getName());
            int length = Array.getLength(value);
            parcel.writeInt(length);
            for (int i = 0; i < length; i++) {
                write(parcel, Array.get(value, i));
            }
        } else {
            parcel.writeInt(OBJECT);
            parcel.writeString(value.getClass().getName());
            writeFields(parcel, value);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object read(Parcel parcel) throws Exception {
        int kind = parcel.readInt();
        if (kind == VALUE) {
            return parcel.readValue(LOADER);
        } else if (kind == DATE) {
            return new Date(parcel.readLong());
        }
        // Every kind other than VALUE and DATE carries a class name next.
        Class<?> type = Class.forName(parcel.readString(), true, LOADER);
        switch (kind) {
            case ENUM:
                return Enum.valueOf((Class<Enum>) type, parcel.readString());
            case COLLECTION: {
                Collection<Object> collection = (Collection<Object>) newContainer(type, new ArrayList<>());
                for (int n = parcel.readInt(); n > 0; n--) {
                    collection.add(read(parcel));
                }
                return collection;
            }
            case MAP: {
                Map<Object, Object> map = (Map<Object, Object>) newContainer(type, new HashMap<>());
                for (int n = parcel.readInt(); n > 0; n--) {
                    // Java evaluates arguments left to right, so the key is read before the value,
                    // in the order they were written.
                    map.put(read(parcel), read(parcel));
                }
                return map;
            }
            case ARRAY: {
                // The class name is the array's own, e.g. "[I" for int[]. getComponentType then
                // gives int, and Array.set unboxes each Integer read back.
                Object array = Array.newInstance(type.getComponentType(), parcel.readInt());
                for (int i = 0; i < Array.getLength(array); i++) {
                    Array.set(array, i, read(parcel));
                }
                return array;
            }
            default: {
                Object object = newInstance(type);
                readFields(parcel, object);
                return object;
            }
        }
    }

    /**
     * Uses the no-arg constructor where there is one; models without it (ShortAddition,
     * UniversalSearchResult, inner classes such as Event.Position) are allocated without a
     * constructor, their fields being set from the parcel right after.
     */
    private static Object newInstance(Class<?> type) throws Exception {
        Constructor<?> constructor;
        try {
            // getDeclaredConstructor also finds private no-arg constructors, which are made
            // accessible below. An inner class's constructor takes its outer instance, so such
            // classes go to the allocator path.
            constructor = type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            synchronized (ParcelPacker.class) {
                if (allocator == null) {
                    allocator = UnsafeAllocator.create();
                }
            }
            // An object allocated this way runs no constructor or field initializers, so its
            // transient fields stay zero or null.
            return allocator.newInstance(type);
        }
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Lists and maps without a public no-arg constructor (Arrays.asList, unmodifiable views) come
     * back as the given plain one.
     */
    private static Object newContainer(Class<?> type, Object fallback) throws Exception {
        try {
            // getConstructor finds only public constructors. Any failure other than a missing
            // constructor propagates to the caller.
            return type.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            return fallback;
        }
    }

    private static List<Field> fields(Class<?> type) {
        synchronized (FIELDS) {
            List<Field> result = FIELDS.get(type);
            if (result == null) {
                // Superclass fields come first, with Object giving an empty start. The recursion
                // takes the FIELDS lock again, which synchronized allows for the same thread.
                result = type.getSuperclass() == null ? new ArrayList<Field>() : new ArrayList<>(fields(type.getSuperclass()));
                Field[] declared = type.getDeclaredFields();
                // getDeclaredFields has no fixed order, so sorting by name gives writer and reader
                // the same sequence.
                Arrays.sort(declared, new Comparator<Field>() {
                    @Override
                    public int compare(Field lhs, Field rhs) {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
                for (Field field : declared) {
                    // Synthetic fields, such as an inner class's reference to its outer object,
                    // are not packed.
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                        field.setAccessible(true);
                        result.add(field);
                    }
                }
                FIELDS.put(type, result);
            }
            return result;
        }
    }
}
