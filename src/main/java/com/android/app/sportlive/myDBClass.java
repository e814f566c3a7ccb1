/*
 * Stores and reads rows of a single SQLite table, checkuser, keyed by an integer id with
 * macaddress and mypass text columns. The helper creates the table through onCreate the first time
 * a database handle is requested. The insert, select-by-id and update-by-id methods each open
 * their own handle and close it before returning. Failures are caught and reported as -1 or null
 * rather than thrown.
 */
package com.android.app.sportlive;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class myDBClass extends SQLiteOpenHelper{
	//添加屬性
	private static int DATABASE_VERSION=1;
	private static String DATABASE_NAME="mydb";
	private static String TABLE_NAME="checkuser";
	private static String TABLE_KEY_ID="id";
	private static String TABLE_KEY_MEMBER="macaddress";
	private static String TABLE_KEY_PASS="mypass";

	public myDBClass(Context context) {
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 使用SQL語法建立資料庫表格
		db.execSQL("CREATE TABLE  " + TABLE_NAME + "("
				+ TABLE_KEY_ID + " INTEGER PRIMARY KEY,"
				+ TABLE_KEY_MEMBER + " VARCHAR(20),"
				+ TABLE_KEY_PASS + " VARCHAR(4)" + ");");
		Log.d("CREATE TABLE","Create Table Successfully.");
	}
	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	//自定義一個函式進行資料寫入程式
	public long InsertData(String myid,String myuser,String mypass){
		// Stays -1 when insert fails, since SQLiteDatabase.insert returns -1 on error, for example
		// a duplicate id.
		long insert=-1;
		
		try {
			// 資料庫寫入初始化
			SQLiteDatabase db = this.getWritableDatabase();
			//將欲新增的資料置於ContentValues 物件 
			ContentValues Val = new ContentValues();
			Val.put(TABLE_KEY_ID, myid);
			Val.put(TABLE_KEY_MEMBER, myuser);
			Val.put(TABLE_KEY_PASS, mypass);
			// 執行新增動作
			insert = db.insert(TABLE_NAME, null, Val);
			// 關閉資料庫
			db.close();
		} catch (Exception e) {
			insert=-1;
		}
		
		return insert;
	}
	//自定義一個函式讀取資料庫輸入的帳號
	public String[] SelectData(String myid){
		// 使用讀取模式讀取資料庫
		String[] arrData = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// 宣告Cursor物件執行query函數查詢
			// 設定此次查詢的欄位為所有欄位
			String[] tableColumns = new String[] {"*"};
			// 設定欲查詢的條件
			String whereClause = TABLE_KEY_ID + "=?";
			// 設定欲查詢的條件值，此為一字串陣列
			String[] whereArgs = new String[] { String.valueOf(myid) };
			// 執行查詢的動作
			Cursor cursor = db.query(TABLE_NAME, tableColumns, whereClause,
					whereArgs, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// 取得欄位個數
				int columns = cursor.getColumnCount();
				// Sized to the column count, three for this table, and filled in table order: id,
				// macaddress, mypass.
				arrData = new String[columns];
				arrData[0] = cursor.getString(0);
				arrData[1] = cursor.getString(1);
				arrData[2] = cursor.getString(2);
			}
			// 關閉cursor
			cursor.close();
			// 關閉資料庫
			db.close();
		} catch (Exception e) {
			arrData=null;
		}
		// Null means no row matched the id or an exception occurred.
		return arrData;
	}
	//自定義一個函式進行資料庫更新
	public long UpdateData(String myid,String myuser,String mypass){
		long update=-1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues Val = new ContentValues();
			Val.put(TABLE_KEY_MEMBER, myuser);
			Val.put(TABLE_KEY_PASS, mypass);
			// Returns rows changed: 0 when no row has this id, otherwise 1, because id is the
			// primary key.
			update= db.update(TABLE_NAME, Val,TABLE_KEY_ID + "= ?", new String[] { String.valueOf(myid) });
			// 關閉資料庫
			db.close();
		} catch (Exception e) {
			// -1 keeps an error apart from a 0 result for a missing id.
			update=-1;
		}
		
		return update;
	}
}
