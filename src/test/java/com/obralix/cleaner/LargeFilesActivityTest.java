/*
 * Tests the large-files screen. Sparse files of chosen lengths are made under external storage,
 * and the activity is expected to list only those over 30 MB, together with their count and total
 * size. The test then drives, in order: delete with nothing selected, select all and clear all,
 * single selection, confirmed delete, and the long-press menu's open and properties actions. Rows
 * are read by position from the RecyclerView inside rcv_large_files. Dialog content is read from
 * the last fragment in the support fragment manager.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obralix.ccleanerpro.vpnmoba.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LargeFilesActivityTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }
    /**
     * The int product 1024 * 1024 fits in an int and is widened to long, so 60 * MB is computed in
     * long arithmetic.
     */
    private static final long MB = 1024 * 1024;

    @Test
    public void listSelectDeleteAndActions() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // setLength gives each file its size without writing data, so 130 MB of test files cost
        // little disk.
        File movie = sparse(new File(root, "Movies/trip.mp4"), 60 * MB);
        File song = sparse(new File(root, "song.mp3"), 40 * MB);
        // At exactly 30 MB this file is left out, so the size rule is strictly greater than 30 MB.
        sparse(new File(root, "small.zip"), 30 * MB); // not over 30 MB

        LargeFilesActivity activity = Robolectric.buildActivity(LargeFilesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LargeFilesActivity.class)).setup().visible().get();
        // The files are searched on the io scheduler.
        for (long end = System.currentTimeMillis() + 5000; text(activity, R.id.tv_item_count).isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
        }
        assertEquals("2 files", text(activity, R.id.tv_item_count));
        // 60 MB + 40 MB gives "100.0 MB". The expected order puts the 60 MB file ahead of the 40
        // MB one.
        assertEquals("100.0 MB", text(activity, R.id.tv_total_size));
        assertEquals(List.of("trip.mp4", "song.mp3"), names(activity));
        assertEquals("40.0 MB", ((TextView) row(activity, 1).findViewById(R.id.tv_file_size)).getText().toString());

        // Nothing selected: delete only warns.
        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals("Select the files to delete", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestDialog());

        // Select all, clear all, select one.
        CompoundButton all = activity.findViewById(R.id.cb_select_all);
        // A click on the checkbox container toggles select all, which checks or clears every row
        // together.
        activity.findViewById(R.id.fl_cb_container).performClick();
        idle();
        assertTrue(all.isChecked() && checked(activity, 0) && checked(activity, 1));
        activity.findViewById(R.id.fl_cb_container).performClick();
        idle();
        assertFalse(all.isChecked() || checked(activity, 0) || checked(activity, 1));
        // Checking one of the two rows leaves select all off.
        row(activity, 1).performClick();
        assertTrue(checked(activity, 1));
        assertFalse(all.isChecked());

        // Delete after confirming.
        activity.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Delete the selected files?", shadowOf(dialog).getMessage().toString());
        // Confirming deletes only the checked song. The count text reads "1 files", with no
        // singular form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(song.exists());
        assertTrue(movie.exists());
        assertEquals("1 files", text(activity, R.id.tv_item_count));
        assertEquals(List.of("trip.mp4"), names(activity));

        // Long press, open: the file is viewed.
        row(activity, 0).performLongClick();
        idle();
        topDialog(activity).findViewById(R.id.tv_open_file).performClick();
        // Idling 200 ms lets the delayed work after the menu click run before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The .mp4 name gives the view intent the type video/mp4, and its data path is the file's
        // own path.
        assertEquals("video/mp4", view.getType());
        assertEquals(movie.getPath(), view.getData().getPath());

        // Long press, properties.
        row(activity, 0).performLongClick();
        idle();
        topDialog(activity).findViewById(R.id.tv_property_file).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View props = topDialog(activity);
        assertEquals("trip.mp4", ((TextView) props.findViewById(R.id.tv_name_properties)).getText().toString());
        // The location shown is the file's parent folder path.
        assertEquals(movie.getParent(), ((TextView) props.findViewById(R.id.tv_location_properties)).getText().toString());
        assertEquals("Video", ((TextView) props.findViewById(R.id.tv_type_properties)).getText().toString());
        assertEquals("60.0 MB", ((TextView) props.findViewById(R.id.tv_filesize_properties)).getText().toString());
    }

    private static File sparse(File f, long length) throws Exception {
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(length);
        }
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(LargeFilesActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View topDialog(LargeFilesActivity a) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        // Assumes the newest fragment is a DialogFragment. Any other fragment on top would throw a
        // ClassCastException.
        return ((DialogFragment) fragments.get(fragments.size() - 1)).getView();
    }

    private static View row(LargeFilesActivity a, int i) {
        // getChildAt returns null past the last laid-out row, which is what ends the loop in
        // names().
        return ((RecyclerView) ((ViewGroup) a.findViewById(R.id.rcv_large_files)).getChildAt(0)).getChildAt(i);
    }

    private static boolean checked(LargeFilesActivity a, int i) {
        return ((CompoundButton) row(a, i).findViewById(R.id.cb_large_file)).isChecked();
    }

    private static List<String> names(LargeFilesActivity a) {
        List<String> r = new ArrayList<>();
        for (int i = 0; row(a, i) != null; i++) {
            r.add(((TextView) row(a, i).findViewById(R.id.tv_file_name)).getText().toString());
        }
        return r;
    }
}
