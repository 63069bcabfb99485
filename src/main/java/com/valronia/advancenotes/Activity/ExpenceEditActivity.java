/*
 * Lists all expenses stored for one day in a RecyclerView, together with their total. The day
 * arrives in the "noteDate" extra in Date.toString form; it is parsed with sdfExtra and
 * reformatted as yyyy-MM-dd for the database query. Whenever the adapter reports an item click, or
 * a started activity returns RESULT_OK, the shared list is refilled from the database and the
 * total is recomputed. Enough item clicks make back or up navigation return RESULT_OK.
 */
package com.valronia.advancenotes.Activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valronia.advancenotes.R;
import com.valronia.advancenotes.adapter.JCGSQLiteHelper_Expence;
import com.valronia.advancenotes.adapter.Recycler_expence_rm;
import com.valronia.advancenotes.item.Expence;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExpenceEditActivity extends AppCompatActivity {

    JCGSQLiteHelper_Expence db = new JCGSQLiteHelper_Expence(this);
    RecyclerView recyclerView;
    SimpleDateFormat sdfUser = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat sdfDb = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Matches Date.toString output, such as "Tue Mar 05 00:00:00 GMT+05:30 2021", and yields
     * cDate.
     */
    SimpleDateFormat sdfExtra = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy");
    Date cDate;
    Recycler_expence_rm mAdapter;
    ActionBar actionBar;
    /**
     * The same list instance is handed to the adapter, so refills clear it and addAll in place
     * rather than assign a new list.
     */
    List<Expence> Exlist;
    long tot;
    TextView tot_amt;
    String dateText = "";
    private RecyclerView.LayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expence_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "noteDate" extra must be present, since getExtras is used directly.
        dateText = getIntent().getExtras().getString("noteDate");

        try {
            cDate = sdfExtra.parse(dateText);
        } catch (ParseException e) {
            Log.e("Error", e.toString());
            e.printStackTrace();
        }
        // Replaces the helper created at field initialization with one bound to the application
        // context.
        db=new JCGSQLiteHelper_Expence(getApplicationContext());
        tot_amt=findViewById(R.id.txtTotalAmt);
        recyclerView = findViewById(R.id.recycle_show);
        Exlist = db.getDetail(sdfDb.format(cDate));

        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new Recycler_expence_rm(this, Exlist);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new Recycler_expence_rm.MyClickListener() {
            @Override
            public void onItemClick(int position) {
                // Refills the list in place for the same day, recomputes the total, and counts the
                // click.
                Exlist.clear();
                Exlist.addAll(db.getDetail(sdfDb.format(cDate)));
                loadListView();
                count++;
            }
        });

        loadListView();


    }

    /**
     * Counts adapter item clicks; two or more make leaving return RESULT_OK.
     */
    int count=0;
    @Override
    public void onBackPressed() {

        if(count > 1) {

            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {

        if(count > 1) {

            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
        }
        finish();
        return true;
    }

    /**
     * Sets the subtitle to the day in dd-MM-yyyy form and sums the amounts as whole numbers with
     * Long.parseLong. For example, "150", "40" and "10" give 200.
     */
    public void loadListView() {

        getSupportActionBar().setSubtitle(sdfUser.format(cDate));
        tot=0;
        for(int i=0;i<Exlist.size();i++){
            String f=Exlist.get(i).getAmount();
            tot=tot+Long.parseLong(f);
        }

        tot_amt.setText(""+tot);
    }

    /**
     * On RESULT_OK it reloads the list and total and tells the adapter everything changed. Any
     * other result only shows the toast and logs the code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Toast.makeText(this, "OnActivityResult",Toast.LENGTH_SHORT).show();
        Log.e("msggg", "" + resultCode);
        if (resultCode == RESULT_OK) {
            Exlist.clear();

            Exlist.addAll(db.getDetail(sdfDb.format(cDate)));
            loadListView();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void goBack(View v) {
        finish();
    }
}
