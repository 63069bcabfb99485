/*
 * Shows a list of Expence records as cards with their info and amount, and lets the user delete
 * one after confirming in a dialog. The list, context, database helper and listener are static
 * fields, so every instance of the adapter reads and writes the same ones, and the last
 * constructor call decides which list and context are in use. On a confirmed removal, the record
 * is deleted through JCGSQLiteHelper_Expence by its id and dropped from the list. The whole list
 * is then redrawn, and any registered MyClickListener is told the removed position.
 */
package com.valronia.advancenotes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valronia.advancenotes.R;
import com.valronia.advancenotes.item.Expence;

import java.util.List;

public class Recycler_expence_rm extends RecyclerView.Adapter<Recycler_expence_rm.DataObjectHolder> {
    private static String LOG_TAG = "RecycleAdapter";
    /**
     * Holds the caller's list reference as given, with no copy, so addItem and deleteItem also
     * change the caller's list.
     */
    public static List<Expence> myList;
    public static Expence exp;
    /**
     * Must be an AppCompatActivity, because the remove click casts it to one to set the activity
     * result; it also builds the dialog and the database helper.
     */
    public static Context context;
    private Activity mActivity;
    static JCGSQLiteHelper_Expence db;

    private static MyClickListener myClickListener;

    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView tvInfo;
        TextView tvAmt;

        ImageView imageRemove;
        /**
         * Set on each bind; the remove handling in this adapter uses the position captured by its
         * listener instead.
         */
        int pos = 0;

        public DataObjectHolder(View itemView) {

            super(itemView);

            imageRemove = itemView.findViewById(R.id.image_edit);
            tvInfo = itemView.findViewById(R.id.text_info);
            tvAmt = itemView.findViewById(R.id.text_exp);

            Log.i(LOG_TAG, "Adding Listener");
        }

        @Override
        public void onClick(View v) {

        }

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {

        this.myClickListener = myClickListener;
    }

    public Recycler_expence_rm(Context context, List<Expence> myDataset) {
        this.context = context;
        myList = myDataset;
    }

    public Recycler_expence_rm(Context context, List<Expence> myDataset, Activity mActivity) {
        this.context = context;
        myList = myDataset;
        this.mActivity = mActivity;
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_expshow, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        holder.tvInfo.setText(myList.get(position).getInfo());
        // getAmount returns a String, so this is the CharSequence overload of setText, not a
        // lookup by resource id.
        holder.tvAmt.setText(myList.get(position).getAmount());
        holder.pos = position;

        holder.imageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button does anything; Cancel and any other dismissal
                        // leave the database and the list unchanged.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                // remove from the database, then from the shown list
                                db = new JCGSQLiteHelper_Expence(context);
                                // The id is read before the list entry is removed on the next
                                // steps; in the other order it would read the neighbouring item or
                                // run past the end of the list.
                                db.deleteExpItem(myList.get(position).getId());

                                myList.remove(position);
                                // Redraws every row rather than notifying a single removal, so the
                                // remaining rows are rebound and pick up their new positions.
                                notifyDataSetChanged();

                                if (myClickListener != null) {
                                    myClickListener.onItemClick(position);

                                }

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //Cancel button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // Html.fromHtml turns the markup into styled text, so the item's info shows in
                // bold inside the question.
                builder.setMessage(Html.fromHtml("Sure to Remove <b>"+myList.get(position).getInfo()+"</b> ?")).setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("Cancel", dialogClickListener).show();

                // Runs right after the dialog is shown, before the user picks a button, so the
                // activity result is RESULT_OK even when the removal is cancelled.
                Intent returnIntent = new Intent();
                ((AppCompatActivity) context).setResult(Activity.RESULT_OK, returnIntent);

            }
        });
    }

    public void addItem(Expence dataObj) {
        // Adding at index size() appends to the end: with 3 items, the new one goes to index 3,
        // and index 3 is the one notified.
        myList.add(myList.size(), dataObj);
        notifyItemInserted(myList.size() - 1);
    }

    public void deleteItem(int index) {
        myList.remove(index);
        notifyItemRemoved(index);
        // Rebinds the rows that shifted up. For example, removing index 1 from 4 items leaves 3,
        // so rows 1 and 2 are refreshed.
        notifyItemRangeChanged(index, myList.size() - index);
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Receives the position of a confirmed removal after the list has already been updated.
     */
    public interface MyClickListener {
        public void onItemClick(int position);
    }
}
