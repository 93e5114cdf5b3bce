/*
 * Shows the correct, wrong and total counts sent by QuestionsActivity. On Play Again it clears
 * every stored answer status, then opens MainActivity.
 */
package com.rd.iqtest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rd.iqtest.data.DatabaseAccess;

public class ScoreActivity extends AppCompatActivity {
    TextView score, correctAns, wrongAns;
    Button playAgain;
    DatabaseAccess databaseAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        correctAns = findViewById(R.id.correctAnsCount);
        wrongAns = findViewById(R.id.wrongAnsCount);
        score = findViewById(R.id.score);
        playAgain = findViewById(R.id.play_again);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            System.out.println("Score: "+bundle.get("correct")
                                +", "+bundle.get("wrong")
                                +", "+bundle.get("total"));
            // Casting the Object from the bundle unboxes an Integer, so a missing extra would
            // throw NullPointerException here.
            int correct = (int) bundle.get("correct");
            int wrong = (int) bundle.get("wrong");
            int totalQuestion = (int) bundle.get("total");
            correctAns.setText("Correct Answer: "+ correct);
            wrongAns.setText("Wrong Answer: "+ wrong);
            // The score is correct answers over all rows in the table, for example "Score: 7/20".
            // Unanswered rows count toward the total only.
            score.setText("Score: "+ correct+"/"+totalQuestion);
            score.setTextColor(Color.RED);
        }

        playAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset must run between open and close, because clearStatus uses the shared
                // db that open sets. Afterwards getStatusCount returns 0 for both Y and N.
                databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                databaseAccess.open();
                databaseAccess.clearStatus();
                databaseAccess.close();
                Intent intent = new Intent(ScoreActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
