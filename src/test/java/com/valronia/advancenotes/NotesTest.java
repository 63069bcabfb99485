/*
 * Robolectric checks of notes. They add notes in AddActivity, check the hand-built list on the
 * main screen, and read a note in its dialog before deleting it. They also check that an empty
 * title is refused and call updateNote on JCGSQLiteHelper directly.
 */
package com.valronia.advancenotes;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valronia.advancenotes.Activity.AddActivity;
import com.valronia.advancenotes.Activity.MainActivity;
import com.valronia.advancenotes.adapter.JCGSQLiteHelper;
import com.valronia.advancenotes.item.NotesData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valronia.advancenotes.Flow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private static void addNote(AddActivity add, String title, String detail) {
        // editText3 holds the title and editText4 the detail; button1 saves.
        type(add, R.id.editText3, title);
        type(add, R.id.editText4, detail);
        click(add, R.id.button1);
    }

    /**
     * Reads a row's title straight from the LinearLayout MainActivity fills, since there is no
     * adapter to ask.
     */
    private static String row(LinearLayout list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.listText)).getText().toString();
    }

    @Test
    public void addListReadAndDelete() {
        ActivityController<MainActivity> main = signUp();
        menu(main.get(), R.id.action_add_note);
        AddActivity add = next(main.get(), AddActivity.class).get();
        addNote(add, "Milk", "two litres");
        assertEquals("Note Saved", ShadowToast.getTextOfLatestToast());
        // A save clears the title field, ready for the next note.
        assertEquals("", text(add, R.id.editText3));
        addNote(add, "Bank", "pay the rent");
        type(add, R.id.editText3, "half typed");
        // The clear menu item wipes a half-typed title without saving it.
        menu(add, R.id.btnclear);
        assertEquals("", text(add, R.id.editText3));

        // The resume rebuilds the list in the order the notes were added: Milk, then Bank.
        main.pause().resume();
        LinearLayout list = (LinearLayout) main.get().findViewById(R.id.notes_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Milk", row(list, 0));
        assertEquals("Bank", row(list, 1));

        // Clicking Bank opens its dialog with its text; Delete then removes it and reloads the
        // list at once.
        list.getChildAt(1).performClick();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("pay the rent", message.getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getChildCount());
        assertEquals("Milk", row(list, 0));
    }

    @Test
    public void emptyTitleStoresNothing() {
        MainActivity main = signUp().get();
        menu(main, R.id.action_add_note);
        AddActivity add = next(main, AddActivity.class).get();
        addNote(add, "", "no title");
        assertEquals("Enter Title", ((EditText) add.findViewById(R.id.editText3)).getError().toString());
        // Nothing is stored when the title is empty.
        assertTrue(new JCGSQLiteHelper(add).getAllNotes().isEmpty());
    }

    @Test
    public void updateNoteChangesTheStoredNote() {
        JCGSQLiteHelper db = new JCGSQLiteHelper(RuntimeEnvironment.getApplication());
        db.createNOTE(new NotesData("Milk", "two litres"));
        // The single stored note, read back so it carries the database id that updateNote needs.
        NotesData note = (NotesData) db.getAllNotes().get(0);
        note.setValue("one litre");
        // updateNote returns the number of rows changed, and readNote then shows the new value.
        assertEquals(1, db.updateNote(note));
        assertEquals("one litre", db.readNote(note.getId()).getValue());
    }
}
