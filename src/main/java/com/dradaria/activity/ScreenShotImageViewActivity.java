/*
 * Shows a screenshot file named in the launching intent, with its caption in an editable field,
 * and shares the image and caption through the system chooser when the button is tapped. onCreate
 * binds the views before initialization reads the extras, so filePath and shareText are already
 * set by the time the click listener can call shareImage.
 */
package com.dradaria.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.myclasscampus.dradaria.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

public class ScreenShotImageViewActivity extends BaseActivity {

    @BindView(R.id.imgScreenShotContentView)
    ImageView imgScreenShotContentView;
    @BindView(R.id.etScreenShotContent)
    EditText etScreenShotContent;
    @BindView(R.id.btnShareNow)
    Button btnShareNow;

    /**
     * Stays empty until initialization finds a filePath extra.
     */
    private String filePath = "";
    private String shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_view);
        ButterKnife.bind(this);

        initialization();
    }

    private void shareImage() {
        try {

            Uri bmpUri = Uri.fromFile(new File(filePath));
            // Opening and closing a stream checks that the file can be read; if this throws
            // IOException, the share intent is never started and only the stack trace is printed.
            getContentResolver().openInputStream(bmpUri).close();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpg");
            // The caption sent is the text read once from the intent's data extra in
            // initialization.
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, "Share image using"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initialization() {
        if (getIntent().hasExtra("filePath")) {
            filePath = getIntent().getStringExtra("filePath");
            shareText = getIntent().getStringExtra("data");
            Picasso.with(mContext).load(new File(filePath)).into(imgScreenShotContentView);
            etScreenShotContent.setText(shareText);
            etScreenShotContent.requestFocus();
        }

        // The listener is attached whether or not the extras were present.
        btnShareNow.setOnClickListener(v -> shareImage());

    }

}
