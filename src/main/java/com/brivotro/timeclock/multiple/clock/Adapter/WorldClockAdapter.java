/*
 * Adapter for the saved favourites. Each row shows the country name, a TextClock set to the
 * country's timezone, an am/pm label and the flag. Tapping a row opens DetailsActivity with that
 * Datalist, its position and the label text Remove From favourite.
 */
package com.brivotro.timeclock.multiple.clock.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.brivotro.timeclock.multiple.clock.Activity.DetailsActivity;
import com.brivotro.timeclock.multiple.clock.Model.Datalist;
import com.brivotro.timeclock.multiple.clock.R;
import com.brivotro.timeclock.multiple.clock.Svg.SvgLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class WorldClockAdapter extends BaseAdapter {

   private Activity context;
   ArrayList<Datalist> datalists;



    public WorldClockAdapter(ArrayList<Datalist> list, Activity context) {
        this.context = context;
        this.datalists = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return datalists.size();
    }

    @Override
    public Object getItem(int position) {
        return datalists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf uses Datalist.equals, so for duplicate entries the id is the first matching
        // index rather than the position.
        return datalists.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout parameters from XML are not
            // applied against the list.
            convertView = inflter.inflate(R.layout.world_clock_list, null);
            myViewHolder = new WorldClockAdapter.MyViewHolder();

            myViewHolder.world_id = convertView.findViewById(R.id.world_id);
            myViewHolder.flag = convertView.findViewById(R.id.flag);
            myViewHolder.world_clock = convertView.findViewById(R.id.world_clock);
            myViewHolder.tv_edit = convertView.findViewById(R.id.tv_edit);
            myViewHolder.am_pm = convertView.findViewById(R.id.am_pm);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (WorldClockAdapter.MyViewHolder) convertView.getTag();
        }

        final Datalist country = (Datalist) getItem(position);

        myViewHolder.world_id.setText(country.getmCountryName1());

        // TimeZone.getTimeZone returns GMT for an ID it cannot parse, so a bad stored zone shows
        // GMT time rather than failing.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(country.getmTimeZone()));

        String Time = String.format("%02d", (calendar.get(Calendar.HOUR_OF_DAY))) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE));

        // The am/pm label is computed once at bind time while the TextClock keeps ticking, so the
        // label can lag until the row is bound again.
        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            myViewHolder.am_pm.setText("am");
        else if (calendar.get(Calendar.AM_PM) == Calendar.PM)
            myViewHolder.am_pm.setText("pm");

        // The H:mm parse result is discarded. setTimeZone on the TextClock runs only when the
        // parse does not throw.
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            sdf.parse(Time);

            myViewHolder.world_clock.setTimeZone(country.getmTimeZone());

        } catch (final ParseException e) {
            e.printStackTrace();
        }

        SvgLoader.pluck()
                .with(context)
                .setPlaceHolder(R.drawable.pc, R.drawable.pc)
                .load(country.getmFlagResourceId(), myViewHolder.flag);

        // The listener is replaced on every bind, so a recycled row always opens the item at the
        // position it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsActivity.class);
                // putExtra accepts the Datalist only because it is Serializable or Parcelable, so
                // the detail screen receives the whole object.
                intent.putExtra("getItemData", datalists.get(position));
                intent.putExtra("position", position);
                intent.putExtra("text","Remove From favourite");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class MyViewHolder {

        TextView world_id,tv_edit,am_pm;
        ImageView flag;
        TextClock world_clock;
    }
}
