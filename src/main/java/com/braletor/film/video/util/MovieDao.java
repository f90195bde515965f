/*
 * Reads movie records from a SQLite file bundled in assets as data.db. openDatabase copies that
 * asset into the app's database directory on first use and then opens it. Each static query opens
 * its own connection, maps every row into a DataModel, and closes the cursor and the database
 * before returning. When the database cannot be opened, a query returns an empty list.
 */
package com.braletor.film.video.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.braletor.film.video.App;
import com.braletor.film.video.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MovieDao {

    /**
     * Reads the datamodel table, skipping the first 20 rows and returning up to 200 more. The
     * miaoshu column fills des and the image column fills img.
     */
    public static List<DataModel> queryDataModels() {
        MovieDao movieDao = new MovieDao();
        SQLiteDatabase sqLiteDatabase = movieDao.openDatabase(App.getInstance());
        if (sqLiteDatabase == null) {
            return new ArrayList<>();
        }
        Cursor cursor = sqLiteDatabase.rawQuery("select * from datamodel limit 20,200", null);
        List<DataModel> dataModels = new ArrayList<>();
        // moveToFirst is false on an empty result, which skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("title"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("image"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("miaoshu"));
                dataModels.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return dataModels;
    }


    /**
     * SQLite's limit ?,? takes the row offset first and the row count second. So start is the
     * offset and offset is the count: start 20 with offset 10 returns rows 21 to 30.
     */
    public static List<DataModel> queryMovies(int start, int offset) {
        MovieDao movieDao = new MovieDao();
        SQLiteDatabase sqLiteDatabase = movieDao.openDatabase(App.getInstance());
        if (sqLiteDatabase == null) {
            return new ArrayList<>();
        }
        Cursor cursor = sqLiteDatabase.rawQuery("select * from moviemodel limit ?,?", new String[]{start + "", offset + ""});
        List<DataModel> dataModels = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                dataModels.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return dataModels;
    }


    /**
     * Matches movietype as a substring, so a type of action becomes %action%, and limit caps the
     * row count. The column mapping is the same as in queryMovies.
     */
    public static List<DataModel> queryMoviesByType(String type, int limit) {
        MovieDao movieDao = new MovieDao();
        SQLiteDatabase sqLiteDatabase = movieDao.openDatabase(App.getInstance());
        if (sqLiteDatabase == null) {
            return new ArrayList<>();
        }
        Cursor cursor = sqLiteDatabase.rawQuery("select * from moviemodel  where movietype like ?  limit ? ", new String[]{"%"+type+"%", limit + ""});
        List<DataModel> dataModels = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                dataModel.title = cursor.getString(cursor.getColumnIndex("name"));
                dataModel.des = cursor.getString(cursor.getColumnIndex("story"));
                dataModel.img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                dataModel.rating = cursor.getString(cursor.getColumnIndex("rating"));
                dataModel.directors = cursor.getString(cursor.getColumnIndex("directors"));
                dataModel.actors = cursor.getString(cursor.getColumnIndex("actors"));
                dataModel.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                dataModels.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return dataModels;
    }

    /**
     * Returns an open database or null. If data.db exists, it is opened directly. Otherwise the
     * directory is created, and a false result from mkdir, such as when the directory already
     * exists, is only logged. The asset is then streamed over in 1024-byte chunks, and the method
     * calls itself so that the first branch opens the new file. On an IOException, whatever was
     * written is deleted so the next call retries the copy, and null is returned.
     */
    public SQLiteDatabase openDatabase(Context context) {
        // 首次使用时从assets复制data.db到应用数据库目录
        String database_path = context.getDatabasePath("data.db").getParent();
        String database_name = database_path + "/data.db";
        File db = new File(database_name);
        String pathStr = database_path;
        if (db.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(db, null);
            return database;
        } else {
            File path = new File(pathStr);
            Log.i("test", "pathStr=" + path);
            boolean chuangjian = path.mkdir();
            if (chuangjian) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            try {
                InputStream is = context.getAssets().open("data.db");
                Log.i("test", is + "");
                FileOutputStream os = new FileOutputStream(db);
                int len = -1;
                byte[] buf = new byte[1024];
                while ((len = is.read(buf)) > 0)
                    os.write(buf, 0, len);
                os.flush();
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                db.delete();
                return null;
            }
            return openDatabase(context);
        }
    }

}
