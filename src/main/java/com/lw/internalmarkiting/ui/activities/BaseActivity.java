package com.lw.internalmarkiting.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import d.g.a.a_2;

public abstract class BaseActivity extends a_2 {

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
