/*
 * Shows the update prompt. start packs the url, download path, text and force flag into the
 * intent, and onCreate reads them back. Both buttons close the prompt, and the update button first
 * starts DownloadService. When force is set, neither cancel, a touch outside nor Back can close
 * it.
 */
package com.example.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The update prompt: shows what the new version brings; "update" downloads and installs it through
 * DownloadService. A forced update offers no way to decline.
 */
public class UpdateDialog_Activity extends Activity implements View.OnClickListener {

	private String url;
	private String downloadPath;
	private boolean force;

	public static void start(Context context, String url, String downloadPath, String content, boolean force) {
		Intent intent = new Intent(context, UpdateDialog_Activity.class);
		intent.putExtra("url", url);
		intent.putExtra("downloadPath", downloadPath);
		intent.putExtra("content", content);
		intent.putExtra("force", force);
		if (!(context instanceof Activity)) {
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_dialog);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		downloadPath = intent.getStringExtra("downloadPath");
		// A missing "force" extra counts as a normal, optional update.
		force = intent.getBooleanExtra("force", false);
		((TextView) findViewById(R.id.update_content)).setText(intent.getStringExtra("content"));
		findViewById(R.id.update_id_ok).setOnClickListener(this);
		View cancel = findViewById(R.id.update_id_cancel);
		cancel.setOnClickListener(this);
		if (force) {
			cancel.setVisibility(View.GONE);
			setFinishOnTouchOutside(false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.update_id_ok) {
			DownloadService.start(this, url, downloadPath, force);
		}
		// This runs for both buttons, so cancel only closes the prompt.
		finish();
	}

	@Override
	public void onBackPressed() {
		// Under force, Back is ignored, so the update button is the only way out.
		if (!force) {
			super.onBackPressed();
		}
	}
}
