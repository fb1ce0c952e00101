/*
 * Shows and edits the logged-in user's profile (avatar, nickname, birthday, sex, phone and level),
 * reading every value from the UserSession singleton. Each edit goes through uploadProfile with
 * one of four type codes; it sends only that field and hands the type to UserInfoCallback. An
 * avatar change runs as a chain of activity results: gallery or camera, then the system crop
 * action, then applyCroppedAvatar, which decodes from imagePath, blurs the image into the header
 * and uploads it. The helper listener classes in this package read and write its package-visible
 * fields directly.
 */
package com.belvarex.app.activity.user;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.UserApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.UserAction;
import com.belvarex.app.activity.basic.MyActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.BitmapUtil;
import com.belvarex.app.util.UriPathUtil;
import com.belvarex.app.view.InputHolder;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

import java.io.File;

public class DetailActivity extends MyActivity implements View.OnClickListener {
	Button sexButton;
	/**
	 * Type codes for uploadProfile and UserInfoCallback; each selects the one field that is sent,
	 * while the other fields go as null.
	 */
	final int sexType = 0;
	final int nicknameType = 1;
	final int birthdayType = 2;
	final int avatarType = 3;

	/* 调用本地相册的请求码 */
	static final int REQUEST_PICK = 0;
	/* 照相的请求码 */
	static final int REQUEST_CAMERA = 1;

	/* 裁剪后的图片请求码 */
	private static final int REQUEST_CROP = 2;

