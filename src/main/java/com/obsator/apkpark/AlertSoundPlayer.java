/*
 * Keeps one shared SoundPool, built and loaded by the first getInstance call, with each pool sound
 * id stored under the raw resource id it came from. playSoundAndVibrate looks up that id, plays
 * the sound once and vibrates, using VibrationEffect on API 26 and later. release frees the pool
 * and clears the shared instance, so the next getInstance call builds and loads a fresh one. Raw
 * ids passed while an instance exists are ignored.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.HashMap;
import java.util.Map;

/**
 * Alert sounds (SoundPool, loaded from raw resources) plus vibration.
 */
public class AlertSoundPlayer {

    private static AlertSoundPlayer instance;

    private final Context context;
    private final SoundPool soundPool;
    private final Map<Integer, Integer> soundIds = new HashMap<>();

    private AlertSoundPlayer(Context context, int... rawIds) {
        // The application context is kept so the static instance holds no Activity.
        this.context = context.getApplicationContext();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // There is one stream per loaded sound, so every sound can play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(rawIds.length).setAudioAttributes(attributes).build();
        for (int rawId : rawIds) {
            // SoundPool loads asynchronously, so a play right after creation can be silent.
            soundIds.put(rawId, soundPool.load(this.context, rawId, 1));
        }
    }

    public static synchronized AlertSoundPlayer getInstance(Context context, int rawId1, int rawId2) {
        if (instance == null) {
            instance = new AlertSoundPlayer(context, rawId1, rawId2);
        }
        return instance;
    }

    /**
     * Plays the sound loaded from rawId once and vibrates for ms milliseconds.
     */
    public void playSoundAndVibrate(int rawId, long ms) {
        Integer soundId = soundIds.get(rawId);
        if (soundId == null) {
            throw new IllegalArgumentException("sound not loaded: " + rawId);
        }
        // Both channels play at volume 1 with priority 1, loop 0 (play once) and rate 1.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // With no vibrator service or hardware, only the sound plays.
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(ms);
            }
        }
    }

    public void release() {
        // This uses the same class lock as the static synchronized getInstance, so release and
        // creation never interleave. The identity check stops an old released object from clearing
        // a newer instance.
        synchronized (AlertSoundPlayer.class) {
            soundPool.release();
            if (instance == this) {
                instance = null;
            }
        }
    }
}
