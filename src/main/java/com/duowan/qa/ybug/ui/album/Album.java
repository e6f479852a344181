/*
 * Builds two fluent requests on a host fragment, and neither does anything until start() is
 * called. ImageChoice collects options, and its start() attaches a headless PickerFragment to the
 * host's child fragment manager. That fragment launches the system content chooser, copies each
 * returned URI into the image cache through copyToCache, merges the copies with any
 * already-checked list and answers through onResult or onCancel. GalleryPreview builds a
 * full-screen dialog in code that pages through a copy of the checked list with one tick per item.
 * It draws each page with the loader of the shared static AlbumConfig.
 */
package com.duowan.qa.ybug.ui.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.qa.ybug.ui.album.api.widget.Widget;
import com.duowan.qa.ybug.util.KCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images for a report and previews them. album() opens the system's image picker and copies
 * the chosen images into the ybug image cache, so each result is a local file; galleryAlbum()
 * shows the picked images one by one and lets the user untick them.
 */
public class Album {
    private static final String TAG = "Album";
    /**
     * Static and unsynchronized; it stays null until initialize runs and is read on every call of
     * getAlbumConfig.
     */
    private static AlbumConfig albumConfig;

    /**
     * Replaces any earlier config; passing null makes getAlbumConfig build a default again on each
     * call.
     */
    public static void initialize(AlbumConfig config) {
        albumConfig = config;
    }

    /**
     * A config with the no-op loader when initialize has not run.
     */
    public static AlbumConfig getAlbumConfig() {
        if (albumConfig == null) {
            // The default is built anew on each call and never stored, so a later initialize still
            // takes effect.
            return AlbumConfig.newBuilder(null).build();
        }
        return albumConfig;
    }

    public static ImageChoice album(Fragment fragment) {
        return new ImageChoice(fragment);
    }

    public static GalleryPreview galleryAlbum(Fragment fragment) {
        return new GalleryPreview(fragment);
    }

    /**
     * Options of the picker. The system picker has no camera tile and no video settings, so
     * camera and the video limits are kept but change nothing.
     */
    public static final class ImageChoice {
        private final Fragment fragment;
        /**
         * Drives both EXTRA_ALLOW_MULTIPLE and limit(); while false, the limit is 1 and
         * checkedList is not merged into the result.
         */
        private boolean multiple;
        private int columnCount = 2;
        /**
         * Integer.MAX_VALUE by default, so a multiple choice without selectCount keeps every image
         * the chooser returns.
         */
        private int selectCount = Integer.MAX_VALUE;
        private boolean camera;
        private int videoQuality;
        private long videoDuration;
        private long videoBytes;
        /**
         * Held by reference; in multiple mode its entries go first into the result list, in their
         * order.
         */
        private ArrayList<AlbumFile> checkedList;
        private Widget widget;
        /**
         * May be null, in which case the picked files are copied but nobody receives them.
         */
        private ActionCallback<ArrayList<AlbumFile>> result;
        private ActionCallback<String> cancel;

        ImageChoice(Fragment fragment) {
            this.fragment = fragment;
        }

        public ImageChoice multipleChoice() {
            multiple = true;
            return this;
        }

        public ImageChoice columnCount(int count) {
            columnCount = count;
            return this;
        }

        public ImageChoice selectCount(int count) {
            selectCount = count;
            return this;
        }

        public ImageChoice camera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public ImageChoice cameraVideoQuality(int quality) {
            videoQuality = quality;
            return this;
        }

        public ImageChoice cameraVideoLimitDuration(long duration) {
            videoDuration = duration;
            return this;
        }

        public ImageChoice cameraVideoLimitBytes(long bytes) {
            videoBytes = bytes;
            return this;
        }

        public ImageChoice checkedList(ArrayList<AlbumFile> list) {
            checkedList = list;
            return this;
        }

        public ImageChoice widget(Widget widget) {
            this.widget = widget;
            return this;
        }

        public ImageChoice onResult(ActionCallback<ArrayList<AlbumFile>> callback) {
            result = callback;
            return this;
        }

        public ImageChoice onCancel(ActionCallback<String> callback) {
            cancel = callback;
            return this;
        }

        /**
         * The result holds the images already checked and then the new ones, at most selectCount
         * (one without multipleChoice).
         */
        public void start() {
            PickerFragment picker = new PickerFragment();
            // choice is set on the instance rather than in fragment arguments, so a picker the
            // framework recreates has no choice and removes itself in onCreate.
            picker.choice = this;
            FragmentManager fm = fragment.getChildFragmentManager();
            // commitAllowingStateLoss lets start() run after the host has saved its state, without
            // throwing; the transaction can then be lost on restore.
            fm.beginTransaction().add(picker, PickerFragment.TAG).commitAllowingStateLoss();
        }

