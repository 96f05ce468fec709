/*
 * Lists other apps from a list of MoreApp.InfoBean entries, showing each app's icon, title,
 * version and size, and description. A tap on a row's download icon hands that entry's link to the
 * system. getView binds each row from the entry at its position and sets a click on the download
 * icon that calls system_download_file with the entry's URL. The list passed to the constructor is
 * used as given, so its size and order decide the rows.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.activity.MoreAppActivity;
import com.pelvavex.android.pelvavex.bean.MoreApp;

import java.util.List;

public class MoreAdapter extends BaseAdapter {

    private Activity activity;
    private List<MoreApp.InfoBean> infoBeans;

    public MoreAdapter(MoreAppActivity moreAppActivity, List<MoreApp.InfoBean> infoBeans) {
        this.activity = moreAppActivity;
        this.infoBeans = infoBeans;
    }

    @Override
    public int getCount() {
        return infoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return infoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MoreApp.InfoBean more_app = infoBeans.get(position);
        View view;
        ViewHoler viewHoler;
        if (convertView == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_more_app, null);
            viewHoler = new ViewHoler();
            viewHoler.appIv = (ImageView) view.findViewById(R.id.setting_moreapp_item_icon);
            viewHoler.appName = (TextView) view.findViewById(R.id.setting_moreapp_item_name);
            viewHoler.version = (TextView) view.findViewById(R.id.setting_moreapp_item_v);
            viewHoler.appInfo = (TextView) view.findViewById(R.id.setting_moreapp_item_infos);
            viewHoler.downIm = (ImageView) view.findViewById(R.id.setting_moreapp_item_download);
            view.setTag(viewHoler);
        } else {
            view = convertView;
            viewHoler = (ViewHoler) view.getTag();
        }
        // Glide loads the icon URL asynchronously; DiskCacheStrategy.ALL keeps both the original
        // and the transformed image on disk.
        Glide.with(activity).load(more_app.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHoler.appIv);
        viewHoler.appName.setText(more_app.getTitle());
        // Version and size share one line, for example "1.2 | 5M".
        viewHoler.version.setText(more_app.getEdition() + " | " + more_app.getSize());
        viewHoler.appInfo.setText(more_app.getContent());
        // more_app is final so the listener reaches this bind's entry. The listener is replaced on
        // every bind, so recycled rows act for their current entry.
        viewHoler.downIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                system_download_file(more_app.getDownload(), more_app.getTitle(), more_app.getContent());
            }
        });

        return view;
    }


    /**
     * Opens the URL with ACTION_VIEW and leaves the download or page display to whichever app
     * handles that URI. If no app handles it, startActivity throws ActivityNotFoundException.
     */
    public void system_download_file(String fileurl, String filename, String description) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse(fileurl));
        activity.startActivity(it);
    }


    static class ViewHoler {
        ImageView appIv;
        TextView appName;
        TextView version;
        TextView appInfo;
        ImageView downIm;
    }
}
