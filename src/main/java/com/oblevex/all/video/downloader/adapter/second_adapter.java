/*
 * Shows each getapp_link_add item as a RecyclerView tile with its app name and an icon.
 * onCreateViewHolder inflates the clos_img layout, and the ViewHolder looks up the image and text
 * views and applies a font from the assets once per holder. onBindViewHolder then fills those
 * views for the item at the given position. The item count is the size of the list given to the
 * constructor.
 */
package com.oblevex.all.video.downloader.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevex.all.video.downloader.R;
import com.oblevex.all.video.downloader.models.getapp_link_add;
import com.bumptech.glide.Glide;

import java.util.List;

import org.json.JSONArray;

public class second_adapter extends RecyclerView.Adapter<second_adapter.ViewHolder> {

    private List<getapp_link_add> apps;
    private Context context;
    private JSONArray json;
    private int width;

    public second_adapter(Context context, List<getapp_link_add> apps, int width) {
        this.context = context;
        this.width = width;
        this.apps = apps;
    }

    @Override
    public second_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clos_img, parent, false);
        return new second_adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        getapp_link_add model = apps.get(position);

        // Layout params are in pixels, so the icon is 120 px square whatever the screen density.
        holder.apps_img.getLayoutParams().width = 120;
        holder.apps_img.getLayoutParams().height = 120;

        holder.apps_txt.setText(model.getAppname());
        // The icon field is appended to a fixed base URL; Glide first shows a thumbnail at 20% of
        // full size while the full image loads.
        Glide.with(context).load("http://icons.example/" + model.getIcon()).thumbnail(0.2f).into(holder.apps_img);

    }

    @Override
    public int getItemCount() {

        return apps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView apps_txt;
        private ImageView apps_img;

        public ViewHolder(final View itemView) {
            super(itemView);
            apps_img = itemView.findViewById(R.id.oblevex_ads_img);
            apps_txt = itemView.findViewById(R.id.oblevex_ads_text);
            // The typeface is built from the asset file each time a holder is created, so it runs
            // once per tile view rather than on every bind.
            Typeface oblevex = Typeface.createFromAsset(itemView.getContext().getAssets(), "KAB086.ttf"); // font styling
            apps_txt.setTypeface(oblevex);

        }
    }
}
