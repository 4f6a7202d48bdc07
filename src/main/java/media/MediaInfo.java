package media;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.chapters.Chapter;

/**
 * The item's chapters as the controls show them: the chapters track's title, its chapters, and
 * whether it is loaded.
 */
public final class MediaInfo {
    public final MutableLiveData<String> title = new MutableLiveData<>("");
    public final MutableLiveData<List<Chapter>> playlist = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>(false);
}
