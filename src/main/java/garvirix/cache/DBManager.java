/*
 * A lazily created singleton that owns one greenDAO DevOpenHelper for the "ig_db" database, built
 * on the application context. It hands out readable or writable SQLiteDatabase handles and can
 * reset the whole schema.
 */
package garvirix.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.wellatra.itgirlhoc.greendao.db.DaoMaster;

import garvirix.app.WMApplication;

public class DBManager {
	private static DBManager mInstance;

	public static DBManager Instance() {
		if (mInstance == null) {
			// The second null check inside the class lock keeps two threads racing on the first
			// call from each constructing a manager.
			synchronized (DBManager.class) {
				if (mInstance == null) {
					mInstance = new DBManager();
				}
			}
		}
		return mInstance;
	}

	private DBManager() {
		context = WMApplication.getInstance();
		openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
	}

	private static final String dbName = "ig_db";
	private DaoMaster.DevOpenHelper openHelper;
	private Context context;

	public SQLiteDatabase getReadableDatabase() {
		// Rebuilds the helper if it is null before opening, so callers always get a database
		// through a helper.
		if (openHelper == null) {
			openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
		}
		return openHelper.getReadableDatabase();
	}

	public SQLiteDatabase getWritableDatabase() {
		if (openHelper == null) {
			openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
		}
		return openHelper.getWritableDatabase();
	}

	public void dropAllTableFromDB() {
		// Drops every table of the schema and creates them again empty, as DevOpenHelper does on an
		// upgrade, so the database stays usable.
		DaoMaster master = new DaoMaster(getWritableDatabase());
		// true makes the drop skip tables that do not exist.
		DaoMaster.dropAllTables(master.getDatabase(), true);
		// false creates without IF NOT EXISTS, which works because the previous line just removed
		// every table.
		DaoMaster.createAllTables(master.getDatabase(), false);
	}

}
