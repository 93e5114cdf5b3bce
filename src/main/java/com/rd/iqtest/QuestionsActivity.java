/*
 * Runs one pass through the quiz. It shows the Quiz row at position index, stores each pick as Y
 * or N in that row's Status column, and hands off to ScoreActivity once index moves past the last
 * row. onCreate opens the shared DatabaseAccess, wires the four option buttons to checkAnswer and
 * the next button to advance, then shows the first question. The status TextView doubles as the
 * answered flag: checkAnswer fills it, isAnswered tests it and clearStatus empties it, so next
 * only moves on after a pick. A banner ad loads at start, and a loaded rewarded video is shown at
 * every fifth index.
 */
package com.rd.iqtest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.rd.iqtest.data.DatabaseAccess;
import com.rd.iqtest.model.Quiz;

import java.util.List;

public class QuestionsActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private AdView mAdView3;
    /**
     * displayAnswer holds the result text for the current question, and isAnswered treats any
     * non-empty text in it as an answer.
     */
    TextView questionTv, displayAnswer, qid;
    Button op1, op2, op3, op4, next;
    ImageView displayImageStatus;
    /**
     * correctAnswer is replaced by fillData for each question and compared against the tapped
     * option's text.
     */
    String correctAnswer, selectedAnswer;

    DatabaseAccess databaseAccess;
    /**
     * index is a position in the list from getAllQuiz, not a QID. questID is the QID of the shown
     * row and selects the row that updateQuizStatus writes.
     */
    int index = 0, questID;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                System.out.println("MobileAds onInitializationComplete");
            }
        });
        //AD Banner Load Ad
        mAdView3 = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();
        questionTv = findViewById(R.id.question);
        op1 = findViewById(R.id.option1);
        op2 = findViewById(R.id.option2);
        op3 = findViewById(R.id.option3);
        op4 = findViewById(R.id.option4);
        next = findViewById(R.id.next_button);
        displayAnswer = findViewById(R.id.status_text);
        displayImageStatus = findViewById(R.id.status_img);
        qid = findViewById(R.id.qid_text);

        databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        // open must run before any query, because DatabaseAccess runs every query on the static db
        // that open sets.
        databaseAccess.open();

        // Reads the whole table once, only to log its row count.
        int allQuizRecords = databaseAccess.getAllQuiz().size();
        System.out.println("getAllQuiz count: "+allQuizRecords);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fillData runs before clearStatus. After the last question fillData finishes the
                // activity; otherwise clearStatus then blanks the status and re-enables the
                // options for the new question.
                if(isAnswered()){ // Answer selected
                    index ++;
                    fillData();
                    clearStatus();
                }
                else
                    Toast.makeText(getApplicationContext(), getString(R.string.select_option), Toast.LENGTH_SHORT).show();
            }
        });

        fillData();

        op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sends its own label, trimmed, so the stored answer must match the
                // button text apart from letter case and outer spaces.
                checkAnswer(op1.getText().toString().trim());
            }
        });

        op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(op2.getText().toString().trim());
            }
        });

        op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(op3.getText().toString().trim());
            }
        });

        op4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(op4.getText().toString().trim());
            }
        });

    }

    private boolean isAnswered(){ // If Answer selected
        if(!displayAnswer.getText().toString().trim().isEmpty())
            return true;
        return false;
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.admob_rewarded_id),
                new AdRequest.Builder().build());
    }

    private void clearStatus(){
        displayAnswer.setText("");
        displayImageStatus.setBackgroundResource(android.R.color.transparent);
        enableButtons();
    }

    private void checkAnswer(String selectedAns) {

        // Disabling the options first keeps the first pick final: later taps cannot rewrite the
        // status until clearStatus re-enables them.
        disableButtons();

        System.out.println("checkAnswer with DB, selectedAns: "+selectedAns+", correctAnswer: "+correctAnswer);
        // The comparison ignores case, so a tap on "paris" matches a stored "Paris". A null
        // correctAnswer never matches and falls to the wrong branch.
        if (selectedAns.equalsIgnoreCase(correctAnswer)) {
            displayAnswer.setText("Correct");
            displayAnswer.setTextColor(Color.parseColor("#32CD32"));
            displayImageStatus.setBackgroundResource(R.drawable.ic_check);
            // The Y and N values written here are what fillData counts for the score. They stay in
            // the table across sessions until ScoreActivity clears them.
            databaseAccess.updateQuizStatus("Y", questID);
        }
        else{
            displayAnswer.setText("Correct Answer: "+correctAnswer);
            displayAnswer.setTextColor(Color.RED);
            displayImageStatus.setBackgroundResource(R.drawable.ic_wrong);
            databaseAccess.updateQuizStatus("N", questID);
        }
    }

    private void disableButtons() {
        op1.setClickable(false);
        op2.setClickable(false);
        op3.setClickable(false);
        op4.setClickable(false);
    }

    private void enableButtons(){
        op1.setClickable(true);
        op2.setClickable(true);
        op3.setClickable(true);
        op4.setClickable(true);
    }

    private void fillData() {
        List<Quiz> listQuiz = databaseAccess.getAllQuiz(); // Get entire Quiz list

        // With 20 rows, the tap after the 20th answer moves index to 20 and lands here. An empty
        // table lands here on the first call. The counts come from the Status column, not from
        // this session's taps.
        if(index == listQuiz.size()){ // Game Over, Navigate to Score activity
            int correctAns = databaseAccess.getStatusCount("Y");
            int wrongAns = databaseAccess.getStatusCount("N");
            int totalQuestions = databaseAccess.getQuestionsCount();

            Intent intent = new Intent(QuestionsActivity.this, ScoreActivity.class);
            intent.putExtra("correct", correctAns);
            intent.putExtra("wrong", wrongAns);
            intent.putExtra("total", totalQuestions);
            startActivity(intent);
            // finish removes the quiz from the back stack, so pressing back on the score screen
            // does not return to a spent question.
            finish();
        }
        else{ // Game Not Over
            // Keeps index within 0 to size-1; for example, an index of 25 with 20 rows shows the
            // last row. An empty list never reaches here, because index 0 equals size 0.
            index = Math.max(index, 0);
            index = Math.min(index, listQuiz.size()-1); // Clamp to last index
            Quiz quiz = listQuiz.get(index);  // This Question, to be displayed

            // Appending an empty string turns the int into text, since setText with a bare int
            // would be read as a string resource id.
            qid.setText(quiz.getqID()+"");
            questionTv.setText(quiz.getQuestion());
            op1.setText(quiz.getOption1());
            op2.setText(quiz.getOption2());
            op3.setText(quiz.getOption3());
            op4.setText(quiz.getOption4());
            correctAnswer = quiz.getAnswer();
            questID = quiz.getqID();

            // Fires at indexes 0, 5, 10 and so on, but only if a video has loaded; otherwise that
            // slot passes without an ad.
            if(index % 5 == 0 && mRewardedVideoAd.isLoaded()){
                mRewardedVideoAd.show();// Show rewarded video ad
            }

        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        System.out.println("onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        System.out.println("onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        System.out.println("onRewardedVideoAdClosed");
        // Loads the next video after each one closes, so isLoaded can be true again at a later
        // multiple of five.
        loadRewardedVideoAd(); // Reload
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        System.out.println("onRewardedVideoAdFailedToLoad");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        System.out.println("onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        System.out.println("onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        System.out.println("onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        System.out.println("onRewardedVideoCompleted");
    }
}
