/*
 * Records AMR-NB audio into a file named by the time under the voice path while the talk button is
 * held, and shows itself as a dark overlay with a mic image while recording. handleTouch drives
 * it. A down press starts a fresh recording. A release finishes the recording, or discards it when
 * the finger is above the button. Any other action, such as a cancel, discards it. While
 * recording, volumePoll samples the amplitude every 100 ms and sends the level to volumeHandler.
 * recorder, voiceFile and startTime are the state shared by these steps: stopRecorder releases the
 * recorder, and discardRecording also deletes the file.
 */
package com.valmevan.app.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message while the talk button is held (shown over the chat with the volume);
 * sliding up and letting go cancels. A finished recording of at least a second goes to the
 * callback with its length in seconds.
 */
public class EaseVoiceRecorderView extends LinearLayout {

    public interface VoiceRecordCallback {
        void onVoiceRecorded(String path, int length);
    }

    final ImageView micImage;
    final Drawable[] volumeDrawables;
    private final TextView recordingHint;
    private final Handler volumeHandler = new VoiceRecorderHandler(this);
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    private final Runnable volumePoll = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                // getMaxAmplitude returns the peak since the last call, up to 32767, scaled to an
                // index into volumeDrawables. With 6 drawables, an amplitude of 16384 gives
                // 16384*6/32768 = 3.
                int level = recorder.getMaxAmplitude() * volumeDrawables.length / 32768;
                volumeHandler.sendEmptyMessage(Math.max(0, Math.min(level, volumeDrawables.length - 1)));
                // Reposts itself every 100 ms. The null check ends the loop once stopRecorder has
                // cleared the recorder.
                volumeHandler.postDelayed(this, 100);
            }
        }
    };

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.argb(0xa0, 0, 0, 0));
        micImage = new ImageView(context);
        Drawable mic = context.getResources().getDrawable(android.R.drawable.ic_btn_speak_now);
        // The array length sets the number of volume levels, six here.
        volumeDrawables = new Drawable[]{mic, mic, mic, mic, mic, mic};
        micImage.setImageDrawable(mic);
        addView(micImage);
        recordingHint = new TextView(context);
        recordingHint.setTextColor(Color.WHITE);
        addView(recordingHint);
        // Hidden until a recording actually starts.
        setVisibility(View.GONE);
    }

    /**
     * Handles a touch on the talk button: down starts, up sends (or cancels when above the
     * button).
     */
    public boolean handleTouch(View v, MotionEvent event, VoiceRecordCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Marks the button pressed by hand because this touch is consumed here.
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the touched view, so a negative value means the finger has
                // moved above the talk button.
                recordingHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    finishRecording(callback);
                }
                return true;
            // Cancel and any other action end the recording without sending it and return false.
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Clears any earlier recorder and file first, so a repeated down press starts from
        // nothing.
        discardRecording();
        // Named by the current milliseconds, so two recordings started in the same millisecond
        // would share one file.
        voiceFile = new File(PathUtil.getInstance().getVoicePath(), System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The start time is taken only after start succeeds, so setup time is not counted in the
        // length.
        startTime = SystemClock.elapsedRealtime();
        recordingHint.setText("手指上滑，取消发送");
        setVisibility(View.VISIBLE);
        volumeHandler.post(volumePoll);
    }

    /** Stops the recorder; false when it was not recording or failed. */
    private boolean stopRecorder() {
        // Hides the overlay even when nothing was recording.
        setVisibility(View.GONE);
        if (recorder == null) {
            return false;
        }
        volumeHandler.removeCallbacks(volumePoll);
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as
            // happens right after start; this is reported as false rather than thrown.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Released whether or not stop succeeded.
        recorder.release();
        recorder = null;
        return stopped;
    }

    private void discardRecording() {
        stopRecorder();
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }

    private void finishRecording(VoiceRecordCallback callback) {
        boolean stopped = stopRecorder();
        // Whole seconds, truncated: 1999 ms gives 1, and 999 ms gives 0, which is refused below as
        // too short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        // Failure is checked before length, so a failed recording that is also short shows the
        // failure message.
        if (!stopped || voiceFile == null || !voiceFile.isFile()) {
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            discardRecording();
        } else if (seconds < 1) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            discardRecording();
        } else {
            String path = voiceFile.getAbsolutePath();
            // Cleared before the callback so that a later discard cannot delete the file handed to
            // the callback.
            voiceFile = null;
            callback.onVoiceRecorded(path, seconds);
        }
    }
}
