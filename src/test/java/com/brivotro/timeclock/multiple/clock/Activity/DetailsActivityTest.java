/*
 * Checks the country details screen: each field of a picked country is shown, the clock and date
 * use the country's zone while the main screen keeps the device zone, and missing values are
 * hidden. It also checks that the map marks the country and that the favourite button removes and
 * re-adds the saved entry. Two tests build the screen directly from an intent carrying a Datalist
 * under "getItemData".
 */
package com.brivotro.timeclock.multiple.clock.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import com.brivotro.timeclock.multiple.clock.Model.Datalist;
import com.brivotro.timeclock.multiple.clock.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DetailsActivityTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getMapAsync reports the map through a callback, so the one-element array carries it out of
     * the lambda while idleUntil runs the main looper; after ten seconds without it the result is
     * null.
     */
    private static GoogleMap map(DetailsActivity details) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        idleUntil(() -> map[0] != null);
        return map[0];
    }

    @Test
    public void detailsShowTheSavedCountry() throws Exception {
        pick("India");
        DetailsActivity details = openDetails(0);
        // ids and values are parallel arrays: the view at each index must show the string at the
        // same index.
        int[] ids = {R.id.country_name_main, R.id.country_name1, R.id.state, R.id.population1, R.id.currency,
                R.id.currency_code, R.id.symbol, R.id.langauge, R.id.timezone1, R.id.calling_code, R.id.region,
                R.id.sub_region, R.id.ll, R.id.border};
        String[] values = {"India", "India", "New Delhi", "1295210000", "Indian rupee", "INR", "₹", "English",
                "GMT+05:30", "91", "Asia", "Southern Asia", "20.0 & 77.0", "[AFG, BGD, BTN, MMR, CHN, NPL, PAK, LKA]"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(details, ids[i]));
        }
        assertEquals(View.VISIBLE, details.findViewById(R.id.border_layout).getVisibility());
        // The expected date is formatted in the country's zone, so near midnight it can differ
        // from the local day.
        SimpleDateFormat date = new SimpleDateFormat("EEEE,dd,MM,yyyy");
        date.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        assertEquals(date.format(new Date()), text(details, R.id.date));
        details.findViewById(R.id.icBackArrow).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsLeaveTheDeviceZoneToTheMainScreen() throws Exception {
        // A device zone of GMT+12:00 differs from Iceland's GMT, so mixing up the two zones would
        // show a different clock; AppTest restores the default zone afterwards.
        TimeZone device = TimeZone.getTimeZone("GMT+12:00");
        TimeZone.setDefault(device);
        pick("Iceland");
        DetailsActivity details = openDetails(0);
        assertEquals("GMT", ((TextClock) details.findViewById(R.id.recent_time)).getTimeZone());
        details.findViewById(R.id.icBackArrow).performClick();
        main.pause().resume();
        assertEquals(amPm(device), text(main.get(), R.id.am_pm1));
    }

    @Test
    public void twelveHourTimeShowsTwelveNotZero() {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // The offset that puts the country's clock at 12:30 now
        int offset = 12 * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE);
        Datalist noon = new Datalist();
        // With GMT at 03:10 the offset is 750 - 180 - 10 = 560 minutes, giving "GMT+09:20"; at
        // 20:00 it is -450, giving "GMT-07:30". The sign comes first and the absolute value is
        // split into hours and minutes.
        noon.setmTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
        noon.setBorder("[]");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("getItemData", noon)).setup().get();
        // The clock must begin "12:", which still holds if a minute passes after the offset is
        // taken.
        assertTrue(text(details, R.id.recent_time).startsWith("12:"));
    }

    @Test
    public void missingFieldsEmptyBordersAndNoCoordinatesAreHidden() throws Exception {
        // Only a name, a zone and an empty border list are set; every other field stays null.
        Datalist island = new Datalist();
        island.setmCountryName1("Nowhere");
        island.setmTimeZone("GMT");
        island.setBorder("[]");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("getItemData", island)).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.country_name_main).getVisibility());
        for (int id : new int[]{R.id.border_layout, R.id.population1, R.id.currency, R.id.currency_code, R.id.symbol,
                R.id.langauge, R.id.calling_code, R.id.region, R.id.sub_region, R.id.ll, R.id.date}) {
            assertEquals(View.GONE, details.findViewById(id).getVisibility());
        }
        GoogleMap map = map(details);
        // With no coordinates the map gets neither a marker nor a style.
        assertTrue(map.getMarkers().isEmpty());
        assertNull(map.getMapStyle());
    }

    @Test
    public void mapMarksTheCountry() throws Exception {
        pick("India");
        GoogleMap map = map(openDetails(0));
        // The marker's title and position match the numbers the details text shows as "20.0 &
        // 77.0".
        assertEquals("[]", map.getMapStyle().getJson().trim());
        MarkerOptions marker = map.getMarkers().get(0);
        assertEquals("India", marker.getTitle());
        assertEquals(20.0, marker.getPosition().latitude, 0);
        assertEquals(77.0, marker.getPosition().longitude, 0);
        assertEquals(77.0, map.getCameraTarget().longitude, 0);
    }

    @Test
    public void favouriteButtonRemovesAndAddsBack() throws Exception {
        pick("India", "Iceland");
        // The main list shows the newest pick first, so row 1 is India.
        DetailsActivity details = openDetails(1);
        TextView favourite = details.findViewById(R.id.favourite_btn);
        assertEquals("Remove", favourite.getText());
        favourite.performClick();
        assertEquals("Add", favourite.getText());
        assertEquals(Arrays.asList("Iceland"), savedNames());
        favourite.performClick();
        assertEquals("Remove", favourite.getText());
        // Adding back appends the country after the remaining one, so the saved order becomes
        // Iceland then India.
        assertEquals(Arrays.asList("Iceland", "India"), savedNames());
    }
}
