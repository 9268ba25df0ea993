package com.brivotro.timeclock.multiple.clock.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.brivotro.timeclock.multiple.clock.Model.Datalist;
import com.brivotro.timeclock.multiple.clock.R;
import com.brivotro.timeclock.multiple.clock.Utils.PrefManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import countries.CountriesServer;

/**
 * Starts the app at MainActivity, with the countries stand-in server running, and moves through its
 * screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    CountriesServer server;
    ActivityController<MainActivity> main;
    private TimeZone zone;

    @Before
    public void startApp() throws IOException {
        zone = TimeZone.getDefault();
        server = new CountriesServer();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stopServer() {
        server.stop();
        // Some tests set the process's default zone.
        TimeZone.setDefault(zone);
    }

    static String amPm(TimeZone zone) {
        return Calendar.getInstance(zone).get(Calendar.AM_PM) == Calendar.AM ? "am" : "pm";
    }

    /**
     * Idles the main looper, where Ion and the list filter deliver their results, until done or ten
     * seconds have passed.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Builds the activity that from started last, as the system would start it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    /** Opens the picker from the main screen; it fetches from url when nothing is cached. */
    TimezoneListing openPicker(String url) {
        main.get().findViewById(R.id.addTimeLayout).performClick();
        ActivityController<TimezoneListing> picker = next(main.get(), TimezoneListing.class);
        picker.get().url = url;
        return picker.setup().get();
    }

    /** Opens the picker on the stand-in server and waits for its list. */
    TimezoneListing loadedPicker() throws InterruptedException {
        TimezoneListing picker = openPicker(server.url());
        idleUntil(() -> !picker.progress.isShowing());
        return picker;
    }

    static void tapCountry(TimezoneListing picker, String name) {
        ListView list = picker.findViewById(R.id.TimeZones_List);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Datalist) list.getAdapter().getItem(i)).getmCountryName1().equals(name)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        fail("no row for " + name);
    }

    /** Picks each country from a new picker, then comes back to the main screen. */
    void pick(String... names) throws InterruptedException {
        for (String name : names) {
            tapCountry(loadedPicker(), name);
        }
        main.pause().resume();
    }

    /** Taps a row of the main list and opens the details screen that it starts. */
    DetailsActivity openDetails(int row) {
        ListView list = main.get().findViewById(R.id.world_listView);
        list.getAdapter().getView(row, null, list).performClick();
        return next(main.get(), DetailsActivity.class).setup().get();
    }

    static List<String> savedNames() {
        List<String> names = new ArrayList<>();
        String saved = PrefManager.getflag(RuntimeEnvironment.getApplication());
        if (!saved.isEmpty()) {
            List<Datalist> list = new Gson().fromJson(saved, new TypeToken<List<Datalist>>() {
            }.getType());
            for (Datalist country : list) {
                names.add(country.getmCountryName1());
            }
        }
        return names;
    }
}
