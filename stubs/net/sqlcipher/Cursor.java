/*
 * Every cursor call passes straight to the wrapped cursor.
 */
package net.sqlcipher;

/**
 * Stand-in for SQLCipher's cursor. SQLCipher's package holds native code built for Android only,
 * which can't load in a JVM; this one wraps the android.database cursor it is handed.
 */
public class Cursor extends android.database.CursorWrapper {
    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
