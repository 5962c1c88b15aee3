/*
 * Builds FramesListAdapter, MySavedCardsAdapter and HomeAdapter with stub native ads that carry
 * only a headline. Each adapter is put into a laid-out RecyclerView and turned into a list of row
 * labels. The labels show where ad rows fall and which ad they show, and that each frame position
 * or file keeps its row. Ad rows depend on there being at least two ads, on the ads-disabled flag
 * in romantic_frames_prefs and on an active network. One test binds an ad row after that flag
 * flips.
 */
package com.dordevia.love.romantic.photo.frames.adapter;

import static com.dordevia.love.romantic.photo.frames.AppTestSupport.photo;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.start;
import static com.dordevia.love.romantic.photo.frames.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevia.love.romantic.photo.frames.R;
import com.dordevia.love.romantic.photo.frames.activity.MainActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Which rows are ads, how many rows there are and which frame or file stands behind each row, as
 * the lists show them with ads the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRowsTest {
    /**
     * Receives the position each frame or kind click listener reports, and rows clears it before
     * each tap.
     */
    private final List<String> tapped = new ArrayList<>();

    @Test
    public void framesGetAnAdEveryFourthRowOnlyWithTwoAdsOnlineAndEnabled() {
        Activity host = start(MainActivity.class, new Intent());
        List<String> paths = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        List<UnifiedNativeAd> ads = Arrays.asList(ad("A"), ad("B"));
        FramesListAdapter adapter = new FramesListAdapter(host, position -> tapped.add("frame " + position), paths, ads, "singleframe");
        // With ten frames and two ads, rows 3, 7 and 11 are ads, giving 13 rows. Each ad row shows
        // B, the second ad, and the frames keep their order around them.
        assertEquals(Arrays.asList("frame 0", "frame 1", "frame 2", "ad B", "frame 3", "frame 4", "frame 5", "ad B",
                "frame 6", "frame 7", "frame 8", "ad B", "frame 9"), rows(host, adapter));
        List<String> plain = Arrays.asList("frame 0", "frame 1", "frame 2", "frame 3", "frame 4", "frame 5", "frame 6",
                "frame 7", "frame 8", "frame 9");
        // Having only one ad, having ads disabled, or having no active network each leaves the
        // plain ten frames.
        assertEquals(plain, rows(host, new FramesListAdapter(host, position -> tapped.add("frame " + position), paths, ads.subList(0, 1), "singleframe")));
        adsDisabled(host, true);
        assertEquals(plain, rows(host, new FramesListAdapter(host, position -> tapped.add("frame " + position), paths, ads, "singleframe")));
        adsDisabled(host, false);
        // A null active network stands for being offline.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(plain, rows(host, new FramesListAdapter(host, position -> tapped.add("frame " + position), paths, ads, "singleframe")));
    }

    @Test
    public void savedCardsGetAdRowsWithTwoOrMoreAdsAndEveryFileKeepsItsCard() throws Exception {
        Activity host = start(MainActivity.class, new Intent());
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            files.add(new File(photo(host.getCacheDir(), "f" + i + ".png", Color.RED, 4, 4).getPath()));
        }
        View emptyState = new View(host);
        // Six files and three ads give ad rows at 3 and 7, the second one after the last file, for
        // 8 rows in all. Both show the second ad, B.
        assertEquals(Arrays.asList("f0.png", "f1.png", "f2.png", "ad B", "f3.png", "f4.png", "f5.png", "ad B"),
                rows(host, new MySavedCardsAdapter(host, files, Arrays.asList(ad("A"), ad("B"), ad("C")), emptyState)));
        // With a single ad, only the six file cards remain.
        assertEquals(Arrays.asList("f0.png", "f1.png", "f2.png", "f3.png", "f4.png", "f5.png"),
                rows(host, new MySavedCardsAdapter(host, files, Arrays.asList(ad("A")), emptyState)));
    }

    @Test
    public void aRowMadeBeforeAdsWereTurnedOffStillBinds() throws Exception {
        Activity host = start(MainActivity.class, new Intent());
        List<UnifiedNativeAd> ads = Arrays.asList(ad("A"), ad("B"));
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            files.add(new File(photo(host.getCacheDir(), "f" + i + ".png", Color.RED, 4, 4).getPath()));
        }
        // Both adapters get four items and the same two ads, so position 3 is an ad row while ads
        // are on.
        List<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapters = Arrays.asList(
                new FramesListAdapter(host, position -> tapped.add("frame " + position), Arrays.asList("0", "1", "2", "3"), ads, "singleframe"),
                new MySavedCardsAdapter(host, files, ads, new View(host)));
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : adapters) {
            adsDisabled(host, false);
            // The holder is created for the ad view type while ads are on. Ads are then turned off
            // before binding, and binding must still fill the ad's headline.
            RecyclerView.ViewHolder adRow = adapter.createViewHolder(parent, adapter.getItemViewType(3));
            adsDisabled(host, true);
            adapter.bindViewHolder(adRow, 3);
            assertEquals("B", ((TextView) adRow.itemView.findViewById(R.id.ad_headline)).getText().toString());
        }
    }

    @Test
    public void theLauncherPutsItsAdSecondAndKeepsTheKindsInOrder() {
        Activity host = start(MainActivity.class, new Intent());
        HomeAdapter adapter = new HomeAdapter(host, position -> tapped.add("kind " + position));
        // The ad takes position 1, after the first kind. setNativeAd(null) drops that row, and the
        // three kinds close up.
        adapter.setNativeAd(ad("A"));
        assertEquals(Arrays.asList("kind 0", "ad A", "kind 1", "kind 2"), rows(host, adapter));
        adapter.setNativeAd(null);
        assertEquals(Arrays.asList("kind 0", "kind 1", "kind 2"), rows(host, adapter));
    }

    /** Each row as the user meets it: an ad's headline, a card's file name, or what a tap opens. */
    private List<String> rows(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Setting the list as the content view gives it a size, so its rows are laid out and can
        // be found and tapped.
        host.setContentView(list);
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            tapped.clear();
            tapRow(list, position);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            TextView headline = row.findViewById(R.id.ad_headline);
            TextView fileName = row.findViewById(R.id.card_file_name);
            // An ad headline wins, then a card's file name, else the first click reported. A row
            // that reports no click makes get(0) throw, which fails the test.
            rows.add(headline != null ? "ad " + headline.getText() : fileName != null ? fileName.getText().toString() : tapped.get(0));
        }
        return rows;
    }

    private static void adsDisabled(Activity host, boolean disabled) {
        // commit writes synchronously, so the adapter built next already reads the new value.
        host.getSharedPreferences("romantic_frames_prefs", Context.MODE_PRIVATE).edit().putBoolean("IS_ADS_DISABLED", disabled).commit();
    }

    private static UnifiedNativeAd ad(String headline) {
        // Only the headline and destroy are supplied, and rows reads only the headline shown on
        // screen.
        return new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return headline;
            }

            @Override
            public void destroy() {
            }
        };
    }
}
