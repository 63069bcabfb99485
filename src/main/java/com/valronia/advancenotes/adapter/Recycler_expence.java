/*
 * Each card shows its date as dd-MM-yyyy and its total amount. Each holder remembers the position
 * it was last bound to. A tap starts ExpenceEditActivity for result with request code 7, passing
 * that item's date under noteDate. The list and context are static fields, so they hold whatever
 * the most recently constructed adapter set, and the holder's click handler reads them from there.
 */
package com.valronia.advancenotes.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valronia.advancenotes.Activity.ExpenceEditActivity;
import com.valronia.advancenotes.R;
import com.valronia.advancenotes.item.Expence;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists daily expense totals, and a tap opens ExpenceEditActivity for that day.
 */
public class Recycler_expence extends RecyclerView.Adapter<Recycler_expence.DataObjectHolder>{
    private static String LOG_TAG = "RecycleAdapter";
    public static List<Expence> myList;
    private static MyClickListener myClickListener;
    /**
     * This is static so the static holder class can reach it in onClick. It must be an
     * AppCompatActivity, because onClick casts it to start the activity.
     */
    public static Context context;

    private Activity mActivity;

    SimpleDateFormat sdfUser=new SimpleDateFormat("dd-MM-yyyy");
    public Recycler_expence(Context ctx,List<Expence> myDataset) {
        context = ctx;
        myList = myDataset;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvDate;
        TextView tvExptot;
        /**
         * Overwritten on every bind. onClick reads it to pick the item that was tapped.
         */
        int pos=0;
        public DataObjectHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.text_date);
            tvExptot = itemView.findViewById(R.id.text_exptot);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context,ExpenceEditActivity.class);
            // ""+getcDate() sends the Date's toString text, not the dd-MM-yyyy form shown on the
            // card.
            intent.putExtra("noteDate",""+myList.get(pos).getcDate());

            ((AppCompatActivity)context).startActivityForResult(intent,7);


        }

    }

    public void addItem(Expence dataObj) {
        // The item is appended at index size and then index size-1 is notified, which announces
        // exactly the new last row.
        myList.add(myList.size(), dataObj);
        notifyItemInserted(myList.size() - 1);
    }

    public void deleteItem(int index) {
        myList.remove(index);
        notifyItemRemoved(index);
        // Every row after index moves up by one, so that range is rebound and each holder's pos is
        // refreshed. For example, removing index 1 from 5 items leaves 4 and rebinds 3 rows
        // starting at 1.
        notifyItemRangeChanged(index, myList.size() - index);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_exp, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.tvDate.setText(sdfUser.format(myList.get(position).getcDate()));
        holder.tvExptot.setText(myList.get(position).getAmount());
        // Stored so a later tap maps back to this item.
        holder.pos=position;
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        Recycler_expence.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        public void onItemClick(int position);
    }
}
