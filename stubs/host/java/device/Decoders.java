package device;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * Stand-in for the device's media decoders (Robolectric has none): an H.264 video decoder and an
 * AAC audio decoder that pass their input through, listed where the player looks decoders up.
 * Call install() before a player is built.
 */
public final class Decoders {
    private Decoders() {
    }

    public static void install() {
        ShadowMediaCodecList.reset();
        ShadowMediaCodec.clearCodecs();
        add("fake.video.avc", MediaFormat.MIMETYPE_VIDEO_AVC, true);
        add("fake.audio.aac", MediaFormat.MIMETYPE_AUDIO_AAC, false);
    }

    private static void add(String name, String mimeType, boolean video) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mimeType);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(format).setIsEncoder(false);
        if (video) {
            capabilities.setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level(
                    MediaCodecInfo.CodecProfileLevel.AVCProfileHigh, MediaCodecInfo.CodecProfileLevel.AVCLevel51)})
                    .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                .setCapabilities(capabilities.build()).build());
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(200_000, 200_000,
                (in, out) -> out.put(in)));
    }

    private static MediaCodecInfo.CodecProfileLevel level(int profile, int level) {
        MediaCodecInfo.CodecProfileLevel profileLevel = new MediaCodecInfo.CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = level;
        return profileLevel;
    }
}
