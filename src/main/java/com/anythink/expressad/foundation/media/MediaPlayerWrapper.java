/*
 * Keeps a MediaPlayer and its data source, starts asynchronous preparation, and records completion
 * so that a listener, set under the shared lock, is called from the prepared callback.
 */
package com.anythink.expressad.foundation.media;

import android.media.MediaPlayer;

public final class MediaPlayerWrapper {
    private String dataSource;
    private MediaPlayer player;
    private volatile boolean preparing;
    /**
     * Cache preparedListener
     */
    private volatile MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Guards prepared and preparedListener so a listener swap cannot interleave with the prepared
     * callback.
     */
    Object lock = new Object();
    private volatile boolean prepared = false;

    // Starts async preparation; the prepared state and listener call are guarded by the lock.
    private void prepareSource(final MediaPlayer player, String dataSource) {
        this.player = player;
        this.dataSource = dataSource;
        // Set before prepareAsync, so isPreparing reports true while preparation is still running.
        preparing = true;
        this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (lock) {
                    prepared = true;
                    if (preparedListener != null) {
                        preparedListener.onPrepared(mp);
                    }
                }
            }
        });
        // Any Throwable from prepareAsync is ignored, leaving prepared false and calling no
        // listener.
        try {
            this.player.prepareAsync();
        } catch (Throwable e) {
        }
    }

    private boolean isPreparing() {
        synchronized (lock) {
            return preparing;
        }
    }

    private boolean isPrepared() {
        synchronized (lock) {
            return prepared;
        }
    }

    /**
     * A listener set after onPrepared has already run is not called for that preparation.
     */
    private void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        synchronized (lock) {
            preparedListener = onPreparedListener;
        }
    }

    private String getDataSource() {
        return dataSource;
    }

    private MediaPlayer getPlayer() {
        return player;
    }
}
