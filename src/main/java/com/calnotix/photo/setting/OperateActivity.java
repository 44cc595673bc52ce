package com.calnotix.photo.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.calnotix.photo.R;
import com.calnotix.photo.base.BaseActivity_Event;
import com.calnotix.photo.common.file;
import com.calnotix.photo.common.global;

import java.util.Locale;

/**
 * More operations: the app's language, 中文 or English. A choice is saved and applied, and the
 * screen closes.
 */
public class OperateActivity extends BaseActivity_Event {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate);
    }

    // The buttons' tags are the languages: "zh" or "en".
    public void chooseLanguage(View view) {
        global.language = (String) view.getTag();
        file.writeSettingFile(global.language);
        applyLanguage(this, global.language);
        finish();
    }

    /**
     * Points the application's resources and the default Locale at language, "en" (values-en/)
     * or else Chinese (values/); screens created after it follow it.
     */
    public static void applyLanguage(Context context, String language) {
        Locale locale = "en".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
