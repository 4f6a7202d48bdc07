package extras;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.chapters.Chapter;

/**
 * The item's chapters, as the control bar reads them.
 */
public interface PlaybackExtras {
    LiveData<String> getTitle();

    LiveData<List<Chapter>> getPlaylist();

    LiveData<Boolean> getReady();

    void showChapters();
}
