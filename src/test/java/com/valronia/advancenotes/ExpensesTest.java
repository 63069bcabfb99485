/*
 * Robolectric checks of expenses from end to end. They add items in ExpenceActivity, read the
 * per-day totals on the main screen, open one day in ExpenceEditActivity to remove an item, and
 * call the JCGSQLiteHelper_Expence queries on their own. Dates are built relative to today with
 * daysAgo, so no test depends on a fixed calendar day. sdfDb both writes and parses the
 * "yyyy-MM-dd" dates the store uses.
 */
package com.valronia.advancenotes;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valronia.advancenotes.Activity.ExpenceActivity;
import com.valronia.advancenotes.Activity.ExpenceEditActivity;
import com.valronia.advancenotes.Activity.MainActivity;
import com.valronia.advancenotes.adapter.JCGSQLiteHelper_Expence;
import com.valronia.advancenotes.adapter.Recycler_expence;
import com.valronia.advancenotes.item.Expence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static com.valronia.advancenotes.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {
    /**
     * The database date pattern: expense dates are written with it and parsed back to compare with
     * getcDate.
     */
    private final SimpleDateFormat sdfDb = new SimpleDateFormat("yyyy-MM-dd");

    private static void addExp(ExpenceActivity exp, String info, String amount) {
        type(exp, R.id.editinfo, info);
        type(exp, R.id.editAmount, amount);
        click(exp, R.id.btnAdd);
    }

    /**
     * daysAgo(0) is today and daysAgo(2) is two days back, both as yyyy-MM-dd; Calendar.add
     * crosses month and year ends as needed.
     */
    private String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return sdfDb.format(c.getTime());
    }

    @Test
    public void addOnTwoDaysThenOpenADayAndRemove() {
        ActivityController<MainActivity> main = signUp();
        menu(main.get(), R.id.action_add_expence);
        ExpenceActivity exp = next(main.get(), ExpenceActivity.class).get();
        // Robolectric's activity reports only the focus a test hands it: hand it the layout's.
        View info = exp.findViewById(R.id.editinfo);
        // Checks that the layout itself focuses the info field when the screen opens.
        assertTrue(info.isFocused());
        shadowOf(exp).setCurrentFocus(info);
        addExp(exp, "bread", "30");
        addExp(exp, "milk", "20");
        // 30 plus 20 shows as a double, so "50.0" rather than "50".
        assertEquals("50.0", text(exp, R.id.txtTotalAmt));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Moves the entry date to yesterday through the date menu item's picker, then confirms
        // with OK.
        menu(exp, R.id.action_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        press(DialogInterface.BUTTON_POSITIVE);
        // This 100 is stored under yesterday, giving totals for two days.
        addExp(exp, "fuel", "100");

        // Pausing and resuming MainActivity rebuilds its lists from the databases in onResume.
        main.pause().resume();
        idle();
        RecyclerView totals = (RecyclerView) main.get().findViewById(R.id.recycle_exp);
        // The days come oldest first: yesterday (100) at position 0 and today (30 + 20 = 50) at
        // position 1, shown without a decimal, unlike ExpenceActivity's "50.0".
        assertEquals(2, totals.getAdapter().getItemCount());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(yesterday.getTime()), row(totals, 0, R.id.text_date));
        assertEquals("100", row(totals, 0, R.id.text_exptot));
        assertEquals("50", row(totals, 1, R.id.text_exptot));

        // Tapping today's total opens that day's items.
        totals.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExpenceEditActivity day = next(main.get(), ExpenceEditActivity.class).get();
        idle();
        assertEquals("50", text(day, R.id.txtTotalAmt));
        RecyclerView items = day.findViewById(R.id.recycle_show);
        assertEquals("bread", row(items, 0, R.id.text_info));
        // The row's image_edit view asks to confirm removing that item.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_edit).performClick();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Sure to Remove bread ?", message.getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // Removing bread (30) leaves 50 − 30 = 20.
        assertEquals("20", text(day, R.id.txtTotalAmt));
        assertEquals(1, items.getAdapter().getItemCount());
    }

    @Test
    public void aRowTappedAfterARemovalOpensItsOwnDay() throws Exception {
        JCGSQLiteHelper_Expence db = new JCGSQLiteHelper_Expence(RuntimeEnvironment.getApplication());
        for (int days = 2; days >= 0; days--) {
            db.createExp(new Expence("bread", "7", daysAgo(days)));
        }
        MainActivity main = signUp().get();
        idle();
        RecyclerView totals = main.findViewById(R.id.recycle_exp);
        ((Recycler_expence) totals.getAdapter()).deleteItem(0);
        idle();
        totals.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The noteDate extra equals the String form of that day's Date at midnight, hence the "" +
        // parse.
        assertEquals("" + sdfDb.parse(daysAgo(1)), shadowOf(main).getNextStartedActivity().getStringExtra("noteDate"));
    }

    @Test
    public void emptyAmountStoresNothing() {
        MainActivity main = signUp().get();
        menu(main, R.id.action_add_expence);
        ExpenceActivity exp = next(main, ExpenceActivity.class).get();
        // An empty amount is refused with an error, and nothing reaches the database.
        addExp(exp, "bread", "");
        assertEquals("Enter Amount", ((EditText) exp.findViewById(R.id.editAmount)).getError().toString());
        assertTrue(new JCGSQLiteHelper_Expence(exp).getAllExpData().isEmpty());
    }

    @Test
    public void storeCallsReadTheDatesTheAppStores() throws Exception {
        JCGSQLiteHelper_Expence db = new JCGSQLiteHelper_Expence(RuntimeEnvironment.getApplication());
        // Four rows across three days give each query something to include and something to leave
        // out.
        db.createExp(new Expence("rent", "500", daysAgo(10)));
        db.createExp(new Expence("bread", "7", daysAgo(2)));
        db.createExp(new Expence("milk", "11", daysAgo(0)));
        db.createExp(new Expence("fuel", "13", daysAgo(0)));

        List<Expence> all = db.getAllExp();
        assertEquals(4, all.size());
        // getAllExp returns the rows in the order they were created here, and getcDate gives a
        // Date equal to the stored day at midnight.
        assertEquals(sdfDb.parse(daysAgo(10)), all.get(0).getcDate());
        assertEquals(sdfDb.parse(daysAgo(2)), db.readExp(all.get(1).getId()).getcDate());

        // getCustomExp(daysAgo(2)) keeps rows from that day on: bread, milk and fuel, but not the
        // rent from ten days back.
        List<Expence> recent = db.getCustomExp(daysAgo(2));
        assertEquals(3, recent.size());
        assertEquals("bread", recent.get(0).getInfo());
        assertEquals(sdfDb.parse(daysAgo(0)), recent.get(2).getcDate());

        // getDateExp sums each day from that date on: 7 for two days back and 11 + 13 = 24 for
        // today.
        List<Expence> daily = db.getDateExp(daysAgo(2));
        assertEquals(2, daily.size());
        assertEquals("7", daily.get(0).getAmount());
        assertEquals("24", daily.get(1).getAmount());

        Expence milk = all.get(2);
        milk.setAmount("12");
        // updateExp returns the number of rows changed, here 1.
        assertEquals(1, db.updateExp(milk));
        db.deleteExpItem(all.get(3).getId());
        // After milk becomes 12 and fuel is deleted, today holds only milk at 12.
        List<Expence> today = db.getDetail(daysAgo(0));
        assertEquals(1, today.size());
        assertEquals("12", today.get(0).getAmount());
    }
}
