/*
 * Wraps the General.db asset database in one shared instance. getInstance builds the helper once,
 * open stores a writable connection in a static field, and every query runs on that field, so
 * callers must call open before any query. getAllQuiz maps rows to Quiz objects, updateQuizStatus
 * marks one QID as Y or N, the count methods size result cursors, and clearStatus resets all
 * statuses to NULL.
 */
package com.rd.iqtest.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rd.iqtest.model.Quiz;

import java.util.LinkedList;
import java.util.List;

public class DatabaseAccess {

    /**
     * These fields are static, so the helper and the connection are shared by every caller in the
     * process.
     */
    private static SQLiteOpenHelper openHelper;
    private static DatabaseAccess instance;
    private static SQLiteDatabase db;
    /**
     * Reused by each query and closed before that method returns.
     */
    Cursor cursor = null;

    private static final String table_Quiz = "Quiz";
    private static final String qID = "QID";
    private static final String question = "Question";
    private static final String option1 = "Option1";
    private static final String option2 = "Option2";
    private static final String option3 = "Option3";
    private static final String option4 = "Option4";
    private static final String answer = "Answer";
    private static final String status = "Status";


    // Private constructor: instances are obtained through getInstance
    private DatabaseAccess(Context context) {
        openHelper = new DatabaseOpenHelper(context);
    }

    //Get instance of DatabaseAccess. Make it "Singleton".
    public static DatabaseAccess getInstance(Context context) {
        // Only the first call's Context builds the helper. Later calls return the same object and
        // ignore their argument.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    // Open db
    public void open() {
        // SQLiteAssetHelper copies General.db from assets on the first open, so the Quiz table
        // exists before any query.
        db = openHelper.getWritableDatabase();
    }

    // Close db
    public void close() {
        if (db != null) {
            db.close();
        }
    }

    // Select Query on Table
    public List<Quiz> getAllQuiz() {
        // There is no ORDER BY, so the list follows the order SQLite returns rows, and
        // QuestionsActivity's index follows that order.
        cursor = db.rawQuery("SELECT * FROM "+table_Quiz, null);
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
        return listQuiz;
    }

    public int getQuestionsCount(){
        cursor = db.rawQuery("SELECT * FROM "+table_Quiz, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Update Query
    public int updateQuizStatus(String Status, int questionId) {
        // Refreshes the shared db field before writing.
        db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(status, Status);
        int rowUpdatedStatus = 0;
        try{
            // updating row
            rowUpdatedStatus = db.update(table_Quiz, values, qID + "=" + questionId, null);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return rowUpdatedStatus;
    }

    public int getStatusCount(String answerStatus){
        // Rows with a NULL Status match neither Y nor N, so unanswered questions fall in neither
        // count.
        String query = "SELECT * FROM "+table_Quiz+" WHERE "+status+"=?";
        cursor = db.rawQuery(query, new String[]{String.valueOf(answerStatus)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public void clearStatus(){
        // Sets every row to NULL, the state that getStatusCount treats as unanswered.
        db.execSQL("UPDATE "+table_Quiz+" SET "+status+" = NULL");
        System.out.println("Status Cleared, Play Again");
    }

}
