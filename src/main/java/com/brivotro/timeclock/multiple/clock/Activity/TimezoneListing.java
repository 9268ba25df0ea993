/*
 * Shows a searchable list of countries with their current local time, and lets the user pick one
 * to add to a stored favourites list. On creation it restores the favourites and the country list
 * from PrefManager as Gson JSON. If no country list is stored, it fetches one over HTTP with Ion,
 * parses each entry into a Datalist, caches the result and only then builds the adapter. Typing in
 * the search field, or the SearchView callbacks, filter that adapter by country name. Tapping a
 * row appends the country to the stored favourites JSON, shows an interstitial ad and closes the
 * screen.
 */
package com.brivotro.timeclock.multiple.clock.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.brivotro.timeclock.multiple.clock.Adapter.TimeZoneListAdapter;
import com.brivotro.timeclock.multiple.clock.Model.Datalist;
import com.brivotro.timeclock.multiple.clock.R;
import com.brivotro.timeclock.multiple.clock.Utils.AdManager;
import com.brivotro.timeclock.multiple.clock.Utils.PrefManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimezoneListing extends Activity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    int flag;
    Gson gson = new Gson();
    private ListView TimeList;
    TextView cancle;
    ProgressDialog progress;
    /**
     * Gson needs a TypeToken to recover the element type that erasure removes; without it the JSON
     * would deserialize into a list of maps rather than Datalist objects.
     */
    Type type = new TypeToken<ArrayList<Datalist>>() {
    }.getType();
    /**
     * Used for the favourites JSON; it captures the same list type as type.
     */
    Type type1 = new TypeToken<ArrayList<Datalist>>() {
    }.getType();
    /**
     * In-memory copy of the favourites, kept in step with the JSON read and written through
     * PrefManager.getflag and setflag whenever a row is tapped.
     */
    ArrayList<Datalist> savedataAdapterslist = new ArrayList<>();
    Gson gson1 = new Gson();
    TextView search_country;
    private TimeZoneListAdapter myTimeZoneAdapter;
    /**
     * Backs the adapter; it is filled either from the cached JSON in onCreate or by appending each
     * parsed entry in ionJson.
     */
    private ArrayList<Datalist> countries = new ArrayList<>();
    String url = "https://restcountries.eu/rest/v2/all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timezone_listing);
        AdManager.bannerAds(findViewById(R.id.adsLayout));
        AdManager.interstitialShow(TimezoneListing.this,2);
        findViewById(R.id.musicPlayerAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.audioapp")));
            }
        });
        TimeList = findViewById(R.id.TimeZones_List);
        // The dialog cannot be cancelled by the user, so every outcome of the network callback
        // dismisses it.
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);
        // An empty stored string means no favourites were saved yet, so parsing is skipped and the
        // empty list stays.
        if (!PrefManager.getflag(getApplicationContext()).equals("")) {
            savedataAdapterslist = gson1.fromJson(PrefManager.getflag(TimezoneListing.this), type1);
        }

        // A cached country list skips the network. Otherwise the adapter is only built later from
        // the fetch callback, which is why the search listener below checks for a null adapter.
        if (!PrefManager.getdata(getApplicationContext()).equals("")) {
            countries = gson.fromJson(PrefManager.getdata(TimezoneListing.this), type);
            setadapter();
        } else {
            ionJson(url);
        }

        search_country = findViewById(R.id.search_country);
        search_country.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter stays null until the country data arrives, so text typed while the
                // fetch is running filters nothing.
                if (myTimeZoneAdapter != null) {
                    myTimeZoneAdapter.getFilter().filter(s);
                    myTimeZoneAdapter.notifyDataSetChanged();
                }

            }
        });

        // Closes the screen without touching the favourites.
        findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Fetches the country array as a string. The callback runs once the request finishes, with e
     * set on failure and result holding the body on success.
     */
    public void ionJson(String url) {
        progress.show();
        Ion.with(this).
                load(url).asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (e == null) {
                            try {
                                // A body that is not a JSON array, or a malformed entry further
                                // on, throws JSONException. The catch below only dismisses the
                                // dialog, so countries keeps any entries added before the throw
                                // and nothing is cached.
                                JSONArray objects = new JSONArray(result);
                                for (int i = 0; i < objects.length(); i++) {
                                    Datalist beans = new Datalist();
                                    JSONObject jsonObject = objects.getJSONObject(i);

                                    // Each field is copied only when its key is present, so a
                                    // missing key leaves that Datalist field at its default.
                                    if (jsonObject.has("name")) {
                                        beans.setmCountryName1(jsonObject.getString("name"));
                                    }

                                    if (jsonObject.has("capital")) {
                                        beans.setCapital(jsonObject.getString("capital"));
                                    }

                                    if (jsonObject.has("region")) {
                                        beans.setRegion(jsonObject.getString("region"));
                                    }

                                    if (jsonObject.has("subregion")) {
                                        beans.setSub_region(jsonObject.getString("subregion"));
                                    }

                                    if (jsonObject.has("population")) {
                                        beans.setPopulation(jsonObject.getString("population"));
                                    }

                                    if (jsonObject.has("latlng")) {

                                        JSONArray latlng = jsonObject.getJSONArray("latlng");
                                        for (int j = 0; j < latlng.length(); j++) {
                                            beans.setLl(latlng.getString(0));
                                            beans.setLog(latlng.getString(1));
                                            Log.d("Type1", latlng.getString(0));
                                        }
                                    }

                                    // Every timezone entry overwrites the same fields, so a
                                    // country with several zones ends up showing its last one.
                                    if (jsonObject.has("timezones")) {
                                        JSONArray timezones = jsonObject.getJSONArray("timezones");
                                        for (int j = 0; j < timezones.length(); j++) {
                                            Log.d("Type", timezones.getString(j));

                                            String timeZoneId = timezones.getString(j);
                                            // Java's TimeZone accepts custom IDs of the form
                                            // GMT+hh:mm, so an entry such as UTC+05:30 becomes
                                            // GMT+05:30. TimeZone.getTimeZone falls back to GMT
                                            // for an ID it does not recognise.
                                            timeZoneId = timeZoneId.replace("UTC", "GMT");
                                            beans.setmTimeZone(timeZoneId);

                                            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));

                                            // Zero-padded 24-hour time; for example, hour 9 and
                                            // minute 5 give 09:05. This is a snapshot taken at
                                            // fetch time, and it is stored with the cached data.
                                            String Time = String.format("%02d", (calendar.get(Calendar.HOUR_OF_DAY))) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE));

                                            beans.setTime(Time);
                                            Log.d("ContentValues", "onSuccess: " + Time);

                                            if (calendar.get(Calendar.AM_PM) == Calendar.AM)
                                                beans.setAm_pm("am");
                                            else if (calendar.get(Calendar.AM_PM) == Calendar.PM)
                                                beans.setAm_pm("pm");

                                            // EEEE gives the full weekday name. The formatter's
                                            // zone must be set to the calendar's, or the weekday
                                            // would be worked out in the device's zone.
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                                            simpleDateFormat.setTimeZone(calendar.getTimeZone());
                                            String days = simpleDateFormat.format(calendar.getTime());
                                            // Calendar.MONTH is zero-based
                                            beans.setDate(days + "," + calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
                                        }
                                    }

                                    // Only the last calling code in the array is kept, since each
                                    // iteration overwrites it.
                                    if (jsonObject.has("callingCodes")) {
                                        JSONArray callingCodes = jsonObject.getJSONArray("callingCodes");
                                        for (int j = 0; j < callingCodes.length(); j++) {
                                            beans.setCallingcode(callingCodes.getString(j));
                                        }
                                    }

                                    if (jsonObject.has("borders")) {
                                        ArrayList<String> stringArrayList = new ArrayList<>();
                                        JSONArray borders = jsonObject.getJSONArray("borders");
                                        for (int j = 0; j < borders.length(); j++) {
                                            stringArrayList.add(borders.getString(j));
                                        }
                                        // String.valueOf on the list stores its bracketed,
                                        // comma-separated form; for example, two codes A and B
                                        // become [A, B].
                                        beans.setBorder(String.valueOf(stringArrayList));
                                    }

                                    if (jsonObject.has("flag")) {
                                        beans.setmFlagResourceId(jsonObject.getString("flag"));
                                    }

                                    // As with calling codes, only the last language name survives
                                    // the loop. Likewise, the currency code, name and symbol below
                                    // all come from the last currency entry.
                                    if (jsonObject.has("languages")) {
                                        JSONArray languages = jsonObject.getJSONArray("languages");
                                        for (int j = 0; j < languages.length(); j++) {
                                            beans.setLanguages(languages.getJSONObject(j).getString("name"));
                                        }
                                    }

                                    if (jsonObject.has("currencies")) {
                                        JSONArray currencies = jsonObject.getJSONArray("currencies");
                                        for (int j = 0; j < currencies.length(); j++) {
                                            JSONObject currency = currencies.getJSONObject(j);
                                            beans.setCurrencycode(currency.getString("code"));
                                            beans.setCurrency_name(currency.getString("name"));
                                            beans.setSymbol(currency.getString("symbol"));

                                        }
                                    }
                                    countries.add(beans);
                                }
                                // The whole list is cached as JSON so that later launches take the
                                // cached branch in onCreate. Reading it back here only feeds the
                                // size log.
                                PrefManager.setdata(getApplicationContext(), gson.toJson(countries));
                                ArrayList<Datalist> alist = gson.fromJson(PrefManager.getdata(getApplicationContext()), type);

                                Log.d("ContentValues", "onSuccess1115141: " + alist.size());
                                setadapter();
                                progress.dismiss();
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                progress.dismiss();
                            }
                        } else {
                            // On a request failure the message is shown as a toast. Concatenating
                            // with an empty string turns a null message into the text null instead
                            // of passing null.
                            progress.dismiss();
                            Toast.makeText(TimezoneListing.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Builds a fresh adapter over countries on each call, so any earlier filter state is
     * discarded.
     */
    public void setadapter() {
        myTimeZoneAdapter = new TimeZoneListAdapter(countries, getApplicationContext());

        TimeList.setAdapter(myTimeZoneAdapter);

        // Hides the keyboard only once there is data to browse.
        if (countries != null && countries.size() != 0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TimeList.getWindowToken(), 0);
        }
        search_country = findViewById(R.id.search_country);
        search_country.clearFocus();
        TimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the adapter's current, possibly filtered list, so the position
                // maps to the visible row rather than to an index in countries.
                Datalist item = (Datalist) myTimeZoneAdapter.getItem(position);

                if (savedataAdapterslist != null && savedataAdapterslist.size() != 0) {
                    // contains relies on Datalist.equals. When it reports a match the favourites
                    // are left as they are, but the ad and finish below still run.
                    if (!savedataAdapterslist.contains(item)) {
                        // The stored JSON is read again rather than appending to the in-memory
                        // list, and the updated list becomes the new in-memory copy.
                        ArrayList<Datalist> dataLists = gson1.fromJson(PrefManager.getflag(getApplicationContext()), type1);

                        dataLists.add(item);
                        savedataAdapterslist = dataLists;
                        PrefManager.setflag(getApplicationContext(), gson1.toJson(dataLists));
                    }
                } else {
                    // With no in-memory favourites, either load the stored list and append to it,
                    // or start a one-element list when nothing is stored.
                    if (!PrefManager.getflag(getApplicationContext()).equals("")) {
                        ArrayList<Datalist> dataLists = gson1.fromJson(PrefManager.getflag(getApplicationContext()), type1);

                        dataLists.add(item);

                        savedataAdapterslist = dataLists;
                        PrefManager.setflag(getApplicationContext(), gson1.toJson(dataLists));

                    } else {
                        ArrayList<Datalist> dataLists = new ArrayList<>();
                        dataLists.add(item);
                        savedataAdapterslist = dataLists;
                        PrefManager.setflag(getApplicationContext(), gson1.toJson(dataLists));
                    }
                }
                // The screen closes after any tap, whether or not the item was added.
                AdManager.interstitialShow(TimezoneListing.this, 1);
                finish();
            }
        });
    }

    /**
     * Returning false lets SearchView carry out its default handling after the filter is started.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        myTimeZoneAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        myTimeZoneAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onClose() {
        return false;
    }
}
