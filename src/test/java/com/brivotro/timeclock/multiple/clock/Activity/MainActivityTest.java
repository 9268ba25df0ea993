/*
 * Checks the main screen: it starts empty with the device zone's am/pm, and it lists saved clocks
 * newest first, each in its own zone with its flag. It also checks that the screen opens the
 * picker and that the store links here and on the other screens open store pages. Ad banners must
 * stay hidden and no interstitial may start, since no ad ever loads.
 */
package com.brivotro.timeclock.multiple.clock.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextClock;
import android.widget.TextView;

import com.brivotro.timeclock.multiple.clock.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.TimeZone;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheMainScreenWithNoClocks() {
        MainActivity activity = main.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
        assertEquals(amPm(TimeZone.getDefault()), ((TextView) activity.findViewById(R.id.am_pm1)).getText());
        assertEquals(0, ((ListView) activity.findViewById(R.id.world_listView)).getAdapter().getCount());
    }

    @Test
    public void savedClocksShowNewestFirstInTheirZones() throws Exception {
        pick("India", "Iceland");
        ListView list = main.get().findViewById(R.id.world_listView);
        assertEquals(2, list.getAdapter().getCount());
        // getView with no recycled view builds a fresh row; row 0 holds the country picked last.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Iceland", ((TextView) newest.findViewById(R.id.world_id)).getText());
        View oldest = list.getAdapter().getView(1, null, list);
        assertEquals("India", ((TextView) oldest.findViewById(R.id.world_id)).getText());
        assertEquals("GMT+05:30", ((TextClock) oldest.findViewById(R.id.world_clock)).getTimeZone());
        assertEquals(amPm(TimeZone.getTimeZone("GMT+05:30")), ((TextView) oldest.findViewById(R.id.am_pm)).getText());
        ImageView flag = oldest.findViewById(R.id.flag);
        // The flag arrives asynchronously, fetched and parsed by SvgLoader. idleUntil only waits,
        // so the assertion after it is what fails if ten seconds pass.
        idleUntil(() -> flag.getDrawable() instanceof PictureDrawable);
        assertTrue(flag.getDrawable() instanceof PictureDrawable);
    }

    @Test
    public void addClockOpensThePicker() {
        main.get().findViewById(R.id.addTimeLayout).performClick();
        assertEquals(TimezoneListing.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A store link passes when its click starts an ACTION_VIEW intent whose address is a store
     * details page.
     */
    private static void assertOpensStorePage(Activity activity, int link) {
        activity.findViewById(link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void storeLinksOpenTheirPages() throws Exception {
        assertOpensStorePage(main.get(), R.id.filemanagerAds);
        assertOpensStorePage(main.get(), R.id.galleryAds);
        TimezoneListing picker = loadedPicker();
        assertOpensStorePage(picker, R.id.musicPlayerAds);
        tapCountry(picker, "India");
        // Pausing and resuming lets the main screen show the pick before row 0 is opened.
        main.pause().resume();
        DetailsActivity details = openDetails(0);
        assertOpensStorePage(details, R.id.fitnessAds);
        assertOpensStorePage(details, R.id.videolockerAds);
    }

    private static void assertBannerHidden(Activity activity, int layout) {
        // Each banner is expected as the first child of its layout, and it stays GONE because no
        // ad loads.
        View banner = ((ViewGroup) activity.findViewById(layout)).getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void adsNeverFillAndNeverShow() throws Exception {
        assertBannerHidden(main.get(), R.id.adsLayout);
        TimezoneListing picker = loadedPicker();
        assertBannerHidden(picker, R.id.adsLayout);
        tapCountry(picker, "India");
        // A shown interstitial would start an activity of its own.
        assertNull(shadowOf(picker).getNextStartedActivity());
        main.pause().resume();
        DetailsActivity details = openDetails(0);
        assertBannerHidden(details, R.id.adsLayout);
        assertBannerHidden(details, R.id.adsLayout1);
        // A favourite click is another point where an interstitial could show, so it must start no
        // activity either.
        details.findViewById(R.id.favourite_btn).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