        /**
         * With multipleChoice and selectCount(4) the limit is 4; without multipleChoice it is 1
         * whatever selectCount says.
         */
        int limit() {
            return multiple ? selectCount : 1;
        }
    }

    /**
     * Headless fragment that runs the system picker and turns its answer into album files.
     */
    public static class PickerFragment extends Fragment {
        static final String TAG = "ybug-album-picker";
        /**
         * Lets onActivityResult tell the chooser's answer apart from other results delivered to
         * this fragment.
         */
        private static final int REQUEST_PICK = 0x1b0;
        ImageChoice choice;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (choice == null) {
                // Recreated without its options: nothing to answer to.
                remove();
                return;
            }
            // The chooser is launched only on a first create, never on one restored from saved
            // state.
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // With true the chooser may return several URIs in ClipData; with false a single
                // URI comes back through getData.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, choice.multiple);
                startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // For another request code, or once choice is gone, the picker neither answers nor
            // removes itself.
            if (requestCode != REQUEST_PICK || choice == null) return;
            ImageChoice c = choice;
            // A back press or a null intent counts as cancel; the picker removes itself first, and
            // cancel always receives the string "cancel".
            if (resultCode != Activity.RESULT_OK || data == null) {
                remove();
                if (c.cancel != null) c.cancel.onAction("cancel");
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            // When ClipData is present only it is read, and getData is ignored.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<AlbumFile> files = new ArrayList<>();
            // In single mode earlier checks are dropped, so the result holds only the new image.
            if (c.checkedList != null && c.multiple) {
                files.addAll(c.checkedList);
            }
            for (Uri uri : uris) {
                // The count includes the earlier checks. With three checked and selectCount(5), at
                // most two new images are copied. With three checked and selectCount(2), none are
                // copied, and the result still holds all three old ones.
                if (files.size() >= c.limit()) break;
                // The copy runs inside onActivityResult, on the main thread, one file per URI; a
                // failed copy returns null, is skipped and does not count toward the limit.
                AlbumFile file = copyToCache(requireContext(), uri);
                // contains compares paths through AlbumFile.equals; the cache name comes from the
                // URI string, so re-picking an already checked URI does not add it twice.
                if (file != null && !files.contains(file)) files.add(file);
            }
            // remove() commits asynchronously, so the fragment may still be attached while the
            // result callback runs.
            remove();
            if (c.result != null) c.result.onAction(files);
        }

        private void remove() {
            // getParentFragmentManager throws on a fragment that is not attached, so removal is
            // attempted only while it is added.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Copies the picked image into the ybug image cache; null when it cannot be read.
     */
    static AlbumFile copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String mimeType = resolver.getType(uri);
        // A provider that reports no type is treated as JPEG.
        if (mimeType == null) mimeType = "image/jpeg";
        // The subtype becomes the extension: image/png gives png. A non-image type gets the jpeg
        // extension but keeps its own mimeType in the AlbumFile.
        String ext = mimeType.startsWith("image/") ? mimeType.substring("image/".length()) : "jpeg";
        File dir = new File(KCache.ITEM_TYPE.IMG.getItemPath());
        // The mkdirs result is not checked; if the directory is missing, opening the
        // FileOutputStream fails and the method returns null.
        if (!dir.exists()) dir.mkdirs();
        // The name depends only on the URI string, so picking the same URI again overwrites the
        // same file; a hash of Integer.MIN_VALUE stays negative under Math.abs and gives a leading
        // minus sign.
        File out = new File(dir, Math.abs(uri.toString().hashCode()) + "." + ext);
        try {
            InputStream in = resolver.openInputStream(uri);
            // Some providers return null instead of throwing; that case is treated as unreadable.
            if (in == null) return null;
            try {
                OutputStream os = new FileOutputStream(out);
                try {
                    // Streams in 8 KB chunks, so a large image is never held in memory whole.
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) os.write(buf, 0, len);
                } finally {
                    // Nested finally blocks close the output, then the input, even when read or
                    // write throws.
                    os.close();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "copy of picked image failed", e);
            return null;
        }
        // The AlbumFile carries the absolute cache path; its mimeType is the provider's, or
        // image/jpeg when the provider gave none.
        return new AlbumFile(out.getAbsolutePath(), mimeType);
    }

