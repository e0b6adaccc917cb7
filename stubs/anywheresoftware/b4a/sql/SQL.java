// Stand-in for the B4A runtime's SQL library (anywheresoftware.b4a.sql.SQL): a SQLite database
// file through android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	/** Opens (or, when createIfNecessary, creates) the database file dir/fileName. */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		int flags = SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS;
		if (createIfNecessary)
			flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null, flags);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	/** Runs the statement with its ? placeholders bound to the list's values. */
	public void ExecNonQuery2(String statement, List args) {
		db.execSQL(statement, args.getObject().toArray());
	}

	public CursorWrapper ExecQuery(String query) {
		return ExecQuery2(query, null);
	}

	public CursorWrapper ExecQuery2(String query, String[] args) {
		CursorWrapper c = new CursorWrapper();
		c.setObject(db.rawQuery(query, args));
		return c;
	}

	/** The first column of the first row as a string; null when there is no row. */
	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, String[] args) {
		Cursor c = db.rawQuery(query, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void Close() {
		if (db != null)
			db.close();
	}

	/** The rows of a query; columns are read by name or (the ...2 methods) by index. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		public String GetString(String column) {
			return GetString2(index(column));
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public int GetInt(String column) {
			return getObject().getInt(index(column));
		}

		public long GetLong(String column) {
			return getObject().getLong(index(column));
		}

		public double GetDouble(String column) {
			return getObject().getDouble(index(column));
		}

		public void Close() {
			getObject().close();
		}

		private int index(String column) {
			return getObject().getColumnIndexOrThrow(column);
		}
	}
}
