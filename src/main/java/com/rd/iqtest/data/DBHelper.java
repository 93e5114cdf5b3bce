/*
 * Manages a database file by path rather than through the helper's own schema. It builds
 * /data/data/<package>/databases/<name>, checks whether that file exists, copies an asset of the
 * same name over it, and reads every row of the contacts table into Quiz objects. onCreate and
 * onUpgrade do nothing, so tables come only from the copied asset. getAllQuiz opens and closes its
 * own connection on each call, separate from the one SQLiteOpenHelper manages.
 */
package com.rd.iqtest.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rd.iqtest.model.Quiz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper{

    String DB_NAME, TABLE_NAME_1, DB_PATH;
    private static final String qID = "QID";
    private static final String question = "Question";
    private static final String option1 = "Option1";
    private static final String option2 = "Option2";
    private static final String option3 = "Option3";
    private static final String option4 = "Option4";
    private static final String answer = "Answer";
    private static final String status = "Status";

    String divider = "/";
    Context context;

    public DBHelper(Context context, String DATABASE_NAME) {
        super(context, DATABASE_NAME, null, 1);
        this.TABLE_NAME_1 = "contacts";
        this.context = context;
        this.DB_NAME = DATABASE_NAME;
        // For a package named com.rd.iqtest this gives /data/data/com.rd.iqtest/databases/, and
        // each method appends DB_NAME to it.
        this.DB_PATH = divider+"data" + divider + "data" + divider + context.getPackageName() + divider + "databases/";
    }

    @Override
    public void onCreate(SQLiteDatabase db){

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isDataBaseExists() {
        File f = new File(DB_PATH+DB_NAME);
        return f.exists();
    }

    public void importDataBaseFromAssets() throws IOException {
        // Opening through the helper first creates the databases directory and an empty file, so
        // the FileOutputStream below has a place to write.
        this.getReadableDatabase();
        InputStream is = context.getAssets().open(DB_NAME);
        String outFileName = DB_PATH+DB_NAME;
        OutputStream outputStream = new FileOutputStream(outFileName );
        byte[] buff = new byte[1024];
        int length = 0;
        // Copies up to 1024 bytes at a time until read reports end of stream. The last chunk
        // writes only its length bytes.
        while ((length = is.read(buff)) > 0) {
            outputStream.write(buff, 0, length);
        }
        System.out.println("Successfully Imported");
        //Close the streams
        outputStream.flush();
        outputStream.close();
        is.close();
    }

    public List<Quiz> getAllQuiz() {
        // Without a create flag this open fails if the file is absent, so the import must have run
        // first.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH+DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        // Reads the contacts table set in the constructor, not the Quiz table that DatabaseAccess
        // uses. The columns map to the same names.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME_1, null);
        List<Quiz> listQuiz = new LinkedList<Quiz>();
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Quiz quiz = new Quiz();
                quiz.setqID(cursor.getInt(cursor.getColumnIndex(qID)));
                quiz.setQuestion(cursor.getString(cursor.getColumnIndex(question)));
                quiz.setOption1(cursor.getString(cursor.getColumnIndex(option1)));
                quiz.setOption2(cursor.getString(cursor.getColumnIndex(option2)));
                quiz.setOption3(cursor.getString(cursor.getColumnIndex(option3)));
                quiz.setOption4(cursor.getString(cursor.getColumnIndex(option4)));
                quiz.setAnswer(cursor.getString(cursor.getColumnIndex(answer)));
                quiz.setStatus(cursor.getString(cursor.getColumnIndex(status)));

                // Adding quiz to list
                listQuiz.add(quiz);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return listQuiz;
    }
}
