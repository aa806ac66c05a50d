/*
 * Caches one list of recommendation items in a single SQLite table so it can be read back later.
 * insertData replaces every row with a new list, and getSGLs rebuilds RecommendViewDTO objects
 * from the stored rows. Both methods open a connection through getWritableDatabase into the shared
 * db field and close it before they return. The public column-name constants define the schema in
 * onCreate and also key the ContentValues writes and the cursor lookups, so a rename changes all
 * three together.
 */
package com.jh.recommendcomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.recommendcomponent.dto.RecommendViewDTO;

import java.util.ArrayList;
import java.util.List;

public class RCDb extends SQLiteOpenHelper {

	private static RCDb helper;
	private static String dbName = "recommenddb";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which drops and recreates the table and
	 * so discards every cached row.
	 */
	private static int dbVersion = 1;
	private static String TABLE = "recommendTable";

	/**
	 * Each column constant is used in the CREATE statement, in insertData and in getSGLs, so
	 * changing one changes the schema and both access paths at once.
	 */
	public static String BizJsonStr = "BizJsonStr";

	public static String BizType = "BizType";

	public static String ImageUrl = "ImageUrl";

	public static String LinkUrl = "LinkUrl";

	public static String Title = "Title";

	public static String TurnViewType = "TurnViewType";
	
	/**
	 * Each method call reassigns this field and closes it on a normal return, so no connection
	 * stays open between calls.
	 */
	private SQLiteDatabase db;

	private RCDb(Context context) {
		super(context, dbName, null, dbVersion);
	}

	public static RCDb getInstance() {
		// Builds the helper lazily from the application context held by AppSystem; the second null
		// check inside the lock stops two threads from each creating one.
		if (helper == null) {
			synchronized (RCDb.class) {
				if (helper == null)
					helper = new RCDb(AppSystem.getInstance().getContext());
			}
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns other than _id declare no type, so SQLite keeps whatever type ContentValues
		// supplies; _id is never read back by getSGLs.
		String sqlString = "CREATE TABLE  IF NOT EXISTS " + TABLE
				+ " ( _id"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT ," + BizJsonStr + ","
				+ BizType + "," + ImageUrl + "," + LinkUrl + ","
				+ Title + "," + TurnViewType + ")";
		// SQL errors are printed and swallowed, so onCreate itself never throws.
		try {
			db.execSQL(sqlString);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public void insertData(List<RecommendViewDTO> list) {

		// A null or empty list returns before the database is opened, so it never clears the
		// cache; the previous rows stay.
		if (list == null || list.size() == 0) {
			return;
		}
		db = getWritableDatabase();

		// All old rows are deleted before inserting, so the table holds only the new list: three
		// cached rows followed by a two-item list leave two rows.
		db.delete(TABLE, null, null);
		for (RecommendViewDTO recommendViewDto : list) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(BizJsonStr, recommendViewDto.getBizJsonStr());
			contentValues.put(BizType, recommendViewDto.getBizType());
			contentValues.put(ImageUrl, recommendViewDto.getImageUrl());
			contentValues.put(LinkUrl, recommendViewDto.getLinkUrl());
			contentValues.put(Title, recommendViewDto.getTitle());
			contentValues.put(TurnViewType, recommendViewDto.getTurnViewType());

			db.insert(TABLE, null, contentValues);
		}
		if (db != null) {
			db.close();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE " + TABLE);
		onCreate(db);
	}

	/**
	 * Returns every cached row in a new list, which is empty when the table has no rows; the
	 * cursor and the database are closed before returning.
	 */
	public List<RecommendViewDTO> getSGLs() {
		
		db = getWritableDatabase();
		
		List<RecommendViewDTO> list = new ArrayList<RecommendViewDTO>();
		Cursor query = db.query(TABLE, null, null, null, null, null, null);
		if (query != null && query.getCount() > 0) {
			int BizJsonStrIndex =
					query.getColumnIndex(BizJsonStr);
			int BizTypeIndex =
					query.getColumnIndex(BizType);
			int ImageUrlIndex =
					query.getColumnIndex(ImageUrl);
			int LinkUrlIndex =
					query.getColumnIndex(LinkUrl);
			int TitleIndex =
					query.getColumnIndex(Title);
			int TurnViewTypeIndex =
					query.getColumnIndex(TurnViewType);
			
			while (query.moveToNext()) {
				RecommendViewDTO recommendViewDto = new RecommendViewDTO();
				recommendViewDto.setBizJsonStr(query.getString(BizJsonStrIndex));
				recommendViewDto.setBizType(query.getInt(BizTypeIndex));
				recommendViewDto.setImageUrl(query.getString(ImageUrlIndex));
				recommendViewDto.setLinkUrl(query.getString(LinkUrlIndex));
				recommendViewDto.setTitle(query.getString(TitleIndex));
				recommendViewDto.setTurnViewType(query.getInt(TurnViewTypeIndex));
				list.add(recommendViewDto);
			}

		}
		if (query != null) {
			query.close();
		}
		
		if (db != null) {
			db.close();
		}
		return list;
	}

	
}
