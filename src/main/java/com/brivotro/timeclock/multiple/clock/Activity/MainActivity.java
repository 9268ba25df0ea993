/*
 * Lists the saved world clocks and links to TimezoneListing, where more can be added. onCreate
 * wires the click handlers once, and onResume rebuilds the list from the stored JSON each time the
 * screen returns. Changes made in other screens therefore show on return.
 */
package com.brivotro.timeclock.multiple.clock.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivotro.timeclock.multiple.clock.Adapter.WorldClockAdapter;
import com.brivotro.timeclock.multiple.clock.Model.Datalist;
import com.brivotro.timeclock.multiple.clock.R;
import com.brivotro.timeclock.multiple.clock.Utils.AdManager;
import com.brivotro.timeclock.multiple.clock.Utils.PrefManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class MainActivity extends AppCompatActivity {

    WorldClockAdapter myWorldClockAdapter;
    ListView listView;
    Gson gson = new Gson();
    Type type = new TypeToken<ArrayList<Datalist>>() {
    }.getType();
    LinearLayout main_layout;
    TextView amPm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        main_layout = findViewById(R.id.main_layout);
        amPm = findViewById(R.id.am_pm1);
        findViewById(R.id.addTimeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the zone picker; the new list is read when onResume runs on return.
                startActivity(new Intent(MainActivity.this, TimezoneListing.class));

            }
        });
        new AdManager(this);
        AdManager.bannerAds(findViewById(R.id.adsLayout));

        findViewById(R.id.filemanagerAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.File.Manager.Filemanager"));
                startActivity(intent);
            }
        });

        findViewById(R.id.galleryAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.Gallery"));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadWorldTimeZones();
        // loadWorldTimeZones has just built a new adapter over a freshly parsed list, so this call
        // refreshes that adapter, not the previous one.
        myWorldClockAdapter.notifyDataSetChanged();
    }

    private void loadWorldTimeZones() {

        ArrayList<Datalist> list = new ArrayList<>();

        // With nothing stored, the empty list gives an empty adapter; otherwise the JSON is parsed
        // into Datalist objects through the TypeToken type.
        if (!PrefManager.getflag(getApplicationContext()).equals("")) {
            list = gson.fromJson(PrefManager.getflag(getApplicationContext()), type);
            // Newest saved entries first
            Collections.reverse(list);
        }


        // A new adapter and setAdapter call are made on every resume, replacing the old ones,
        // instead of changing the old adapter's list.
        myWorldClockAdapter = new WorldClockAdapter(list, this);
        listView = findViewById(R.id.world_listView);
        listView.setAdapter(myWorldClockAdapter);
        main_layout.setVisibility(View.VISIBLE);




        // This uses the process default zone, the device setting.
        Calendar now = Calendar.getInstance();
        int amPmState = now.get(Calendar.AM_PM);
        // AM_PM is AM from midnight to 11:59, so 13:10 on the device reads "pm" and 00:05 reads
        // "am".
        if (amPmState == Calendar.AM) {
            System.out.println(now.get(Calendar.HOUR) + ":" + "AM");
            amPm.setText("am");
        } else {
            System.out.println(now.get(Calendar.HOUR) + ":" + "PM");
            amPm.setText("pm");
        }

    }

}
