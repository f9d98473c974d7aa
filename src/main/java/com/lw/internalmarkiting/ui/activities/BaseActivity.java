/*
 * Common activity base that exposes the activity itself as a Context and as an AppCompatActivity
 * through two protected fields, so subclasses can pass either type without casting.
 */
package com.lw.internalmarkiting.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This is for easy access by children.
     */
    protected Context context = this;
    protected AppCompatActivity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
