/*
 * Plays short sounds from a SoundPool of up to four streams at once. init must run before load or
 * play, because it creates the pool. load maps a caller's index to the pool's own sound id, and
 * release frees the pool.
 */
package aboard.and.koabacus;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPlayer {
  AbacusActivity activity;
  Context context;
  SoundPool soundPool;
  SparseIntArray soundIds= new SparseIntArray();

  public SoundPlayer(AbacusActivity activity, Context context) {
    this.activity= activity;
    this.context= context;
  }

  public void init() {
    soundPool= new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
  }

  public void load(int index, int resId) {
    soundIds.put(index, soundPool.load(context, resId, 1));
  }

  public void play(int index) {
    AudioManager audioManager= activity.audioManager;
    // The current music volume over its maximum gives the level, so 5 of 15 plays at about 0.33.
    float volume= (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    soundPool.play(soundIds.get(index), volume, volume, 1, 0, 1);
  }

  public void release() {
    soundPool.release();
  }
}
