/*
 * Shows Reminder records as cards with a title, date and time, and opens ReminderActivity for the
 * tapped one. The list, context and listener are static fields shared by all instances. Each
 * holder remembers the position it was last bound to. A tap on the card reads the reminder at that
 * position and starts the activity for a result with request code 7, passing the reminder's id
 * under "reminderId".
 */
package com.valronia.advancenotes.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valronia.advancenotes.Activity.ReminderActivity;
import com.valronia.advancenotes.R;
import com.valronia.advancenotes.item.Reminder;

import java.util.List;

public class Recycler_reminder extends RecyclerView.Adapter<Recycler_reminder.DataObjectHolder> {
    private static String LOG_TAG = "RecycleAdapter";
    public static List<Reminder> myList;
    public static Reminder reminder;
    public static Context context;

    private static MyClickListener myClickListener;

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView tvTitle;
        TextView tvTime;
        TextView tvDate;
        /**
         * Refreshed in onBindViewHolder so the click handler knows which list entry this reused
         * card currently shows.
         */
        int pos = 0;

        public DataObjectHolder(View itemView) {

            super(itemView);

            tvTitle = itemView.findViewById(R.id.text_card_title);
            tvDate = itemView.findViewById(R.id.text_card_date);
            tvTime = itemView.findViewById(R.id.text_card_time);

            // The whole card is the tap target, and the holder itself handles the tap.
            itemView.setOnClickListener(this);
        }

        /**
         * Requires the static context to be an AppCompatActivity; the result comes back to that
         * activity with request code 7.
         */
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(context, ReminderActivity.class);
            intent.putExtra("reminderId", myList.get(pos).getId());
            ((AppCompatActivity) context).startActivityForResult(intent, 7);
        }

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {

        this.myClickListener = myClickListener;
    }

    public Recycler_reminder(Context context, List<Reminder> myDataset) {
        this.context = context;
        myList = myDataset;
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_recycle, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {


        holder.tvTitle.setText(myList.get(position).getR_title());

        holder.tvDate.setText(myList.get(position).getR_date());
        holder.tvTime.setText(myList.get(position).getR_time());
        // Must be set on every bind, because holders are reused for different positions as the
        // list scrolls.
        holder.pos = position;

    }

    public void addItem(Reminder dataObj) {
        // Appends to the end: with 2 reminders, the new one lands at index 2, which is then
        // notified.
        myList.add(myList.size(), dataObj);
        notifyItemInserted(myList.size() - 1);
    }

    public void deleteItem(int index) {
        myList.remove(index);
        notifyItemRemoved(index);
        // For example, removing index 0 from 3 reminders leaves 2, so rows 0 and 1 are rebound
        // with their shifted positions.
        notifyItemRangeChanged(index, myList.size() - index);
    }

    @Override
    public int getItemCount() {

        return myList.size();
    }

    public interface MyClickListener {

        public void onItemClick(int position, View v);

    }
}
