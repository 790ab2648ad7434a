/*
 * Checks that the ids in R agree with the packaged resources. One test reads each public static
 * field of R.raw as an id and expects Resources to name it by the field's own name. The other
 * inflates R.layout.main into a Robolectric activity and checks that each view id the code looks
 * up resolves to a view of the expected widget class, along with the app name string.
 */
package com.rentevo.bs09lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hand-written R.java must name the ids that the packaged resources hold. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyRawIdNamesItsSoundFile() throws Exception {
        // Only the resources are needed here, so the activity is built without running its
        // lifecycle.
        Resources res = Robolectric.buildActivity(Activity.class).get().getResources();
        for (Field f : R.raw.class.getFields()) {
            // An id with no packaged entry makes getResourceEntryName throw, which fails the test.
            assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)));
        }
        assertEquals("sound_20", res.getResourceEntryName(2130968576 + 19));
    }

    @Test
    public void mainLayoutHoldsTheViewsTheCodeLooksUp() {
        // setup() runs the activity through create, start and resume, so that a layout can be set
        // on it.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setContentView(R.layout.main);
        assertTrue(a.findViewById(R.id.FrameLayout01) instanceof FrameLayout);
        assertTrue(a.findViewById(R.id.SurfaceView01) instanceof SurfaceView);
        assertTrue(a.findViewById(R.id.FrameNews) instanceof FrameLayout);
        assertTrue(a.findViewById(R.id.button_go) instanceof ImageButton);
        assertTrue(a.findViewById(R.id.button_news) instanceof ImageButton);
        assertTrue(a.findViewById(R.id.button_cancle) instanceof Button);
        assertTrue(a.findViewById(R.id.FrameAdWhirl) instanceof FrameLayout);
        assertEquals("BS09 Lite", a.getString(R.string.app_name));
    }
}
