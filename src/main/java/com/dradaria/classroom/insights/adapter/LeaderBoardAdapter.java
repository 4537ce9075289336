/*
 * ListView adapter that turns a JSON array of leaderboard rows into list rows. It reuses a
 * recycled row view when given one and reads each field leniently from the row's JSON object.
 */
package com.dradaria.classroom.insights.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.myclasscampus.dradaria.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A leaderboard list: each attendee's rank, name and percentage, and the time they took when showTime is set.
 */
public class LeaderBoardAdapter extends BaseAdapter {

    private final Context context;
    private final JSONArray rows;
    private final boolean showTime;

    public LeaderBoardAdapter(Context context, JSONArray rows, boolean showTime) {
        this.context = context;
        this.rows = rows;
        this.showTime = showTime;
    }

    @Override
    public int getCount() {
        return rows.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Every entry must be a JSON object: optJSONObject returns null otherwise, and getView
        // reads from the result directly.
        return rows.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is used as is, so every field below is rewritten on each call.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_leader_board, parent, false);
        // Missing keys fall back: rank becomes the 1-based position (row 0 shows 1), while name,
        // duration and percentage become empty text, so a row with no percentage shows only %.
        JSONObject item = getItem(position);
        ((TextView) row.findViewById(R.id.tvRank)).setText(item.optString("rank", String.valueOf(position + 1)));
        ((TextView) row.findViewById(R.id.tvName)).setText(item.optString("user_name"));
        ((TextView) row.findViewById(R.id.tvPercentage)).setText(item.optString("percentage") + "%");
        TextView time = row.findViewById(R.id.tvTime);
        time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        time.setText(item.optString("test_duration"));
        return row;
    }
}
