/*
 * Fills the region database on first creation by parsing a raw text resource line by line. Each
 * province line sets the current province code, and every indented line after it becomes a city
 * whose pcode is that code. The file's order therefore decides which province a city belongs to.
 * Names are stored as GBK blobs, so readers must decode them with the same charset.
 */
package com.LANBEVIA.bdbconsumer.base.until.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.LANBEVIA.bdbconsumer.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The region database: tables province(_id, code, name) and city(_id, code, name, pcode), names
 * stored as GBK bytes. It is built on first use from res/raw/region.txt, where each province line
 * "code name" is followed by its city lines, indented.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "region.db";
    /**
     * Changing this charset does not re-encode rows that are already stored.
     */
    private static final String CHARSET = "gbk";

    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        // The version is 1, and onCreate runs only when the database file does not exist yet.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table province (_id integer primary key, code text, name blob)");
        db.execSQL("create table city (_id integer primary key, code text, name blob, pcode text)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.region), "utf-8"));
            String line;
            String provinceCode = null;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                // Trimming removes the indent, and the split at the first space keeps spaces
                // inside the name: "  11 East District" gives code "11" and name "East District".
                String[] parts = line.trim().split(" ", 2);
                byte[] name = parts[1].getBytes(CHARSET);
                // The untrimmed line decides the kind of row: a leading space marks a city of the
                // last province seen.
                if (line.startsWith(" ")) {
                    db.execSQL("insert into city (code, name, pcode) values (?, ?, ?)",
                            new Object[]{parts[0], name, provinceCode});
                } else {
                    provinceCode = parts[0];
                    db.execSQL("insert into province (code, name) values (?, ?)",
                            new Object[]{parts[0], name});
                }
            }
            reader.close();
        } catch (IOException e) {
            // Thrown on, so the tables are not kept half filled and are built again next time.
            throw new SQLException("cannot read the region data", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDatabase() {
        database = getWritableDatabase();
    }

    /**
     * Null until openDatabase has been called.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        close();
    }
}
