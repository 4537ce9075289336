/*
 * Turns the camera into a code scanner for hostel IN/OUT attendance, storing each read code
 * offline as a record and uploading pending records on request. handleResult gives feedback and
 * hands the text to saveScan, which writes a record with the current time and the IN/OUT radio
 * choice, then calls updateUI to refresh the pending count on the sync card. Tapping sync runs
 * syncAttendance, which serialises the pending records to JSON for uploadAttendance; a successful
 * response deletes that many records. The report card opens a web view whose URL carries an MD5
 * token, and while a stored flag is true onResume starts a chain of three guide prompts.
 */
package com.dradaria.hostel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.core.hostel.db.dao.HostelAttendanceDao;
import app.core.hostel.db.entity.HostelAttendanceRecord;
import com.dradaria.activity.BaseActivity;
import app.storage.prefs.Prefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradaria.Utils.AppUtils;
import com.dradaria.activity.ChooseWebviewActivity;
import com.dradaria.hostel.model.HostelUserDataFile;
import com.dradaria.retrofit.retrofitClasses.RetrofitHelper;
import com.myclasscampus.dradaria.R;

import com.google.zxing.Result;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.core.hostel.constants.HostelBundleKey.KEY_HOSTEL_ID;
import static app.core.hostel.constants.HostelBundleKey.TITLE;

/**
 * Implements ZXingScannerView.ResultHandler so that the scanner view, once given this activity in
 * onResume, delivers each decoded code to handleResult.
 */
public class HostelAttendanceScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {


	@BindView(R.id.cv_sync)
	CardView cv_sync;

	@BindView(R.id.cv_view_report)
	CardView cv_view_report;

	@BindView(R.id.tv_sync_count_lbl)
	TextView tv_sync_count_lbl;

	@BindView(R.id.rl_switch_camera)
	RelativeLayout rl_switch_camera;

	@BindView(R.id.rl_flash)
	RelativeLayout rl_flash;

	@BindView(R.id.iv_flash)
	ImageView iv_flash;

	@BindView(R.id.llInOut)
	LinearLayout llInOut;

	@BindView(R.id.rgInOut)
	RadioGroup rgInOut;


	private final String logTag = HostelAttendanceScannerActivity.class.getSimpleName();

	private ZXingScannerView scannerView;

	/**
	 * Camera id passed to startCamera, toggled between 0 and 1 by the switch button; kept in a
	 * field so onResume reopens the same camera after a pause.
	 */
	private int cameraFacing = 0;

	/**
	 * Read from the launch bundle in setUpScanner; stays empty when the bundle lacks
	 * KEY_HOSTEL_ID, and is then sent empty in both the upload and the report URL.
	 */
	private String hostelId = "";

