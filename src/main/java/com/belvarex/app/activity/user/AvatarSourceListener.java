/*
 * Handles a tap in the avatar-source dialog by launching an external activity, whose result comes
 * back to DetailActivity.onActivityResult under the matching request code. For the camera, the
 * photo goes to a fixed file on external storage only when a card is mounted, the same path
 * onActivityResult rebuilds for cropping.
 */
package com.belvarex.app.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvarex.app.util.AppHelper;

import java.io.File;

class AvatarSourceListener implements DialogInterface.OnClickListener {
	final DetailActivity activity;

	AvatarSourceListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes avatarOptions: 0 is the gallery, 1 the camera.
		switch (which) {
		case 0:
			Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Sets the same URI again together with an image MIME type, so the picker offers only
			// images.
			intentFromGallery
					.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*"); // 设置文件类型
			activity.startActivityForResult(intentFromGallery, DetailActivity.REQUEST_PICK);
			break;
		case 1:
			Intent intentFromCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// With no mounted card no output extra is set, and onActivityResult then shows an
			// alert instead of cropping.
			if (AppHelper.isSdCardMounted()) {
				intentFromCapture
						.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(Environment
										.getExternalStorageDirectory(),
										DetailActivity.AVATAR_FILE_NAME)));
			}
			activity.startActivityForResult(intentFromCapture, DetailActivity.REQUEST_CAMERA);
			break;
		}
	}
}
