/*
 * Names the app's local SQLite database and its columns, and creates the news table the first time
 * the database file is opened. The column constants are public so other code can build queries
 * against the same schema. No table for the pref_news names is created in this class.
 */
package com.quamera.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsSqlLiteOpenHelper extends SQLiteOpenHelper {

	/**
	 * Passed to the superclass, which compares it with the version stored in the file; onUpgrade
	 * is called only when this number is raised.
	 */
	public static final int DB_VERSION = 1;
	public static final String DB_NAME = "intisari_tablet_db.sqlite";
	
	public static final String NEWS_TABLE 			= "news";  
	public static final String NEWS_ID 				= "news_id"; 
	public static final String NEWS_CHANNEL_ID		= "news_channel_id";
	public static final String NEWS_TITLE 			= "news_title";  
	public static final String NEWS_DESC			= "news_desc";  
	public static final String NEWS_THUMBNAIL		= "news_thumb";
	public static final String NEWS_ORIGINAL_FILENAME = "news_original_filename";
	public static final String NEWS_CONTENT			= "news_content"; 
	public static final String NEWS_URL				= "news_url";
	public static final String NEWS_FLAG			= "news_flag";
	public static final String NEWS_PUB_DATE 		= "news_publish_date";
	public static final String NEWS_DATE			= "news_date";
	
	public static final String PREF_NEWS_TABLE 		= "pref_news";  
	public static final String PREF_NEWS_ID 		= "pref_news_id";   
	public static final String PREF_NEWS_DATE		= "pref_news_date";
	
	public NewsSqlLiteOpenHelper(Context context){
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	private void createTable(SQLiteDatabase db){
		// news_id autoincrements, so SQLite assigns ids itself when none is supplied. The publish
		// date column is INTEGER, while news_date is TEXT.
		final String CREATE_NEWS_TABLE = "CREATE TABLE " + NEWS_TABLE + " (" 
				+NEWS_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+NEWS_CHANNEL_ID+" INTEGER, "
				+NEWS_TITLE+" TEXT, "
				+NEWS_DESC+" TEXT, "
				+NEWS_THUMBNAIL+" TEXT, "
				+NEWS_ORIGINAL_FILENAME+" TEXT, "
				+NEWS_CONTENT+" TEXT, "
				+NEWS_URL+" TEXT, "
				+NEWS_FLAG+" INTEGER, "
				+NEWS_PUB_DATE+" INTEGER, "
				+NEWS_DATE+" TEXT"
				+ ");";
		db.execSQL(CREATE_NEWS_TABLE);		
	}

}