	/**
	 * Builds one JSON object per pending record, all values as strings, and passes the array text
	 * plus the record count to uploadAttendance; the count lets the success path delete as many
	 * records as were sent.
	 */
	private void syncAttendance() {

		List<HostelAttendanceRecord> records = getAttendanceRecords();

		JSONArray jsonArray = new JSONArray();

		for (int i = 0; i < records.size(); i++) {
			JSONObject punch_record = new JSONObject();
			try {
				// Appending "" converts each value to a String, so a null getter result is sent as
				// the text "null".
				punch_record.put("unique_id", records.get(i).getUniqueId() + "");
				punch_record.put("punch_time", records.get(i).getPunchTime() + "");
				punch_record.put("in_out", records.get(i).getInOut() + "");
				// hostel_id comes from this activity, not from the stored record, so pending
				// records are tagged with whichever hostel the screen was opened for at sync time.
				punch_record.put("hostel_id", hostelId+ "");
				punch_record.put("institute_id", records.get(i).getInstituteId() + "");
				punch_record.put("institute_user_id", records.get(i).getInstituteUserId() + "");
				jsonArray.put(i, punch_record);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String data = jsonArray.toString();

		uploadAttendance(data, records.size());
	}

	private void openInOutReport() {

		// Token input is the plain concatenation of institute id, department id, year id,
		// institute user id and the app token suffix; for example ids "12", 3, 4 and "56" give
		// "123456" followed by the suffix, which generateToken then hashes.
		String str = Prefs.getString("institute_id", "0") +
				Prefs.getInt("selected_dept_id", 0) +
				Prefs.getInt("selected_year_id", 0) +
				Prefs.getString("institute_user_id", "0") + AppUtils.getTokenSuffix();

		// The query repeats the same preference values used for the token, plus user id and hostel
		// id, so the token and the parameters are derived from the same stored values.
		String url = "https://school.example/institute_hostel/web_view/in_out_report?institute_id=" + Prefs.getString("institute_id", "0") +
				"&user_id=" + Prefs.getString("user_id", "0") + "&year_id=" + Prefs.getInt("selected_year_id", 0) +
				"&department_id=" + Prefs.getInt("selected_dept_id", 0) + "&institute_user_id=" + Prefs.getString("institute_user_id", "0") +
				"&hostel_id=" + hostelId + "&token=" + generateToken(str);

		Intent intentAttendanceReport = new Intent(mActivity, ChooseWebviewActivity.class);
		intentAttendanceReport.putExtra("webUrl", url);
		intentAttendanceReport.putExtra("toolBarTitle", getString(R.string.hostel_in_out_history));
		startActivity(intentAttendanceReport);
	}

	/**
	 * Pending records are scoped to the stored user id and institute user id; saveScan writes the
	 * same two values, which is why its records show up here.
	 */
	private List<HostelAttendanceRecord> getAttendanceRecords() {
		return HostelAttendanceDao.getInstance().getRecords(AppUtils.UserPrefs.getStoredUserId(),AppUtils.UserPrefs.getInstituteUserId());
	}

	/**
	 * Deletes count records for the same user pair; the count is the number that syncAttendance
	 * uploaded.
	 */
	private void clearSyncedRecords(int count) {

		HostelAttendanceDao.getInstance().deleteRecords(AppUtils.UserPrefs.getStoredUserId(),AppUtils.UserPrefs.getInstituteUserId(), count);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must run after setContentView so the @BindView fields exist before
		// setUpScanner uses them.
		setContentView(R.layout.activity_custom_view_finder_scanner);
		ButterKnife.bind(this);
		setUpToolbar();
		setUpScanner();
	}


	@Override
	public void onPause() {
		super.onPause();
		// Releases the camera while the activity is not visible; onResume reopens it.
		scannerView.stopCamera();           // Stop camera on pause
	}

	@Override
	public void onResume() {
		super.onResume();

		// startCamera reopens the camera, so the handler, the current facing, the flash state and
		// autofocus are reapplied on each resume.
		scannerView.setResultHandler(this);
		scannerView.startCamera(cameraFacing);   // Start camera with the selected facing
		scannerView.setFlash(flashOn);
		scannerView.setAutoFocus(true);

		// Defaults to true and is set to false on every resume, so after one resume the prompts
		// stop appearing until something sets the flag again.
		boolean inOut = Prefs.getBoolean("hostel_in_out", true);

		if (inOut)
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showInOutPrompt();
				}
			}, 300);

