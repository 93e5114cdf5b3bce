/*
 * Inflates the launcher layout and wires its start button so that each tap starts
 * QuestionsActivity with an explicit intent that carries no extras; this activity does not finish,
 * so it stays beneath the quiz.
 */
package com.rd.iqtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen; its button starts the quiz.
 */
public class MainActivity extends AppCompatActivity {
    Button start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The lookup has to follow setContentView, or it finds no view and setting the listener
        // below fails.
        start = findViewById(R.id.start_button);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, QuestionsActivity.class);
                startActivity(intent);
            }
        });
    }
}
