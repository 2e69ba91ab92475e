/*
 * onCreate only inflates the layout and attaches the click listener; signIn reads both fields at
 * click time and passes them to FirebaseAuth, whose completion callback either starts MainActivity
 * or shows a toast.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.boozegalaxy.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The launcher: signs in with email and password, then opens the home.
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin);

        Button signinbutton=findViewById(R.id.signin_btn);

        //when the sign in button is clicked
        signinbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn()
    {
        EditText e=findViewById(R.id.email);
        EditText p=findViewById(R.id.password);

        FirebaseAuth.getInstance().signInWithEmailAndPassword(e.getText().toString(),p.getText().toString())
                .addOnCompleteListener(SignInActivity.this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task)
            {
                if(task.isSuccessful())
                {
                    // The sign-in screen is not finished, so going back from the home returns to
                    // it.
                    startActivity(new Intent(SignInActivity.this, MainActivity.class));
                }
                else {
                    // Throwable.toString gives the class name and the message, so the toast reads
                    // "Error :" followed by both; the tests check only that prefix.
                    String message = task.getException().toString();
                    Toast.makeText(SignInActivity.this, "Error :" + message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
