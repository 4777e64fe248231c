/*
 * For each orientation, walks every layout id in R.layout and keeps those whose root carries the
 * data-binding tag. Each kept layout is inflated through DataBindingUtil, and every public View or
 * ViewDataBinding field left null is recorded. Problems from both orientations go into one list
 * that is asserted empty at the end, so a single run reports every missing view instead of
 * stopping at the first.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.content.res.XmlResourceParser;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pro.zenroto.lifestory.android.R;

import static org.junit.Assert.assertEquals;

/**
 * Every layout that DataBinderMapper maps inflates through DataBindingUtil, in both orientations
 * (the land/port variants), and sets each view and included binding of its binding class.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesWithAllTheViewsOfItsBinding() throws Exception {
        List<String> problems = new ArrayList<>();
        for (String orientation : new String[]{"port", "land"}) {
            // Qualifiers are switched before the inflater is made, so the port or land variant of
            // each layout resolves.
            RuntimeEnvironment.setQualifiers(orientation);
            // Wrapping the application in AppTheme gives inflated views the theme attributes they
            // read.
            LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
            int mapped = 0;
            for (Field layout : R.layout.class.getFields()) {
                // Layouts without the binding tag are skipped and are not counted.
                if (!isBindingLayout(layout.getInt(null))) {
                    continue;
                }
                mapped++;
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
                // Walks from the concrete binding class up to ViewDataBinding. A field is checked
                // only in the class that declares it, because getFields also returns inherited
                // public fields and each would otherwise be reported once per level.
                for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                    for (Field field : type.getFields()) {
                        boolean part = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                        if (part && field.getDeclaringClass() == type && field.get(binding) == null) {
                            problems.add(orientation + " " + layout.getName() + ": " + field.getName());
                        }
                    }
                }
            }
            // Each orientation must map exactly 94 layouts, so adding or removing a binding layout
            // means changing this count. A lookup that skips layouts also fails here.
            assertEquals(orientation, 94, mapped);
        }
        assertEquals(new ArrayList<String>(), problems);
    }

    /** The data-binding compiler tags the root of each layout it maps "layout/<name>_0". */
    private static boolean isBindingLayout(int id) throws Exception {
        XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getLayout(id);
        while (parser.next() != XmlPullParser.START_TAG) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                return false;
            }
        }
        String tag = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        return tag != null && tag.startsWith("layout");
    }
}
