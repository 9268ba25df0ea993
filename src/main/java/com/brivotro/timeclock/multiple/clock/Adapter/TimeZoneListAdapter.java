/*
 * List adapter that shows one row per country, with its name, timezone, a GMT label and a flag
 * image loaded through SvgLoader, and that narrows the list by country name. getView reuses rows
 * through a TimeZoneObj holder. getFilter replaces the displayed list with the matching subset and
 * keeps the first full list in orig, so every later search starts from all countries.
 */
package com.brivotro.timeclock.multiple.clock.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotro.timeclock.multiple.clock.Model.Datalist;
import com.brivotro.timeclock.multiple.clock.R;
import com.brivotro.timeclock.multiple.clock.Svg.SvgLoader;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneListAdapter extends BaseAdapter implements Filterable {

    Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list currently displayed. The filter swaps it for a new list, so getCount, getItem and
     * getView all follow the latest filter result.
     */
    private ArrayList<Datalist> flaglist;
    /**
     * Full list captured on the first filter run; it stays null until then.
     */
    private List<Datalist> orig;

    public TimeZoneListAdapter(ArrayList<Datalist> flaglist, Context context) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.flaglist = flaglist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return flaglist.size();
    }

    @Override
    public Object getItem(int position) {
        return flaglist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TimeZoneObj holder;
        Datalist country = flaglist.get(position);

        // New rows are inflated and their child views looked up once, while recycled rows reuse
        // the holder stored in the tag. Both branches bind the same data, because a recycled row
        // still shows its previous country.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.time_zone_layout, parent, false);

            holder = new TimeZoneObj();
            holder.time_id = view.findViewById(R.id.tz_id);
            holder.time_name = view.findViewById(R.id.tz_name);
            holder.time_gmt = view.findViewById(R.id.tz_gmt);
            holder.flag = view.findViewById(R.id.flag);

            holder.time_id.setText(country.getmCountryName1());
            holder.time_name.setText(country.getmTimeZone());
            holder.time_gmt.setText(country.getmGmt());

            // Loads the flag from the stored source into the row's ImageView, with the pc drawable
            // given as both placeholder arguments.
            SvgLoader.pluck()
                    .with(context)
                    .setPlaceHolder(R.drawable.pc, R.drawable.pc)
                    .load(country.getmFlagResourceId(), holder.flag);

            view.setTag(holder);

        } else {
            holder = (TimeZoneObj) view.getTag();

            holder.time_id.setText(country.getmCountryName1());
            holder.time_name.setText(country.getmTimeZone());
            holder.time_gmt.setText(country.getmGmt());

            SvgLoader.pluck()
                    .with(context)
                    .setPlaceHolder(R.drawable.pc, R.drawable.pc)
                    .load(country.getmFlagResourceId(), holder.flag);
        }
        return view;
    }



    static class TimeZoneObj {
        TextView time_id, time_name, time_gmt;
        ImageView flag;
    }

    @Override
    public android.widget.Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                final ArrayList<Datalist> nlist = new ArrayList<>();
                // orig is set only once. Because publishResults replaces flaglist with each
                // result, this keeps the unfiltered list for every later search.
                if (orig == null) {
                    orig = flaglist;
                }
                // A null constraint shows every country, as does an empty string, since
                // contains("") is true.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final Datalist g : orig) {
                            // Case-insensitive substring match on the country name; for example,
                            // the query ind keeps a row named India.
                            if (g.getmCountryName1().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                nlist.add(g);
                            }
                        }
                    }
                    results.values = nlist;
                } else {
                    results.values = orig;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // results.values is either nlist or orig, both lists of Datalist, so the cast
                // holds; notifyDataSetChanged then redraws the rows from the new list.
                flaglist = (ArrayList<Datalist>) results.values;
                notifyDataSetChanged();
            }
        };
    }

}
