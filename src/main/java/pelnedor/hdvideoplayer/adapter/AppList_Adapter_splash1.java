/*
 * Feeds a RecyclerView from three parallel lists, where index i of the links, icon addresses and
 * names describes one app. Each bound row shows the name, has Picasso fetch the icon into its
 * ImageView, and starts an ACTION_VIEW intent on the link when tapped.
 */
package pelnedor.hdvideoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import pelnedor.hdvideoplayer.R;

import java.util.ArrayList;

/**
 * The exit screen's grid of other apps: icon and name; a tap opens the app's link.
 */
public class AppList_Adapter_splash1 extends RecyclerView.Adapter<AppList_Adapter_splash1.ViewHolder> {
    private final Context mContext;
    private final ArrayList<String> mUrls;
    private final ArrayList<String> mIcons;
    private final ArrayList<String> mNames;

    /**
     * The lists are kept as passed, not copied; getItemCount counts names, so urls and icons must
     * hold at least as many entries or binding throws.
     */
    public AppList_Adapter_splash1(Context context, ArrayList<String> urls, ArrayList<String> icons, ArrayList<String> names) {
        mContext = context;
        mUrls = urls;
        mIcons = icons;
        mNames = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(mNames.get(position));
        Picasso.with(mContext).load(mIcons.get(position)).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrls.get(position))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
