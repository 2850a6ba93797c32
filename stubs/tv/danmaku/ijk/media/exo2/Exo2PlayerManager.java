// Stand-in for GSYVideoPlayer's exo2 module, tv.danmaku.ijk.media.exo2.Exo2PlayerManager (no registry
// serves it). The ExoPlayer engine is not here: this engine plays through android.media.MediaPlayer, as
// SystemPlayerManager does.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

public class Exo2PlayerManager extends SystemPlayerManager {
}
