/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): shows an ad spot in a plain dialog;
 * its button opens the spot's link. */
package aga.fdf.grd.os.notify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialogLauncher {

    static boolean showDialog(final Activity activity, final TaskInfo2 info) {
        if (activity == null || activity.isFinishing() || info == null || !info.isValid()) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(info.getLabel())
                .setMessage(info.getKind() == 0 ? info.getContent() : info.getLink())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getLink())));
                    }
                })
                .show();
        return true;
    }
}
