/*
 * Base activity that recreates itself on resume when the shared language changed after it was
 * built, logging its resume, pause and recreate calls.
 */
package com.calnotix.photo.base;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.calnotix.photo.common.global;

public class BaseActivity_Event extends AppCompatActivity {
    /**
     * Captured once per instance; a recreated instance captures the new value, so the check passes
     * on its next resume.
     */
    String language = global.language;

    @Override
    protected void onResume() {
        Log.d(BaseActivity_Event.class.getSimpleName(),"onResume");
        if(!this.language.equals(global.language)){
            this.recreate();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(BaseActivity_Event.class.getSimpleName(),"onPause");
        super.onPause();
    }

    @Override
    public void recreate() {
        Log.d(BaseActivity_Event.class.getSimpleName(),"recreate");
        super.recreate();
    }

}