	/* 头像文件 */
	static final String AVATAR_FILE_NAME = "faceImage.jpg";
	String logTag = "DetailActivity";
	Context context;
	ImageView avatarView;
	boolean avatarChanged = false;
	TextView phoneText;
	RelativeLayout backLayout;
	TextView nicknameText;
	Button doneButton;
	Button birthdayButton;
	/**
	 * Set by SexSelectListener just before uploadProfile(sexType) reads it; it is not loaded from
	 * the session.
	 */
	int sex;
	Button levelButton;
	LinearLayout headBgLayout;
	SharedPreferences prefs;
	/**
	 * Order matters: AvatarSourceListener treats item 0 as the gallery and item 1 as the camera.
	 */
	private String[] avatarOptions = new String[] { "选择本地图片", "拍照" };
	UserApi profileUploader = null;
	AppUpdateApi tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		context = this;
		// Created before initViews so the uploader exists before any click can reach
		// uploadProfile.
		profileUploader = new UserAction(this);
		initViews();
	}

	private void initViews() {
		// Set during onCreate because onStart, which runs afterwards, reports through it.
		tracker = new AppAction(this);
		avatarView = (ImageView) findViewById(R.id.detail_head_icon);
		phoneText = (TextView) findViewById(R.id.detail_phonenum);
		backLayout = (RelativeLayout) findViewById(R.id.rl_detail_back);
		backLayout.setOnClickListener(this);
		nicknameText = (TextView) findViewById(R.id.tv_detail_nicname);
		nicknameText.setOnClickListener(this);
		birthdayButton = (Button) findViewById(R.id.detail_birthday);
		birthdayButton.setOnClickListener(this);
		sexButton = (Button) findViewById(R.id.detail_sex);
		sexButton.setOnClickListener(this);
		int level = UserSession.getInstance().getLevel();
		// Out-of-range levels fall back to 1 for both the icon and the label, so a level of 12
		// shows V1.
		if (level > 11 || level < 1) {
			level = 1;
		}
		ImageView levelIcon = (ImageView) findViewById(R.id.ico_lv);
		levelIcon.setImageResource(this.getLevelIcon(level));
		levelButton = (Button) findViewById(R.id.detail_lvl);
		levelButton.setOnClickListener(this);
		levelButton.setText("V" + level);
		doneButton = (Button) findViewById(R.id.detail_done);
		avatarView.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		headBgLayout = (LinearLayout) findViewById(R.id.detail_headbg);
		// LogoutConfirmListener removes keys from this preferences file.
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		refreshViews();
	}

	private void refreshViews() {
		// The stored avatar string is decoded from Base64 into a bitmap. blurAvatar runs only in
		// this branch, since it needs a BitmapDrawable in avatarView.
		if (UserSession.getInstance().getAvatarUrl() != null) {
			Bitmap avatar = AppHelper.base64ToBitmap(UserSession.getInstance()
					.getAvatarUrl());
			avatarView.setImageBitmap(avatar);
			blurAvatar();
		}
		// A null or empty phone leaves the layout's own text in place.
		if (UserSession.getInstance().getPhone() != null
				&& !"".equals(UserSession.getInstance().getPhone())) {
			phoneText.setText(UserSession.getInstance().getPhone());
		}
		nicknameText.setText(UserSession.getInstance().getNickName());
		birthdayButton.setText(UserSession.getInstance().getBirthday());
		birthdayButton.setTextColor(0xff464646);
		// Any sex other than 0 shows the second label, whereas SexSelectListener acts only on 0
		// and 1.
		if (UserSession.getInstance().getSex() == 0) {
			sexButton.setText("女");
			sexButton.setTextColor(0xff464646);
		} else {
			sexButton.setText("男");
			sexButton.setTextColor(0xff464646);
		}
	}

	/**
	 * Maps levels 1 to 11 to their icons; any other value keeps the level-1 icon.
	 */
	public int getLevelIcon(int level) {
		int resId = R.drawable.ico_lvl1;
		switch (level) {
		case 1:
			resId = R.drawable.ico_lvl1;
			break;
		case 2:
			resId = R.drawable.ico_lvl2;
			break;
		case 3:
			resId = R.drawable.ico_lvl3;
			break;
		case 4:
			resId = R.drawable.ico_lvl4;
			break;
		case 5:
			resId = R.drawable.ico_lvl5;
			break;
		case 6:
			resId = R.drawable.ico_lvl6;
			break;
		case 7:
			resId = R.drawable.ico_lvl7;
			break;
		case 8:
			resId = R.drawable.ico_lvl8;
			break;
		case 9:
			resId = R.drawable.ico_lvl9;
			break;
		case 10:
			resId = R.drawable.ico_lvl10;
			break;
		case 11:
			resId = R.drawable.ico_lvl11;
			break;
		}
		return resId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_detail_back:
			finish();
			break;
		case R.id.detail_head_icon:
			showAvatarDialog();
			break;
		case R.id.tv_detail_nicname:
			InputHolder nicknameHolder = new InputHolder(context);
			nicknameHolder.show(new NicknameSelectListener(this));
			break;
		case R.id.detail_lvl:
			AppHelper.startPage(context, LevelActivity.class);
			break;
		case R.id.detail_birthday:
			DatePickerDialog picker = new DatePickerDialog(context,
					new BirthdaySetListener(this), 2015, 11, 15);
			picker.show();
			break;
		case R.id.detail_sex:
			InputHolder sexHolder = new InputHolder(context);
			sexHolder.show(new SexSelectListener(this));
			break;
		// The done button opens the logout confirmation, because each profile edit has already
		// been uploaded as it was made.
		case R.id.detail_done:
			showLogoutDialog();
			break;

		}

	}

	/**
	 * Builds a completeProfile request in which only the field for type is non-null, read from its
	 * view or from sex. For avatarType the view's bitmap is Base64-encoded with argument 50, and
	 * the cast requires avatarView to hold a BitmapDrawable.
	 */
	final void uploadProfile(int type) {
		Integer uploadSex = null;
		String nickName = null;
		String birthday = null;
		String avatar = null;
		if (type == avatarType) {
			Drawable avatarDrawable = avatarView.getDrawable();
			Bitmap bitmap = ((BitmapDrawable) avatarDrawable).getBitmap();
			avatar = AppHelper.bitmapToBase64(bitmap, 50);
		}
		if (type == sexType) {
			uploadSex = sex;
		}
		if (type == birthdayType) {
			birthday = birthdayButton.getText().toString();
		}
		if (type == nicknameType) {
			nickName = nicknameText.getText().toString();
		}
		profileUploader.completeProfile(UserSession.getInstance().getUserId(),
				nickName, uploadSex, birthday, avatar, new UserInfoCallback(this,
						type));
	}

	private void showLogoutDialog() {
		new AlertDialog.Builder(this).setMessage("确认退出吗？").setTitle("提示")
				.setPositiveButton("确认", new LogoutConfirmListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this)).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showAvatarDialog() {
		new AlertDialog.Builder(this).setTitle("设置头像")
				.setItems(avatarOptions, new AvatarSourceListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this))
				.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results are ignored, so backing out of the gallery, camera or crop leaves the
		// avatar unchanged.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case REQUEST_PICK:
				// Starts the crop, then records the picked file's path, falling back to the URI's
				// own path when conversion throws. applyCroppedAvatar later decodes from
				// imagePath.
				Uri uri = data.getData();
				cropImage(uri);
				try {
					imagePath = UriPathUtil.getPathFromUri(context,
							data.getData());
				} catch (Exception e) {
					e.printStackTrace();
					imagePath = data.getData().getPath();
				}
				break;
			case REQUEST_CAMERA:

				if (AppHelper.isSdCardMounted()) {
					// Rebuilds the same file that AvatarSourceListener passed to the camera as its
					// output.
					File tempFile = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ AVATAR_FILE_NAME);
					imagePath = Uri.fromFile(tempFile).getPath();
					cropImage(Uri.fromFile(tempFile));
				} else {
					AppHelper.showAlert(context, "未找到存储卡，无法存储照片！");
				}

				break;
			case REQUEST_CROP:
				// The crop's returned data is not read; the avatar is loaded from imagePath.
				applyCroppedAvatar();
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片方法实现
	 */
	public void cropImage(Uri uri) {

		// Asks for a 1:1 crop scaled to 300 by 300 JPEG, with the output aimed at the source URI
		// and the data also returned.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// The source URI is kept in cropUri and also serves as the crop output.
		cropUri = uri;
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra("output", cropUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, REQUEST_CROP);

	}

	Uri cropUri;

	private String imagePath;

	private void applyCroppedAvatar() {
		// Reads back the source file the crop was told to write to.
		Bitmap bitmap = BitmapUtil.decodeSampledBitmap(imagePath);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
		avatarView.setImageDrawable(drawable);
		avatarChanged = true;
		// Must follow setImageDrawable so that the blur reads the new bitmap.
		blurAvatar();
		uploadProfile(avatarType);
	}

	/**
	 * Blurs a mutable copy of the avatar bitmap (radius 4) into the header background. The cast requires a
	 * BitmapDrawable.
	 */
	private void blurAvatar() {
		Bitmap bitmap = ((BitmapDrawable) avatarView.getDrawable()).getBitmap();
		if (bitmap != null) {
			// A mutable copy in the source config lets out.copyTo write into it while the bitmap
			// in avatarView stays sharp.
			Bitmap blurred = bitmap.copy(bitmap.getConfig(), true);
			RenderScript rs = RenderScript.create(context);
			Allocation overlayAlloc = Allocation
					.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
							Allocation.USAGE_SCRIPT);
			// Same type as the input, so the output has the same size and pixel format.
			Allocation out = Allocation.createTyped(rs, overlayAlloc.getType());
			ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,
					Element.U8_4(rs));
			blurScript.setRadius(4);
			blurScript.setInput(overlayAlloc);
			blurScript.forEach(out);
			out.copyTo(blurred);
			headBgLayout.setBackground(new BitmapDrawable(getResources(), blurred));
			// Releases the allocations, script and context after the copy, since every call
			// creates a new RenderScript context.
			overlayAlloc.destroy();
			out.destroy();
			blurScript.destroy();
			rs.destroy();

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// operation code of the user info page
		tracker.reportOperation(6);
	}
}