    /**
     * Shows the checked images one at a time, starting at currentPosition. With checkable each can
     * be unticked; "OK" answers with the images still ticked, in their order.
     */
    public static final class GalleryPreview {
        private final Fragment fragment;
        private boolean checkable;
        private ArrayList<AlbumFile> checkedList;
        /**
         * Left unclamped here; start() fits it into the list's index range.
         */
        private int position;
        private Widget widget;
        private ActionCallback<ArrayList<AlbumFile>> result;

        GalleryPreview(Fragment fragment) {
            this.fragment = fragment;
        }

        public GalleryPreview checkable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        public GalleryPreview checkedList(ArrayList<AlbumFile> list) {
            checkedList = list;
            return this;
        }

        public GalleryPreview currentPosition(int position) {
            this.position = position;
            return this;
        }

        public GalleryPreview widget(Widget widget) {
            this.widget = widget;
            return this;
        }

        public GalleryPreview onResult(ActionCallback<ArrayList<AlbumFile>> callback) {
            result = callback;
            return this;
        }

        public void start() {
            Context context = fragment.getActivity();
            // With no activity, or a null or empty list, nothing is shown and the result callback
            // is never called.
            if (context == null || checkedList == null || checkedList.isEmpty()) return;
            // Works on a copy, so the caller's list is untouched and the list returned on OK is
            // always a new one.
            final ArrayList<AlbumFile> files = new ArrayList<>(checkedList);
            // ticked runs parallel to files by index; every item starts ticked, so OK with no
            // changes returns them all in order.
            final boolean[] ticked = new boolean[files.size()];
            java.util.Arrays.fill(ticked, true);
            // A one-element array lets the listeners move the index, since captured locals must be
            // final. The start index is clamped: with five files, 7 opens on the fifth and -1 on
            // the first.
            final int[] current = {Math.max(0, Math.min(position, files.size() - 1))};
            // Without a widget the colours match Widget.newDarkBuilder: opaque black page, opaque
            // white text.
            int bg = widget != null ? widget.getBackgroundColor() : 0xff000000;
            int fg = widget != null ? widget.getTextColor() : 0xffffffff;

            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(bg);
            final TextView title = new TextView(context);
            title.setTextColor(fg);
            title.setGravity(Gravity.CENTER);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Height 0 with weight 1 gives the image all the height the title, checkbox and bar
            // leave free.
            root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            final CheckBox check = new CheckBox(context);
            check.setTextColor(fg);
            check.setText("✓");
            // Hidden when not checkable; ticked then stays all true, so OK returns every image.
            check.setVisibility(checkable ? View.VISIBLE : View.GONE);
            root.addView(check);
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            Button prev = new Button(context);
            prev.setText("<");
            Button next = new Button(context);
            next.setText(">");
            Button ok = new Button(context);
            ok.setText("OK");
            // This params object serves only prev; each button gets weight 1, so the three share
            // the bar's width equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            bar.addView(prev, lp);
            bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(next, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(bar);

            // Fills the title, image and checkbox for current[0]; each move calls it, and start()
            // calls it once before the dialog shows.
            final Runnable show = new Runnable() {
                @Override
                public void run() {
                    int i = current[0];
                    // Counts from one: index 0 of three reads "1 / 3".
                    title.setText((i + 1) + " / " + files.size());
                    // The config is fetched on every page, so an initialize made while the dialog
                    // is open takes effect from the next page.
                    getAlbumConfig().getAlbumLoader().load(image, files.get(i));
                    // setChecked does not fire the click listener, so paging never writes to
                    // ticked.
                    check.setChecked(ticked[i]);
                }
            };
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a user click records a tick change, stored for the page on show at that
                    // moment.
                    ticked[current[0]] = check.isChecked();
                }
            });
            prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No wrap-around: "<" on the first page and ">" on the last do nothing.
                    if (current[0] > 0) {
                        current[0]--;
                        show.run();
                    }
                }
            });
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current[0] < files.size() - 1) {
                        current[0]++;
                        show.run();
                    }
                }
            });
            // Captured when start() runs, so a later onResult on this request does not reach the
            // open dialog.
            final ActionCallback<ArrayList<AlbumFile>> callback = result;
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes even without a callback. Leaving with the back key only
                    // dismisses it, and result is not called.
                    dialog.dismiss();
                    if (callback == null) return;
                    ArrayList<AlbumFile> kept = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        // With index 1 of three unticked, kept holds items 0 and 2 in that order.
                        if (ticked[i]) kept.add(files.get(i));
                    }
                    callback.onAction(kept);
                }
            });
            dialog.setContentView(root);
            // The first page is filled before the dialog appears, so it never shows empty.
            show.run();
            dialog.show();
        }
    }
}
