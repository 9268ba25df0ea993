/*
 * Shows one country's details from the Datalist passed in the intent: its local date and time on
 * analog and digital clocks, a map marker, and an Add/Remove button that keeps a saved list as
 * Gson JSON through PrefManager.getflag and setflag. onCreate sets up the map and click handlers,
 * then runs init, which fills the views and sets up the button. It then runs check, which hides
 * views whose values are null. check must follow init because it reads the model and view fields
 * that init assigns, and onMapReady and convert read the same model.
 */
package com.brivotro.timeclock.multiple.clock.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivotro.timeclock.multiple.clock.Analogview.AnalogClock;
import com.brivotro.timeclock.multiple.clock.Model.Datalist;
import com.brivotro.timeclock.multiple.clock.R;
import com.brivotro.timeclock.multiple.clock.Svg.SvgLoader;
import com.brivotro.timeclock.multiple.clock.Utils.AdManager;
import com.brivotro.timeclock.multiple.clock.Utils.PrefManager;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DetailsActivity extends AppCompatActivity implements OnMapReadyCallback {
    AnalogClock analogClock;
    TextView Timezone, border, population, state, langauge, sub_region, calling_code, region;
    TextView date1, country_name_main, country_name1, cuurency, currency_code, symbol, latitude_logitude;
    ImageView flag, flagmain;
    TextClock recent_time;
    LinearLayout border_layout;
    /**
     * init replaces this placeholder with the Serializable extra stored under "getItemData", so
     * every later read sees the chosen country.
     */
    Datalist dataAdaptermodel = new Datalist();
    Button favourite_btn;
    Gson gson = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds Datalist
     * objects in the list instead of untyped maps.
     */
    Type type = new TypeToken<ArrayList<Datalist>>() {
    }.getType();

    /**
     * In-memory copy of the saved list; init uses it only to choose the button's starting label,
     * and the click handler updates it after each write.
     */
    List<Datalist> savedataAdapterslist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        AdManager.bannerAds(findViewById(R.id.adsLayout));
        AdManager.bannerAds(findViewById(R.id.adsLayout1));
        AdManager.interstitialShow(DetailsActivity.this, 1);


        findViewById(R.id.fitnessAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.Home.Workout.For.Women"));
                startActivity(intent);
            }
        });

        findViewById(R.id.videolockerAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.videoplayer.videolocker"));
                startActivity(intent);
            }
        });
        // init must run before check, since check reads dataAdaptermodel and the views that init
        // looks up.
        init();
        check();
    }

    private void init() {
        favourite_btn = findViewById(R.id.favourite_btn);
        // An empty stored string means nothing has been saved yet, so parsing is skipped and the
        // empty list stays.
        if (!PrefManager.getflag(this).equals("")) {
            savedataAdapterslist = gson.fromJson(PrefManager.getflag(DetailsActivity.this), type);
        }
        dataAdaptermodel = (Datalist) this.getIntent().getSerializableExtra("getItemData");
        population = findViewById(R.id.population1);
        analogClock = findViewById(R.id.analogClock);

        border_layout = findViewById(R.id.border_layout);
        symbol = findViewById(R.id.symbol);
        flag = findViewById(R.id.flag);
        flagmain = findViewById(R.id.flagmain);
        state = findViewById(R.id.state);
        date1 = findViewById(R.id.date);
        cuurency = findViewById(R.id.currency);
        langauge = findViewById(R.id.langauge);
        country_name1 = findViewById(R.id.country_name1);
        country_name_main = findViewById(R.id.country_name_main);
        Timezone = findViewById(R.id.timezone1);
        currency_code = findViewById(R.id.currency_code);
        calling_code = findViewById(R.id.calling_code);
        region = findViewById(R.id.region);
        sub_region = findViewById(R.id.sub_region);
        latitude_logitude = findViewById(R.id.ll);
        border = findViewById(R.id.border);
        recent_time = findViewById(R.id.recent_time);


        population.setText(dataAdaptermodel.getPopulation());
        country_name1.setText(dataAdaptermodel.getmCountryName1());
        country_name_main.setText(dataAdaptermodel.getmCountryName1());
        state.setText(dataAdaptermodel.getCapital());
        cuurency.setText(dataAdaptermodel.getCurrency_name());
        langauge.setText(dataAdaptermodel.getLanguages());
        Timezone.setText(dataAdaptermodel.getmTimeZone());
        currency_code.setText(dataAdaptermodel.getCurrencycode());
        calling_code.setText(dataAdaptermodel.getCallingcode());
        region.setText(dataAdaptermodel.getRegion());
        sub_region.setText(dataAdaptermodel.getSub_region());
        // If either coordinate is null, concatenation yields text such as "null & 12.5"; check
        // then hides this view.
        latitude_logitude.setText(dataAdaptermodel.getLl() + " & " + dataAdaptermodel.getLog());
        border.setText(dataAdaptermodel.getBorder());
        border.setText(dataAdaptermodel.getBorder());


        SvgLoader.pluck().with(this).setPlaceHolder(R.drawable.pc, R.drawable.pc).load(dataAdaptermodel.getmFlagResourceId(), flag);
        SvgLoader.pluck().with(this).setPlaceHolder(R.drawable.pc, R.drawable.pc).load(dataAdaptermodel.getmFlagResourceId(), flagmain);

        // The same zone ID string drives the analog clock, the date line, the digital clock and
        // convert.
        analogClock.setTimeZone(dataAdaptermodel.getmTimeZone());

        TimeZone timeZone = TimeZone.getTimeZone(dataAdaptermodel.getmTimeZone());
        Calendar calendar = Calendar.getInstance(timeZone);
        // The pattern gives day name, day of month, month number and year, comma separated, in
        // the country's zone.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE,dd,MM,yyyy");
        sdf.setTimeZone(timeZone);
        String dateText = sdf.format(calendar.getTime());
        Log.d("ContentValues", "init: " + dateText);
        date1.setText(dateText);
        // Shows the country's zone on the digital clock too
        recent_time.setTimeZone(dataAdaptermodel.getmTimeZone());


        symbol.setText(dataAdaptermodel.getSymbol());
        convert();

        // The starting label encodes membership: "Remove" only when the saved list holds an equal
        // Datalist, judged by contains and therefore by Datalist.equals; a null or empty list
        // gives "Add".
        if (savedataAdapterslist != null && savedataAdapterslist.size() != 0) {
            if (savedataAdapterslist.contains(dataAdaptermodel)) {
                favourite_btn.setText("Remove");
            } else {
                favourite_btn.setText("Add");
            }
        } else {
            favourite_btn.setText("Add");
        }
        favourite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.interstitialShow(DetailsActivity.this, 2);

                // The label is the only toggle state: any text other than "Remove", compared
                // case-insensitively, takes the add branch.
                if (!favourite_btn.getText().toString().equalsIgnoreCase("Remove")) {
                    favourite_btn.setText("Remove");
                    // The stored JSON is read again, so the new entry is appended to what is
                    // stored and not to the possibly older in-memory list.
                    if (!PrefManager.getflag(getApplicationContext()).equals("")) {
                        List<Datalist> list = gson.fromJson(PrefManager.getflag(getApplicationContext()), type);
                        list.add(dataAdaptermodel);
                        savedataAdapterslist = list;
                        PrefManager.setflag(getApplicationContext(), gson.toJson(list));
                    } else {
                        List<Datalist> list = new ArrayList<>();
                        list.add(dataAdaptermodel);
                        savedataAdapterslist = list;
                        PrefManager.setflag(getApplicationContext(), gson.toJson(list));
                    }
                } else {
                    // This branch is reached only after the label reads "Remove", which is set
                    // when the item was already saved or has just been written, so stored JSON
                    // exists. remove drops only the first element equal to the model.
                    List<Datalist> list = gson.fromJson(PrefManager.getflag(DetailsActivity.this), type);
                    list.remove(dataAdaptermodel);
                    savedataAdapterslist = list;
                    PrefManager.setflag(DetailsActivity.this, gson.toJson(list));
                    favourite_btn.setText("Add");
                }

            }
        });

    }

    private void check() {
        findViewById(R.id.icBackArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each check hides a view whose source value is null; init has already called setText with
        // that value.
        if (dataAdaptermodel.getmCountryName1() == null) {
            country_name_main.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getCurrencycode() == null) {
            currency_code.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getCallingcode() == null) {
            calling_code.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getRegion() == null) {
            region.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getSub_region() == null) {
            sub_region.setVisibility(View.GONE);
        }
        // A missing latitude or a missing longitude hides the whole combined coordinate view.
        if (dataAdaptermodel.getLl() == null) {
            latitude_logitude.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getLog() == null) {
            latitude_logitude.setVisibility(View.GONE);
        }
        // getBorder is called without a null check here, unlike the other fields; text containing
        // "[]" hides the whole border row.
        if (dataAdaptermodel.getBorder().contains("[]")) {
            border_layout.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getmCountryName1() == null) {
            country_name1.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getCurrencycode() == null) {
            currency_code.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getCurrency_name() == null) {
            cuurency.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getLanguages() == null) {
            langauge.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getPopulation() == null) {
            population.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getDate() == null) {
            date1.setVisibility(View.GONE);
        }
        if (dataAdaptermodel.getSymbol() == null) {
            symbol.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A marker is placed only when both coordinates are present, and both strings must parse
        // with Double.parseDouble. The camera centres on the point without changing zoom.
        if (dataAdaptermodel.getLl() != null) {
            if (dataAdaptermodel.getLog() != null) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(DetailsActivity.this, R.raw.style_strings));
                LatLng location = new LatLng(Double.parseDouble(dataAdaptermodel.getLl()), Double.parseDouble(dataAdaptermodel.getLog()));
                googleMap.addMarker(new MarkerOptions().position(location).title(dataAdaptermodel.getmCountryName1()));
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
            }
        }
    }

    @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
    public void convert() {
        // The current hour and minute are read in the country's zone and zero-padded, e.g. 14:05
        // there gives "14:05".
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(dataAdaptermodel.getmTimeZone()));
        String time = String.format("%02d", c.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", c.get(Calendar.MINUTE));

        Date date = null;
        try {
            // Converts the 24-hour time to the 12-hour form
            date = new SimpleDateFormat("H:mm").parse(time);
            System.out.println(new SimpleDateFormat("h:mm").format(date));
            recent_time.setText(new SimpleDateFormat("h:mm").format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
