/*
 * Robolectric tests that load the app's compiled resources through the application context and
 * check how they resolve. They cover the generated id table, colors, dimensions, color arrays,
 * drawables, interpolators and theme or style attributes. Every test reads through the shared
 * Resources field, and no test depends on another's state.
 */
package com.android.dialer.art.llevo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * JUnit builds a new instance for each test, so these fields are fetched again before every
     * test method.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        int count = 0;
        // The nested classes of R, such as R.color, give the resource type, and each public field
        // inside them gives one id.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(field.getName(), res.getResourceEntryName(id));
                count++;
            }
        }
        // This is the total number of ids across all resource types, so adding or removing any
        // resource fails this test.
        assertEquals(193, count);
    }

    @Test
    public void colorsResolve() {
        assertEquals(0xff000000, res.getColor(R.color.black, null));
        assertEquals(res.getColor(R.color.dialer_theme_color, null), res.getColor(R.color.actionbar_background_color, null));
        // The unsigned shift keeps only the alpha byte, for example 0x80000000 >>> 24 = 0x80, so
        // any value below 0xff means the color is partly transparent.
        assertTrue(res.getColor(R.color.translucent_shadow, null) >>> 24 < 0xff);
    }

    @Test
    public void dimensionsResolve() {
        float density = res.getDisplayMetrics().density;
        // getDimension returns pixels, so 48dp at density 2.0 must give 96.
        assertEquals(48 * density, res.getDimension(R.dimen.tab_height), 0.01f);
        TypedValue value = new TypedValue();
        // Passing true follows references, so the unit checked is the one on the final value.
        res.getValue(R.dimen.tab_text_size, value, true);
        assertEquals(TypedValue.COMPLEX_UNIT_SP, value.getComplexUnit());
    }

    @Test
    public void letterTileArraysGiveOpaqueColors() {
        TypedArray light = res.obtainTypedArray(R.array.letter_tile_colors);
        TypedArray dark = res.obtainTypedArray(R.array.letter_tile_colors_dark);
        assertTrue(light.length() > 1);
        assertEquals(light.length(), dark.length());
        for (int i = 0; i < light.length(); i++) {
            // The default of 0 has alpha 0, so a missing or non-color entry also fails here.
            assertEquals(0xff, light.getColor(i, 0) >>> 24);
            assertEquals(0xff, dark.getColor(i, 0) >>> 24);
            assertNotEquals(light.getColor(i, 0), dark.getColor(i, 0));
        }
        // TypedArrays are pooled and must be recycled once reads finish.
        light.recycle();
        dark.recycle();
    }

    @Test
    public void drawablesLoad() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // The field name is used as the failure message, so it identifies the drawable that
            // did not load.
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
        }
        // The cast fails if fab_red is not a shape drawable.
        GradientDrawable fab = (GradientDrawable) res.getDrawable(R.drawable.fab_red, null);
        assertEquals(res.getColor(R.color.dialer_red_highlight_color, null), fab.getColor().getDefaultColor());
    }

    @Test
    public void animationsDecelerate() {
        float quint = AnimationUtils.loadInterpolator(context, R.anim.decelerate_quint).getInterpolation(0.5f);
        // At t = 0.5 the quint curve must give 1 − 0.5^5 = 0.96875.
        assertEquals(1 - Math.pow(0.5, 5), quint, 1e-6);
        Animation enter = AnimationUtils.loadAnimation(context, R.anim.activity_open_enter);
        assertTrue(enter.getInterpolator() instanceof DecelerateInterpolator);
        assertEquals(quint, enter.getInterpolator().getInterpolation(0.5f), 1e-6);
    }

    @Test
    public void stylesApply() {
        Context themed = new ContextThemeWrapper(context, R.style.DialtactsTheme1);
        TypedValue tint = new TypedValue();
        assertTrue(themed.getTheme().resolveAttribute(R.attr.dialpad_key_button_touch_tint, tint, true));
        assertEquals(res.getColor(R.color.dialer_dialpad_touch_tint, null), tint.data);

        // Values come back in the order of the attribute array, so index 0 is open-enter and index
        // 1 is open-exit.
        TypedArray animations = context.obtainStyledAttributes(R.style.InCallAnimationStyle,
                new int[] {android.R.attr.activityOpenEnterAnimation, android.R.attr.activityOpenExitAnimation});
        assertEquals(R.anim.activity_open_enter, animations.getResourceId(0, 0));
        assertEquals(R.anim.activity_open_exit, animations.getResourceId(1, 0));
        animations.recycle();
    }
}
