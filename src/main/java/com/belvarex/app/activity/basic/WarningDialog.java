/*
 * Shows the message passed as the Intent extra "info". Its tv_over button, through
 * WarningDismissListener, opens HostdisplayActivity and closes this screen.
 */
package com.belvarex.app.activity.basic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belvarex.bolanggu.R;

/**
 * 提示ACTIVITY
 */
public class WarningDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_over = (TextView) findViewById(R.id.tv_over);
        tv_over.setOnClickListener(new WarningDismissListener(this));
        // When the extra is absent, getStringExtra gives null, which setText shows as empty text.
        tv_content.setText(getIntent().getStringExtra("info"));
    }


}
