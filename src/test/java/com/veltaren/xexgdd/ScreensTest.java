/*
 * Inflates each app layout into a freshly set-up activity and checks that the selected view ids
 * resolve to views of exactly the expected classes, after confirming that the activity runs under
 * the app theme.
 */
package com.veltaren.xexgdd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void eachScreenFindsItsViews() {
        // Each row is a layout id followed by pairs of a view id and its expected class; for
        // example, activity_videoplay has one pair, play_video with VideoView.
        Object[][] screens = {
            {R.layout.activity_main, R.id.main_root, RelativeLayout.class, R.id.tv_content, TextView.class,
                R.id.no_network, LinearLayout.class, R.id.imageView1, ImageView.class, R.id.refresh_btn, Button.class},
            {R.layout.activity_navigation, R.id.viewpager, ViewPager.class, R.id.ll, LinearLayout.class,
                R.id.iv_navigation_enter, ImageView.class},
            {R.layout.activity_videoplay, R.id.play_video, VideoView.class},
            {R.layout.activity_welcome, R.id.welcome_root, RelativeLayout.class, R.id.tv_version, TextView.class},
            {R.layout.drawer_content_layout, R.id.webview, WebView.class, R.id.share, Button.class},
        };
        for (Object[] screen : screens) {
            // A new activity for each layout stops an id on one screen from being found in a
            // layout that was set earlier.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertEquals(R.style.AppTheme, activity.getThemeResId());
            activity.setContentView((Integer) screen[0]);
            for (int i = 1; i < screen.length; i += 2) {
                // The getClass comparison is exact, so a subclass of the expected view fails.
                assertEquals(screen[i + 1], activity.findViewById((Integer) screen[i]).getClass());
            }
        }
    }
}
