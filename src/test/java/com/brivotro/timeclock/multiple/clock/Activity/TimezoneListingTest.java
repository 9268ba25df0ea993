/*
 * Checks the country picker: it fetches the list from the server, caches it and reuses the cache,
 * and handles both a bad body and an unreachable server. It also checks filtering by search text
 * and saving or cancelling a pick. Each test starts from the main screen through AppTest, and
 * idleUntil waits for results that reach the main looper.
 */
package com.brivotro.timeclock.multiple.clock.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivotro.timeclock.multiple.clock.Model.Datalist;
import com.brivotro.timeclock.multiple.clock.R;
import com.brivotro.timeclock.multiple.clock.Utils.PrefManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimezoneListingTest extends AppTest {

    private static ListAdapter rows(TimezoneListing picker) {
        return ((ListView) picker.findViewById(R.id.TimeZones_List)).getAdapter();
    }

    @Test
    public void fetchParsesCachesAndShowsTheCountries() throws Exception {
        TimezoneListing picker = loadedPicker();
        // The progress dialog is the latest dialog shown, so the fetch did show it, and by now it
        // has been dismissed.
        assertSame(picker.progress, ShadowDialog.getLatestDialog());
        assertFalse(picker.progress.isShowing());
        ListAdapter rows = rows(picker);
        assertEquals(3, rows.getCount());
        List<Datalist> cached = new Gson().fromJson(PrefManager.getdata(picker), new TypeToken<List<Datalist>>() {
        }.getType());
        // Gson builds new objects from the cache, so this equality rests on Datalist.equals
        // comparing values; it also checks that the cache keeps the row order.
        assertEquals(Arrays.asList(rows.getItem(0), rows.getItem(1), rows.getItem(2)), cached);

        ListView list = picker.findViewById(R.id.TimeZones_List);
        View india = rows.getView(0, null, list);
        assertEquals("India", ((TextView) india.findViewById(R.id.tz_id)).getText());
        assertEquals("GMT+05:30", ((TextView) india.findViewById(R.id.tz_name)).getText());
        ImageView flag = india.findViewById(R.id.flag);
        idleUntil(() -> flag.getDrawable() instanceof PictureDrawable);
        assertTrue(flag.getDrawable() instanceof PictureDrawable);
    }

    @Test
    public void fetchKeepsEachCountrysLastZoneCodeLanguageAndCurrency() throws Exception {
        ListAdapter rows = rows(loadedPicker());
        // Rows are keyed by name, so a later row with the same name would replace an earlier one.
        Map<String, Datalist> byName = new HashMap<>();
        for (int i = 0; i < rows.getCount(); i++) {
            Datalist country = (Datalist) rows.getItem(i);
            byName.put(country.getmCountryName1(), country);
        }
        Datalist india = byName.get("India");
        assertEquals("91", india.getCallingcode());
        assertEquals("English", india.getLanguages());
        assertEquals("INR", india.getCurrencycode());
        assertEquals("Indian rupee", india.getCurrency_name());
        assertEquals("₹", india.getSymbol());
        assertEquals("[AFG, BGD, BTN, MMR, CHN, NPL, PAK, LKA]", india.getBorder());
        // Zones are checked as their text ids; Iceland's is "GMT" with no offset part.
        assertEquals("GMT-05:00", byName.get("Ecuador").getmTimeZone());
        assertEquals("GMT", byName.get("Iceland").getmTimeZone());
        assertEquals("[]", byName.get("Iceland").getBorder());
    }

    @Test
    public void cachedListShowsWithoutAFetch() throws Exception {
        // The first picker fills the cache; with the server stopped afterwards, any rows the
        // second picker shows must come from that cache.
        loadedPicker().finish();
        server.stop();
        TimezoneListing picker = openPicker(server.url());
        assertEquals(3, rows(picker).getCount());
        // Its dialog is not the latest one shown and no toast appeared, so no fetch was started.
        assertNotSame(picker.progress, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedFetchDismissesTheDialog() throws Exception {
        // The flag address returns a body that is not a country list: the dialog closes with no
        // toast, the list gets no adapter and nothing is cached.
        TimezoneListing badJson = openPicker(server.flagUrl("IND"));
        idleUntil(() -> !badJson.progress.isShowing());
        assertFalse(badJson.progress.isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertNull(rows(badJson));
        assertEquals("", PrefManager.getdata(badJson));

        server.stop();
        // With the server stopped the request itself fails, and unlike the bad body this case
        // shows a toast.
        TimezoneListing down = openPicker(server.url());
        idleUntil(() -> !down.progress.isShowing());
        assertFalse(down.progress.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchKeepsNamesContainingTheTextInAnyCase() throws Exception {
        TimezoneListing picker = loadedPicker();
        EditText search = picker.findViewById(R.id.search_country);
        // "iCE" keeps only Iceland, so the match is a case-insensitive search inside the name.
        search.setText("iCE");
        idleUntil(() -> rows(picker).getCount() == 1);
        assertEquals(1, rows(picker).getCount());
        assertEquals("Iceland", ((Datalist) rows(picker).getItem(0)).getmCountryName1());
        search.setText("");
        idleUntil(() -> rows(picker).getCount() == 3);
        assertEquals(3, rows(picker).getCount());
        search.setText("iCE");
        idleUntil(() -> rows(picker).getCount() == 1);
        ((Filterable) rows(picker)).getFilter().filter(null);
        idleUntil(() -> rows(picker).getCount() == 3);
        assertEquals(3, rows(picker).getCount());
    }

    @Test
    public void pickSavesTheCountryOnceAndShowsItFirst() throws Exception {
        TimezoneListing picker = loadedPicker();
        tapCountry(picker, "India");
        assertTrue(picker.isFinishing());
        // India was already saved by the first tap, so picking it again adds no second copy. The
        // saved order stays India, Ecuador, while the main list puts the newest, Ecuador, first.
        pick("Ecuador", "India");
        assertEquals(Arrays.asList("India", "Ecuador"), savedNames());
        ListView list = main.get().findViewById(R.id.world_listView);
        assertEquals("Ecuador", ((Datalist) list.getAdapter().getItem(0)).getmCountryName1());
    }

    @Test
    public void cancelClosesWithoutSaving() throws Exception {
        TimezoneListing picker = loadedPicker();
        picker.findViewById(R.id.cancle).performClick();
        assertTrue(picker.isFinishing());
        assertTrue(savedNames().isEmpty());
    }
}
