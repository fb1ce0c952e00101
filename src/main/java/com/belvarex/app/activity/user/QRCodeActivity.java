/*
 * Shows the user's share code and a QR code for a download URL that embeds the session user id,
 * but only when a user id is present. A back press goes through closeWithAnimation, which finishes
 * the activity and plays a fade-out; the container and the code text get listener classes that
 * hold this activity.
 */
package com.belvarex.app.activity.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.app.activity.basic.MyActivity;
import com.belvarex.app.util.QrCodeUtils;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

public class QRCodeActivity extends MyActivity {
	ImageView qrImage;
	TextView inviteCodeText;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		context = this;
		qrImage = (ImageView) findViewById(R.id.qrcode_iv_qr);
		inviteCodeText = (TextView) findViewById(R.id.qrcode_yqm);
		LinearLayout qrcodeLayout = (LinearLayout) findViewById(R.id.ll_all);
		qrcodeLayout.setOnClickListener(new ContainerClickListener(this));
		showQrCode();
		inviteCodeText.setOnClickListener(new InviteCodeClickListener(this));
	}

	private void showQrCode() {
		if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
			inviteCodeText.setText(UserSession.getInstance().getShareCode());
			try {
				String downloadUrl = "https://app.example/app-services/lastapkurl?userId="
						+ UserSession.getInstance().getUserId();
				// Any exception during encoding is shown in a long toast with its message, and no
				// image is set.
				Bitmap bitmap = QrCodeUtils.encodeQrCodeWithLogo(this,
						downloadUrl, 600);
				qrImage.setImageBitmap(bitmap);
			} catch (Exception e) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}

	}

	@Override
	public void onBackPressed() {
		closeWithAnimation();
	}

	final void closeWithAnimation() {
		finish();
		// Called after finish so the fade-out replaces the default exit transition, with 0 meaning
		// no enter animation.
		overridePendingTransition(0, R.anim.fade_out);
	}
}
