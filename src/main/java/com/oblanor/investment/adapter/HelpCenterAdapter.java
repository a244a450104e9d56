/*
 * Feeds a list view with help-center rows, each pairing a text from one array with an image
 * resource from the other at the same index. The row count comes from the text array. getView
 * reuses recycled rows through a holder kept in the view's tag, so the two child lookups happen
 * only when a row is first inflated.
 */
package com.oblanor.investment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanor.investment.R;

public class HelpCenterAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Drawable resource ids; there must be at least as many as texts, because getView reads this
     * array at the same position.
     */
    private int[] images;
    private String[] texts;
    private Context context;

    public HelpCenterAdapter(Context context, int[] images, String[] texts) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        this.texts = texts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpCenterViewHolder holder;
        // Only a fresh row is inflated and searched; a recycled row already carries its holder as
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_help, null);
            holder = new HelpCenterViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.tv_help_center_text);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_help_center_image);
            convertView.setTag(holder);
        } else {
            holder = (HelpCenterViewHolder) convertView.getTag();
        }
        holder.text.setText(texts[position]);
        holder.image.setImageResource(images[position]);
        return convertView;
    }

    class HelpCenterViewHolder {
        TextView text;
        ImageView image;
    }
}
