/*
 * Uses reflection to check that every field of every nested class of R resolves, through its
 * type/name string, to the same id the resources report. It then spot-checks one string, one
 * colour and one dimension.
 */
package com.veltaren.xexgdd;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void everyNameInRResolvesToItsNumber() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Names take the form type/entry, for example string/action_settings, which
                // getIdentifier accepts when its type argument is null.
                String name = type.getSimpleName() + "/" + field.getName();
                assertEquals(name, field.getInt(null), res.getIdentifier(name, null, BuildConfig.class.getPackage().getName()));
            }
        }
        assertEquals("Settings", res.getString(R.string.action_settings));
        assertEquals(0xFF000080, res.getColor(R.color.navy, null));
        assertEquals(16, res.getDimensionPixelSize(R.dimen.activity_horizontal_margin));
    }
}
