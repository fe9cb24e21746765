/*
 * Robolectric checks that the app's dialog, popup, notification and menu resources inflate into
 * the expected views and carry the expected styles. JUnit makes a new instance for each test
 * method, so each test gets a fresh activity and every view is built against it. Dialogs go
 * through the show helper, which applies the theme before the layout and checks that the theme
 * removes the title bar. The popup test reads the enter and exit animations directly out of each
 * style.
 */
package com.veltaren.xexgdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Built and taken through its lifecycle by setup() when the instance is created, so once per
     * test method; it is the context for every dialog, popup and inflation below.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the dialog already showing, so callers can look up its child views directly.
     */
    private Dialog show(int style, int layout) {
        Dialog dialog = new Dialog(activity, style);
        dialog.setContentView(layout);
        dialog.show();
        // Every theme passed in must drop the title bar; a theme that keeps it fails here, before
        // the caller's own checks run.
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        return dialog;
    }

    @Test
    public void progressDialogRunsItsLoadingFrames() {
        Dialog dialog = show(R.style.GlobalProgressDialog, R.layout.global_progress_dialog);
        // The background must be a frame animation; if the layout used a plain drawable, the cast
        // would throw ClassCastException rather than fail an assertion.
        AnimationDrawable loading = (AnimationDrawable) dialog.findViewById(R.id.loadingImageView).getBackground();
        assertEquals(12, loading.getNumberOfFrames());
        // Not one-shot means the frames loop after the last one until stopped.
        assertFalse(loading.isOneShot());
        loading.start();
        assertTrue(loading.isRunning());
    }

    @Test
    public void updateDialogShowsItsTexts() {
        // The same layout is checked under both themes, so a style change that breaks either one
        // is caught.
        for (int style : new int[] {R.style.CustomDialog, R.style.detail_alert_dialog}) {
            Dialog dialog = show(style, R.layout.update_dialog);
            for (int id : new int[] {R.id.version_name, R.id.package_size, R.id.update_message}) {
                assertTrue(dialog.findViewById(id) instanceof TextView);
            }
            assertTrue(dialog.findViewById(R.id.update_checkbox) instanceof CheckBox);
            // Each row is a view id, then an expected string id; for example the first row
            // requires the checkbox label to equal update_checkbox_name.
            int[][] texts = {{R.id.update_checkbox, R.string.update_checkbox_name},
                {R.id.update_now, R.string.update_btn_now}, {R.id.update_after, R.string.update_btn_after}};
            for (int[] text : texts) {
                assertEquals(activity.getString(text[1]), ((TextView) dialog.findViewById(text[0])).getText().toString());
            }
        }
    }

    @Test
    public void popupMenuSlidesInFromTheBottom() {
        // Each row is a popup style and the enter animation it must declare; both styles must
        // share the same exit animation, checked below.
        int[][] styles = {{R.style.AnimBottom, R.anim.push_bottom_in}, {R.style.PopupAnimation, R.anim.push_bottom_in2}};
        for (int[] style : styles) {
            // A new 300 by 300 pixel popup for each style, so the second style is never applied to
            // a window that is already showing.
            PopupWindow popup = new PopupWindow(activity.getLayoutInflater().inflate(R.layout.popmenu2, null), 300, 300);
            popup.setAnimationStyle(style[0]);
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            assertTrue(popup.isShowing());
            assertTrue(popup.getContentView().findViewById(R.id.dismiss_click) instanceof TextView);
            // Reads both attributes from the style itself; index 0 is enter and index 1 is exit,
            // following array order, and 0 comes back when the style does not set one.
            TypedArray anims = activity.obtainStyledAttributes(style[0],
                new int[] {android.R.attr.windowEnterAnimation, android.R.attr.windowExitAnimation});
            assertEquals(style[1], anims.getResourceId(0, 0));
            assertEquals(R.anim.push_bottom_out, anims.getResourceId(1, 0));
        }
        // Only the first enter animation is loaded, to confirm that it moves the view rather than
        // only changing how it looks.
        assertTrue(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in) instanceof TranslateAnimation);
    }

    @Test
    public void upgradeNotificationShowsProgress() {
        RemoteViews views = new RemoteViews(activity.getPackageName(), R.layout.app_upgrade_notification);
        // Max 100, progress 40, not indeterminate; the percentage text is set on its own and is
        // not derived from the bar.
        views.setProgressBar(R.id.app_upgrade_progressbar, 100, 40, false);
        views.setTextViewText(R.id.app_upgrade_progresstext, "40%");
        // apply inflates the layout and replays the queued setProgressBar and setTextViewText
        // actions, so the returned views hold those values.
        View shown = views.apply(activity, null);
        assertEquals(40, ((ProgressBar) shown.findViewById(R.id.app_upgrade_progressbar)).getProgress());
        assertEquals("40%", ((TextView) shown.findViewById(R.id.app_upgrade_progresstext)).getText().toString());
    }

    @Test
    public void menuAndDotSelector() {
        PopupMenu popup = new PopupMenu(activity, activity.getWindow().getDecorView());
        Menu menu = popup.getMenu();
        // Inflating into a PopupMenu's menu gives a real Menu without needing an options menu
        // callback on the activity.
        popup.getMenuInflater().inflate(R.menu.main, menu);
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        Drawable dot = activity.getDrawable(R.drawable.selector_dot_navigation);
        dot.setState(new int[] {android.R.attr.state_selected});
        // The Robolectric shadow records which resource the current drawable was loaded from, and
        // that is what tells the two states apart.
        assertEquals(R.drawable.point_select, shadowOf(dot.getCurrent()).getCreatedFromResId());
        // An empty state set matches no state-specific item, so the selector must fall through to
        // point_normal.
        dot.setState(new int[0]);
        assertEquals(R.drawable.point_normal, shadowOf(dot.getCurrent()).getCreatedFromResId());
    }
}
