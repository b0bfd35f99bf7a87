/*
 * Fills list rows with the title and URL of each webview_listvw entry, using the row layout passed
 * to the constructor. getView inflates a row only when the list offers no recycled view. It caches
 * that row's two TextViews in a ViewHolder kept in the view's tag, and on later calls reads them
 * back from the tag, so only the two setText calls run for a reused row.
 */
package com.oblevex.all.video.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblevex.all.video.downloader.R;
import com.oblevex.all.video.downloader.models.webview_listvw;

import java.util.ArrayList;

public class oblevex_weblist_adapter extends ArrayAdapter<webview_listvw>  {



    /**
     * Holds the two looked-up text views so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        TextView titleView;
        TextView urlView;


    }
    /**
     * Layout resource inflated for every new row; the same id is also handed to ArrayAdapter's
     * constructor.
     */
    private int rowLayout;
    public oblevex_weblist_adapter(Context context, int rowLayout, ArrayList<webview_listvw> entries) {
        super(context, rowLayout, entries);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        webview_listvw entry = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(rowLayout, parent, false);
            viewHolder.titleView = convertView.findViewById(R.id.enter_text);
            viewHolder.urlView = convertView.findViewById(R.id.uurrll);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(entry.getTitle());
        viewHolder.urlView.setText(entry.getUrl());
        return convertView;
    }
}
