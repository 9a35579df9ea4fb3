/*
 * Every statement helper opens the SQLite file at a fixed app-data path into the shared static
 * sld, runs its SQL, and closes it again. initDatabase creates the ranking and gift tables if they
 * are absent. insertTime stores a score with a formatted timestamp, insertGift stores a gift with
 * a running store index kept in GamePreference, and deleteGift removes rows by that index.
 * Exceptions are printed and not rethrown, so query can return an empty or partial result.
 */
package com.zalralix.bascketball.game.free.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.other.GamePreference;

import java.util.Date;
import java.util.Vector;

public class SQLiteUtil
{
	static SQLiteDatabase sld;
	public static void createOrOpenDatabase()
	{
		try
		{
			sld=SQLiteDatabase.openDatabase("/data/data/com.zalralix.bascketball.game.free/mydb", null, SQLiteDatabase.CREATE_IF_NECESSARY);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public static void closeDatabase()
	{
		try
		{
			sld.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public static void createTable(String sql)
	{
		createOrOpenDatabase();
		try
		{
			sld.execSQL(sql);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		closeDatabase();
	}
	public static void insert(String sql)
	{
		createOrOpenDatabase();
		try
		{
			sld.execSQL(sql);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		closeDatabase();
	}
	public static Vector<Vector<String>> query(String sql)
	{
		createOrOpenDatabase();
		
		Vector<Vector<String>> vector = new Vector<Vector<String>>();
		try
		{
			Cursor cur=sld.rawQuery(sql, new String[]{});
			while(cur.moveToNext())
			{
				// Each row becomes a Vector of its column values as strings, in column order; a
				// SQL NULL comes back as null.
				Vector<String> v = new Vector<String>();
				int col = cur.getColumnCount();
				for(int i=0;i<col;i++)
				{
					v.add(cur.getString(i));
				}
				vector.add(v);
			}
			cur.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		closeDatabase();
		return vector;
	}
	public static void initDatabase()//排行榜部分
	{		
		String sql="create table if not exists ranking(grade int(4),time char(20));";		
		createTable(sql);
		
		String sqlgift="create table if not exists gift(giftindex int(4),storeindex int(4));";
		createTable(sqlgift);
	}
	public static void insertTime(int grade)//添加排行榜数据
	{		
		 
		Date d = new Date();
		// Only the month is zero-padded: month 3 becomes "03", while a day of 5 stays "5" and a
		// minute of 7 stays "7".
		String curr_time = (d.getYear()+1900)+"-"+(d.getMonth()+1<10?("0"+(d.getMonth()+1)):(d.getMonth()+1))+"-"+(d.getDate())+"-"+
				(d.getHours())+"-"+(d.getMinutes())+"-"+(d.getSeconds());
		
		String sql_insert="insert into ranking values("+grade+",'"+curr_time+"');";			
		Log.w("insert-----------------",""+sql_insert);
		insert(sql_insert);
	}
	public static void insertGift(int giftIndex)//添加礼物
	{		
		
		// The counter is read before the insert and written back as num + 1 afterwards. For
		// example, a stored count of 4 gives this row storeindex 4 and leaves 5 for the next gift.
		int num = GamePreference.getInstance(BasketBallActivity.sharedActivity).getCollectionGiftNum();
		String sql_insert="insert into gift values("+giftIndex+","+num+");";			
		Log.w("insert-----------------",""+sql_insert);
		Log.w("insert-----------------",""+num);
		insert(sql_insert);
		
		num++;
		GamePreference.getInstance(BasketBallActivity.sharedActivity).setCollectionGiftNum(num);
	}
	
	
	public static void deleteGift(int index)//删除数据
	{				
		// Goes through insert because insert just runs execSQL; it deletes every row whose
		// storeindex equals index.
		String sql_insert="delete from gift where storeindex="+index+" ;";			
		Log.w("insert-----------------",""+sql_insert);
		insert(sql_insert);
	}
	
}
