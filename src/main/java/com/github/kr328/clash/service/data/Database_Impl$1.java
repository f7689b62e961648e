/*
 * Creates, drops and checks the SQLite schema behind the Room database: a profiles table, and a
 * selected_proxies table whose rows belong to a profile by id. Room calls createAllTables on a
 * fresh database and onOpen on each connection. It calls onValidateSchema to compare the live
 * tables against the expected columns, keys and foreign key, which returns a failure result with
 * both descriptions on a mismatch. The DDL in createAllTables and the TableInfo objects in
 * onValidateSchema must describe the same schema, or validation fails.
 */
package com.github.kr328.clash.service.data;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class Database_Impl$1 extends RoomOpenHelper.Delegate {
	public final Database_Impl this$0;

	public Database_Impl$1(final Database_Impl impl, final int version){
		super(version);
		this.this$0 = impl;
	}
	
	@Override
	public void createAllTables(final SupportSQLiteDatabase database){
		// source is the only column without NOT NULL, which onValidateSchema mirrors by passing
		// false as its not-null flag.
		database.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`name` TEXT NOT NULL, `type` INTEGER NOT NULL, `uri` TEXT NOT NULL, `source` TEXT, `active` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
		// The composite key allows one selected entry per proxy within each profile, and updating
		// or deleting a profile id cascades to its rows here.
		database.execSQL("CREATE TABLE IF NOT EXISTS `selected_proxies` (`profile_id` INTEGER NOT NULL, `proxy` TEXT NOT NULL, `selected` TEXT NOT NULL, PRIMARY KEY(`profile_id`, `proxy`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		// Room compares this stored hash with its own when the database opens, and INSERT OR
		// REPLACE on the fixed id 42 keeps a single row even if this runs again.
		database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1777c678288058fdcd39e7827bfaf223')");
	}

	@Override
	public void dropAllTables(final SupportSQLiteDatabase database){
		// Only the two entity tables are dropped, and room_master_table is left in place.
		database.execSQL("DROP TABLE IF EXISTS `profiles`");
		database.execSQL("DROP TABLE IF EXISTS `selected_proxies`");
	}

	/**
	 * Nothing further is done after the tables are created.
	 */
	@Override
	public void onCreate(final SupportSQLiteDatabase database){
	}

	@Override
	public void onOpen(final SupportSQLiteDatabase database){
		// The cascades of selected_proxies need foreign keys on for each connection.
		database.execSQL("PRAGMA foreign_keys = ON");
	}
	
	@Override
	public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase database){
		// Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
		// the column is not part of it) and default value, and each must match what TableInfo.read
		// finds in the live table.
		final HashMap<String, TableInfo.Column> profilesColumns = new HashMap<>(7);
		profilesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
		profilesColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
		profilesColumns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
		profilesColumns.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
		profilesColumns.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
		profilesColumns.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
		profilesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
		final HashSet<TableInfo.ForeignKey> profilesForeignKeys = new HashSet<>(0);
		final HashSet<TableInfo.Index> profilesIndices = new HashSet<>(0);
		final TableInfo profilesExpected = new TableInfo("profiles", profilesColumns, profilesForeignKeys, profilesIndices);
		final TableInfo profilesFound = TableInfo.read(database, "profiles");
		// selected_proxies is checked only once profiles matches, so a failure result describes at
		// most one table.
		if (profilesExpected.equals(profilesFound)){
			final HashMap<String, TableInfo.Column> selectedColumns = new HashMap<>(3);
			// Positions 1 and 2 follow the order of PRIMARY KEY(`profile_id`, `proxy`), so
			// swapping them would fail validation even with the same columns.
			selectedColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
			selectedColumns.put("proxy", new TableInfo.Column("proxy", "TEXT", true, 2, null, 1));
			selectedColumns.put("selected", new TableInfo.Column("selected", "TEXT", true, 0, null, 1));
			final HashSet<TableInfo.ForeignKey> selectedForeignKeys = new HashSet<>(1);
			// Arguments are the referenced table, the on-delete action, the on-update action, the
			// local columns and the referenced columns, matching the CASCADE clauses in
			// createAllTables.
			selectedForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "CASCADE", Arrays.asList("profile_id"), Arrays.asList("id")));
			final HashSet<TableInfo.Index> selectedIndices = new HashSet<>(0);
			final TableInfo selectedExpected = new TableInfo("selected_proxies", selectedColumns, selectedForeignKeys, selectedIndices);
			final TableInfo selectedFound = TableInfo.read(database, "selected_proxies");
			if (selectedExpected.equals(selectedFound)){
				final RoomOpenHelper.ValidationResult valid = new RoomOpenHelper.ValidationResult(true, null);
				return valid;
			} else {
				// The message names the table and its entity class, then prints the expected and
				// found descriptions so they can be compared.
				final RoomOpenHelper.ValidationResult invalid = new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("selected_proxies(com.github.kr328.clash.service.data.SelectedProxyEntity).\n Expected:\n").append(selectedExpected).append("\n Found:\n").append(selectedFound).toString());
				return invalid;
			}
		} else {
			final RoomOpenHelper.ValidationResult invalid = new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("profiles(com.github.kr328.clash.service.data.ProfileEntity).\n Expected:\n").append(profilesExpected).append("\n Found:\n").append(profilesFound).toString());
			return invalid;
		}
	}
}
