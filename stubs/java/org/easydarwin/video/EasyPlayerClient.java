// Stand-in for the unserved EasyPlayer client: records the URL it is asked to play; draws nothing.
package org.easydarwin.video;

import android.content.Context;
import android.os.ResultReceiver;
import android.view.TextureView;

public class EasyPlayerClient {
    private String url;
    private boolean playing;

    public EasyPlayerClient(Context context, String key, TextureView view, ResultReceiver receiver, Object frameCallback) {
    }

    public void play(String url) {
        this.url = url;
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }
}