		Prefs.putBoolean("hostel_in_out", false);
		Prefs.apply();
	}

	/**
	 * Flash state shared by the flash button and onResume, so the torch setting survives a pause.
	 */
	private boolean flashOn = false;

	private void setUpScanner() {

		//get intent data
		if (getIntent() != null && getIntent().hasExtra("data_bundle")) {
			Bundle bundle = getIntent().getBundleExtra("data_bundle");

			if (bundle != null && bundle.containsKey(KEY_HOSTEL_ID.name()))
				hostelId = bundle.getString(KEY_HOSTEL_ID.name());
			if (bundle != null && bundle.containsKey(TITLE.name()))
				setTitle(bundle.getString(TITLE.name()));
		}

		final ViewGroup contentFrame = findViewById(R.id.content_frame);
		// Anonymous subclass only to replace the default frame with ViewFinderOverlay.
		scannerView = new ZXingScannerView(this) {
			@Override
			protected IViewFinder createViewFinderView(Context context) {
				return new ViewFinderOverlay(context);
			}
		};

		llInOut.setVisibility(View.VISIBLE);
		contentFrame.addView(scannerView);             // Set the scanner view as the content view

		// set click listener
		setClickListeners();

		// checking for any data that needs to be synced
		updateUI();
	}

	private void showInOutPrompt() {

		// First step of the guide chain: IN/OUT selector, then flash button, then report card.
		// Clearing promptBuilder first means a new builder is made on every call.
		promptBuilder = null;
		if (promptBuilder == null) {

			promptBuilder = new MaterialTapTargetPrompt.Builder(mActivity);
			promptBuilder.setTarget(llInOut);

			promptBuilder.setPrimaryText("IN/OUT");
			promptBuilder.setSecondaryText("You can manage IN/OUT Timing Of Student.");

			promptBuilder.setBackgroundColour(ContextCompat.getColor(mContext, R.color.fbutton_color_carrot));

			promptBuilder.setPromptFocal(new RectanglePromptFocal());
			promptBuilder.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() { //Setting up a PromptStateChangedListener

				@Override
				public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {

					switch (state) {

						// On state 4 or 6 the held prompt is closed and cleared and the flash
						// prompt is started; if no prompt is held the chain stops here.
						case 4:
						case 6: {
							if (HostelAttendanceScannerActivity.this.prompt != null) {
								HostelAttendanceScannerActivity.this.prompt.finish();
								HostelAttendanceScannerActivity.this.prompt.dismiss();
								HostelAttendanceScannerActivity.this.prompt = null;
								showFlashPrompt(R.id.iv_flash);
							}

							if (promptBuilder != null) {
								promptBuilder = null;
							}
						}
					}
				}
			});
			// The prompt object is kept in the shared prompt field that the listeners look for;
			// one is created only when the field is empty.
			if (prompt == null)
				prompt = promptBuilder.create();

			promptBuilder.show(); // Showing the prompt
		}
	}

	private void setClickListeners() {

		cv_sync.setVisibility(View.VISIBLE);
		cv_view_report.setVisibility(View.VISIBLE);

		cv_sync.setOnClickListener(view -> syncAttendance());

		cv_view_report.setOnClickListener(view -> openInOutReport());

		// Switching facing requires stopping and restarting the camera with the new id.
		rl_switch_camera.setOnClickListener(view -> {
			if (cameraFacing == 0)
				cameraFacing = 1;
			else
				cameraFacing = 0;
			scannerView.stopCamera();
			scannerView.startCamera(cameraFacing);
		});

		rl_flash.setOnClickListener(view -> {

			// The icon follows the new state, so the button shows whether the flash is on.
			if (!flashOn) {
				flashOn = true;
				iv_flash.setImageResource(R.drawable.ic_flash_on_black_24dp);
			} else {
				flashOn = false;
				iv_flash.setImageResource(R.drawable.ic_flash_off_black_24dp);
			}

			scannerView.setFlash(flashOn);
		});
	}

	/**
	 * Counts pending records from the database on each call; hides the sync card when there are
	 * none, otherwise shows the count and blinks it.
	 */
	private void updateUI() {

		int checkSync = checkSyncData();

		if (checkSync > 0) {

			cv_sync.setVisibility(View.VISIBLE);

			// For example three pending records display as "(3)".
			tv_sync_count_lbl.setText("(" + checkSync + ")");

			blinkView(tv_sync_count_lbl);
		}
		else {
			cv_sync.setVisibility(View.GONE);
			tv_sync_count_lbl.setText("");
		}
	}

	private int checkSyncData() {

		List<HostelAttendanceRecord> records = getAttendanceRecords();
		return records.size();
	}

	/**
	 * A requestCode of -1 starts the screen without expecting a result; any other value uses
	 * startActivityForResult. Either way the bundle travels under "data_bundle", where
	 * setUpScanner looks for it.
	 */
	public static void launch(Activity mActivity, Bundle b, int requestCode) {
		if (requestCode != -1) {
			Intent intent = new Intent(mActivity, HostelAttendanceScannerActivity.class);
			intent.putExtra("data_bundle", b);
			mActivity.startActivityForResult(intent, requestCode);
		} else {
			Intent intent = new Intent(mActivity, HostelAttendanceScannerActivity.class);
			intent.putExtra("data_bundle", b);
			mActivity.startActivity(intent);
		}
	}


	// Blinks the view a few times
	private void blinkView(TextView tvPercentage) {
		// Fades the view from invisible to visible in 100 ms passes after a 20 ms start offset;
		// REVERSE with a repeat count of 5 gives six passes, alternating fade in and fade out.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(100); //You can manage the blinking time with this parameter
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(5);
		tvPercentage.startAnimation(anim);
	}


	@Override
	public void handleResult(Result rawResult) {
		// Each scan gives a 500 ms vibration, using VibrationEffect from API 26 (O) and the older
		// long form below it.
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
		} else {
			v.vibrate(500);
		}
		// The tone plays for 2000 ms and the generator is released after the same delay so its
		// audio resources are freed.
		ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
		tg.startTone(ToneGenerator.TONE_CDMA_ONE_MIN_BEEP, 2000);
		new Handler().postDelayed(tg::release, 2000);

		// Stored in a field so saveScan can read it.
		scannedData = rawResult.getText();

		saveScan();
		// The scanner view is handed this activity again after 500 ms so the next code can be
		// read.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				scannerView.resumeCameraPreview(HostelAttendanceScannerActivity.this);
			}
		}, 500);
	}

	private String scannedData;

	private void saveScan() {

		// The pattern gives a 24-hour local time; Locale.ENGLISH keeps the digits ASCII whatever
		// the device language.
		String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());

		HostelAttendanceRecord f = new HostelAttendanceRecord();
		// Filled from getStoredUserId, the same value getAttendanceRecords filters on, so the new
		// record counts as pending for this user.
		f.setInstituteId(AppUtils.UserPrefs.getStoredUserId());
		f.setInstituteUserId(AppUtils.UserPrefs.getInstituteUserId());
		f.setUniqueId(scannedData);
		f.setPunchTime(currentTime);
		// "1" when the In button is checked, "0" in every other case, including when nothing is
		// checked.
		f.setInOut(rgInOut.getCheckedRadioButtonId() == R.id.rbIn ? "1" : "0");
		HostelAttendanceDao.getInstance().insert(f);
		AppUtils.showToast("Scanned : " + scannedData);
		// Refreshes the pending count straight away, so the sync card appears after the first
		// scan.
		updateUI();
	}


	// this is overridden view, here modifying the default camera view
	private static class ViewFinderOverlay extends ViewFinderView {

		public ViewFinderOverlay(Context context) {
			super(context);
			initPaint();
		}

		public final Paint paint = new Paint();

		private void initPaint() {
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			// applyDimension converts 40 sp into pixels for the current display density and font
			// scale.
			float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
					getResources().getDisplayMetrics());
			paint.setTextSize(textSize);
			setSquareViewFinder(true);
		}

		private void drawHint(Canvas canvas) {
			String hint = "";
			float LINE_MARGIN = 10;
			float textPosX;
			float textPosY = LINE_MARGIN;
			Rect framingRect = getFramingRect();
			// When a framing rect exists the text sits one text height plus a 10 px margin below
			// its bottom, aligned to its left edge.
			if (framingRect != null) {
				textPosY = (framingRect.bottom + paint.getTextSize() + LINE_MARGIN);
				textPosX = framingRect.left;
			} else {
				textPosX = canvas.getHeight() - paint.getTextSize() - LINE_MARGIN;
			}
			canvas.drawText(hint, textPosX, textPosY, paint);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			drawHint(canvas);
		}
	}

	/**
	 * Last step of the guide chain, pointed at the report card; its listener closes the prompt and
	 * starts nothing further.
	 */
	private void showSyncPrompt(int target) {

		promptBuilder = null;
		if (promptBuilder == null) {

			promptBuilder = new MaterialTapTargetPrompt.Builder(mActivity);
			promptBuilder.setTarget(target);

			promptBuilder.setPrimaryText("");
			promptBuilder.setSecondaryText("You can SYNC and Take attendance & View attendance ");

			promptBuilder.setBackgroundColour(mContext.getResources().getColor(R.color.pink));

			promptBuilder.setPromptFocal(new RectanglePromptFocal());
			promptBuilder.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() { //Setting up a PromptStateChangedListener

				@Override
				public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {

					switch (state) {

						case 4:
						case 6: {
							if (HostelAttendanceScannerActivity.this.prompt != null) {
								HostelAttendanceScannerActivity.this.prompt.finish();
								HostelAttendanceScannerActivity.this.prompt.dismiss();
								HostelAttendanceScannerActivity.this.prompt = null;

							}

							if (promptBuilder != null) {
								promptBuilder = null;
							}
						}
					}
				}
			});
			if (prompt == null)
				prompt = promptBuilder.create();

			promptBuilder.show(); // Showing the prompt
		}
	}
	/**
	 * Returns the lowercase hex MD5 of the input's bytes in the platform default charset: 16 bytes
	 * give 32 characters. Masking with 0xff stops negative bytes sign-extending, and short values
	 * are left-padded, so byte -1 becomes "ff" and byte 10 becomes "0a". Returns an empty string
	 * if MD5 is unavailable.
	 */
	private String generateToken(String future) {
		String token = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(future.getBytes());
			byte byteData[] = md.digest();

			StringBuilder sb = new StringBuilder();
			for (byte aByteData : byteData) {
				String hex = Integer.toHexString(0xff & aByteData);
				while (hex.length() < 2)
					hex = "0" + hex;
				sb.append(hex);
			}
			token = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return token;
	}

	/**
	 * Second step of the guide chain, on the flash icon; on state 4 or 6 it closes itself and
	 * opens showSyncPrompt.
	 */
	private void showFlashPrompt(int target) {

		promptBuilder = null;
		if (promptBuilder == null) {

			promptBuilder = new MaterialTapTargetPrompt.Builder(mActivity);
			promptBuilder.setTarget(target);
			promptBuilder.setPrimaryText("Camera Flash");
			promptBuilder.setSecondaryText("");

			promptBuilder.setBackgroundColour(mContext.getResources().getColor(R.color.pink));

			promptBuilder.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() { //Setting up a PromptStateChangedListener

				@Override
				public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {

					switch (state) {

						case 4:
						case 6: {
							if (HostelAttendanceScannerActivity.this.prompt != null) {
								HostelAttendanceScannerActivity.this.prompt.finish();
								HostelAttendanceScannerActivity.this.prompt.dismiss();
								HostelAttendanceScannerActivity.this.prompt = null;
								showSyncPrompt(R.id.cv_view_report);
							}

							if (promptBuilder != null) {
								promptBuilder = null;
							}
						}
					}
				}
			});
			if (prompt == null)
				prompt = promptBuilder.create();

			promptBuilder.show(); // Showing the prompt
		}
	}

	/**
	 * Shared by all three prompt methods; the listeners use a non-null prompt to decide whether to
	 * advance the chain.
	 */
	private MaterialTapTargetPrompt.Builder promptBuilder = null;
	private MaterialTapTargetPrompt prompt;


	/**
	 * Does nothing when there is no network, so pending records stay stored and the user gets no
	 * message.
	 */
	private void uploadAttendance(String verificationData, int count) {

		if (!AppUtils.isNetworkAvailable(mContext))
			return;

		HashMap<String, String> params = new HashMap<>();
		params.put("hostel_id", hostelId + "");
		params.put("data", verificationData);

		showProgressDialog();

		// The payload is a map holding hostel_id and, under data, the JSON array text.
		Call<HostelUserDataFile> call = RetrofitHelper.getApiInterface().
				gethostelUserAttendance(params);
		call.enqueue(new Callback<HostelUserDataFile>() {

			@Override
			public void onResponse(Call<HostelUserDataFile> call, Response<HostelUserDataFile> response) {
				hideProgressDialog();
				// With no body the dialog is hidden and the records are kept.
				if (response.body() == null)
					return;

				HostelUserDataFile mHostelDetailFile = response.body();

				// Only status 1 deletes records and refreshes the count; any other status just
				// shows the server message and keeps the records for another try.
				if (mHostelDetailFile.getStatus() == 1) {

					clearSyncedRecords(count);
					updateUI();

					AppUtils.showToast(mHostelDetailFile.getMessage());
				} else {

					AppUtils.showToast(mHostelDetailFile.getMessage());
				}
			}

			@Override
			public void onFailure(Call<HostelUserDataFile> call, Throwable t) {
				// Network errors keep the records and pass the throwable to AppUtils.handleError.
				hideProgressDialog();
				AppUtils.handleError(t);
			}
		});


	}
}
