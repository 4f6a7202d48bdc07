package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import admodel.AdItem;
import ads.schedule.AdSchedule;
import ads.schedule.ListSchedule;
import ads.stream.request.StreamRequest;

/**
 * The advertising configs cross a parcel as their mapper's JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScheduleParcelTest {
    static <T extends Parcelable> T across(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    static AdItem ad(String tag, String offset) {
        AdItem.AdItemBuilder item = new AdItem.AdItemBuilder();
        item.setTag(tag);
        item.offset = offset;
        item.skipOffset = 5;
        item.customParams = Map.of("section", "news");
        return item.build();
    }

    @Test
    public void anAdScheduleAVastListAndADaiStreamCrossAParcelWhole() {
        AdPod.Builder pod = new AdPod.Builder();
        pod.ads = List.of(ad("https://ads.example/pre.xml", "pre"), ad("https://ads.example/mid.xml", "50%"));
        pod.params = new AdParams("s-1", "viewer", 4, "pt", true, null, "1.0", false, true);
        AdPod ads = across((AdPod) pod.build(), AdPod.CREATOR);
        assertEquals(List.of("https://ads.example/mid.xml"), ads.ads.get(1).tags);
        assertEquals("50%", ads.ads.get(1).getOffset());
        assertEquals(Integer.valueOf(5), ads.ads.get(0).skipOffset);
        assertEquals("news", ads.ads.get(0).customParams.get("section"));
        assertEquals("pt", ads.params.language);
        assertEquals(4, ads.params.maxRedirects);
        assertEquals(true, ads.params.restrictToCustomPlayer);
        assertNull(ads.params.playerType);

        ListSchedule.ListScheduleBuilder list = new ListSchedule.ListScheduleBuilder();
        list.items = List.of(ad("https://ads.example/vast.xml", "post"));
        list.setTitle("Anúncio");
        AdSchedule.AdScheduleBuilder timing = new AdSchedule.AdScheduleBuilder();
        timing.frequency = 2;
        list.setSchedule(new AdSchedule(timing, (byte) 0));
        ListSchedule vast = across((ListSchedule) list.build(), ListSchedule.CREATOR);
        assertEquals("post", vast.items.get(0).getOffset());
        assertEquals("Anúncio", vast.title);
        assertEquals(Integer.valueOf(2), vast.schedule.frequency);
        assertNull(vast.schedule.startOn);

        AdMedia.Builder media = new AdMedia.Builder();
        media.track = new StreamRequest("ch-mundo", StreamRequest.StreamFormat.DASH, "key");
        AdMedia dai = across((AdMedia) media.build(), AdMedia.CREATOR);
        assertEquals("ch-mundo", dai.track.assetKey);
        assertEquals(StreamRequest.StreamFormat.DASH, dai.track.streamType);
        assertNull(dai.params);
    }
}
