/*
 * Runs the screen where a bug report is composed over a captured image and then uploaded. Creating
 * the view registers a broadcast receiver and at once opens the tag editor for the single allowed
 * tag. When the editor returns a new tag, onPop builds the TagView and calls onConfirm, which
 * copies each tag's anchor position into its Tag and hands off to send. send zips the log
 * directory, fills a BugReportJson from the first tag and uploads it with the chosen album files,
 * and either upload outcome toasts through msgHandler and finishes the activity. A cancel
 * broadcast or Back opens the discard dialog, and the tag menu shares the tagView field with the
 * editor's code 200 return.
 */
package com.duowan.qa.ybug.ui;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.duowan.qa.ybug.Agent;
import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.config.SdkConfig;
import com.duowan.qa.ybug.ui.album.AlbumFile;
import com.duowan.qa.ybug.ui.tag.TagCloudView;
import com.duowan.qa.ybug.util.BugReportJson;
import com.duowan.qa.ybug.util.YBugConfig;
import com.duowan.qa.ybug.util.SystemUiUtil;
import com.duowan.qa.ybug.util.BugUploader;
import com.duowan.qa.ybug.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends BaseFragment implements TagCloudView.TagManipulator {
    private static String TAG = "ReportFragment";
    /**
     * Tags gathered by the last onConfirm; send reads only index 0, which onConfirm guarantees
     * exists.
     */
    private ArrayList<Tag> tagArrayList;
    /**
     * Album files from the editor's "arrayList" extra; null until onPop handles a new tag, and
     * passed to the uploader as it is.
     */
    private ArrayList<AlbumFile> imgArrayList;
    private BugReportJson bugJson;

    /**
     * Position last passed to addNewTag, read back in onPop to place the new tag once the editor
     * returns.
     */
    private Point point = new Point();
    private BroadcastReceiver broadcastReceiver;
    private int uiVisibility;
    private TagCloudView tagCloudView;
    private ImageView imageView;
    /**
     * Priority-to-drawable table, obtained lazily on the first new tag and recycled in onDestroy.
     */
    private TypedArray typedArray;
    /**
     * Tag picked through popTagViewMenu; the edit and delete buttons and the code 200 return act
     * on it, and delete resets it to null.
     */
    private TagView tagView;
    /**
     * Set by ActionReceiver from the confirm broadcast's extras just before onConfirm runs.
     */
    private String imageWithTag;
    private String logFile;
    /**
     * Non-null while the discard dialog is showing, which stops showDiscardDialog from stacking a
     * second one.
     */
    private AlertDialog alertDialog;
    private String filePath;
    private ImageAttachment image;
    private int ori;

    /**
     * A Handler built without a Looper argument delivers on the looper of the thread that
     * constructs it, so upload callbacks can post toasts here from any thread; only messages with
     * arg1 121 are shown, using obj's text.
     */
    private final Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 121) {
                Toast.makeText(getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.btg_fragment_report;
    }

    @Override
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, filePath stays null and ori keeps its field default of 0; with
        // arguments but no "ori" key it becomes 1.
        if (bundle != null) {
            filePath = bundle.getString("file_path");
            ori = bundle.getInt("ori", 1);
        }
        Log.d(TAG, "file path :" + filePath);
        Log.d(TAG, "ori :" + ori);

        int imageOri = ori;
        // Registered on the activity, so onDestroy must unregister it there.
        broadcastReceiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(SdkConfig.getStringConfirm());
        filter.addAction(SdkConfig.getStringCancel());
        getKFragmentActivity().registerReceiver(broadcastReceiver, filter);

        final ImageView capturedImage = (ImageView) container.findViewById(R.id.capturedImage);
        tagCloudView = (TagCloudView) container.findViewById(R.id.tagCloudView);
        imageView = (ImageView) container.findViewById(R.id.pinImage);

        // Fades the captured image in over 500 ms along an overshoot curve.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(capturedImage, "alpha", 0f, 1f);
        final TimeInterpolator TAG_ITEM_ANIM_INTERPOLATOR;
        TAG_ITEM_ANIM_INTERPOLATOR = new OvershootInterpolator();

        animator.setDuration(500).setInterpolator(TAG_ITEM_ANIM_INTERPOLATOR);
        animator.start();

        // first tag for description
        addNewTag(0, 0);
    }

    /**
     * Lets a cancel broadcast open the same discard dialog as Back.
     */
    private void showCancelDialog() {
        showDiscardDialog();
    }

    /**
     * Inner class handling the confirm and cancel broadcasts: on confirm it stores the image and
     * log paths from the extras, then calls onConfirm; other actions are ignored.
     */
    class ActionReceiver extends BroadcastReceiver {
        final ReportFragment owner;

        ActionReceiver(ReportFragment instance) {
            owner = instance;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (SdkConfig.getStringConfirm().equals(action)) {
                    imageWithTag = intent.getStringExtra("image_file");
                    logFile = intent.getStringExtra("log_file");
                    owner.onConfirm();
                } else if (SdkConfig.getStringCancel().equals(action)) {
                    owner.showCancelDialog();
                }
            }
        }
    }

    /**
     * Needs at least one TagView; with none it shows a toast and returns without sending. Each
     * view's anchor point is written into its Tag, which also derives the display-relative x and
     * y, so the list carries both pixel and fractional positions.
     */
    private void onConfirm() {
        int min = 1;
        List<TagView> tagViews = tagCloudView.getTagViews();
        if (tagViews.size() < min) {
            fragmentHelper.showToast(R.string.btg_tag_num_min);
            return;
        }
        ArrayList<Tag> arr = new ArrayList<Tag>();

        for (TagView v : tagViews) {
            Point pos = v.getAnchorPos();
            Tag tag = v.getData();
            // For example, an anchor at (540, 960) on a 1080 by 1920 display stores px 540, x 0.5,
            // py 960, y 0.5.
            tag.setPxAndX(pos.x).setPyAndY(pos.y);
            Log.d(TAG, " tag: " + tag);
            arr.add(tag);
        }
        tagArrayList = arr;
        if (image != null) {
            image.setTags(arr);
        }

        send();


    }

    @Override
    public void onAdd(LifeCyclePacket data) {
        super.onAdd(data);
        startService2();
    }

    /**
     * Builds and uploads the report. Precondition: tagArrayList holds at least one tag, as
     * onConfirm ensures; only the first tag's fields reach the report.
     */
    private void send() {
        String logDir = YBugConfig.singleton().getLogDir();
        // Both paths sit under external storage, then the package name, then ziptemp/, so every
        // send writes the same ziptemp/ziplog.zip and replaces the previous archive.
        String tempPath = android.os.Environment.getExternalStorageDirectory() + "/"
                + getActivity().getPackageName() + "/ziptemp/";
        String zipPath = android.os.Environment.getExternalStorageDirectory() + "/"
                + getActivity().getPackageName() + "/ziptemp/" + "ziplog.zip";
        File file = new File(tempPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // An archive left by an earlier send is deleted and replaced by an empty file before
        // zipping; a failure to recreate it is only printed.
        File file1 = new File(zipPath);
        if (file1.exists()) {
            file1.delete();
            try {
                file1.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        file.exists();
        // If zipping throws, zipPath is cleared so the uploader below receives null and the report
        // goes out without a log archive.
        try {
            ZipUtils.zipFolder(logDir, zipPath);
        } catch (Exception e) {
            e.printStackTrace();
            zipPath = "";
        }
        bugJson = new BugReportJson();
        bugJson.setmDes(tagArrayList.get(0).getDes());
        // Priority is sent inverted against 5: a tag priority of 1 becomes "4", and 4 becomes "1".
        bugJson.setmPriority(String.valueOf(5 - tagArrayList.get(0).getPriority()));
        bugJson.setmAssignee(tagArrayList.get(0).getAssignee());
        bugJson.setmReporterMe(YBugConfig.singleton().getReporter());
        BugReportJson.setsProjectKey(YBugConfig.singleton().getAppKey());
        // The summary keeps the bare description, while mDes is overwritten below with the
        // description plus the device information on a new line.
        bugJson.setmSummary(tagArrayList.get(0).getDes());
        String des = tagArrayList.get(0).getDes() + "\n"
                + Agent.getAgent().getEnv().getDeviceInformation().toString();
        bugJson.setmDes(des);
        // The progress dialog stays up until one of the callbacks dismisses it.
        getProgressDialog(0);
        // Both outcomes end the screen the same way: a toast through msgHandler ("success" or the
        // error message), dismissing the progress dialog, starting the launcher with 3 and
        // finishing the activity.
        BugUploader.getInstance().reportBug(bugJson, imgArrayList, zipPath == "" || zipPath == null ? null
                : new File(zipPath), new BugUploader.UploadCallback() {
            @Override
            public void success() {
                final Message message = msgHandler.obtainMessage();
                message.arg1 = 121;//自定义121
                message.obj = "success";//msgHandler中接收msg
                msgHandler.sendMessage(message);//发送message
                dismissDialog();
                YbugServiceLauncher.startService(getKFragmentActivity(), 3);
                getKFragmentActivity().finish();
            }

            @Override
            public void onError(int statusCode, String message) {
                final Message m = msgHandler.obtainMessage();
                m.arg1 = 121;//自定义121
                m.obj = message;//msgHandler中接收msg
                msgHandler.sendMessage(m);//发送message
                dismissDialog();
                YbugServiceLauncher.startService(getKFragmentActivity(), 3);
                getKFragmentActivity().finish();
            }
        });
    }


    @Override
    public void onDestroy() {

        // Recycles the priority array only if a tag was ever created, applies uiVisibility, and
        // unregisters the receiver from onCreateView.
        super.onDestroy();
        if (typedArray != null) {
            typedArray.recycle();
        }
        SystemUiUtil.setSystemUiVisibility(this.getKFragmentActivity(), uiVisibility);
        this.getKFragmentActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Runs when a pushed fragment returns: restores full screen, hides the pin that addNewTag
     * placed, then acts on the packet.
     */
    @Override
    public void onPop(LifeCyclePacket data) {
        super.onPop(data);
        // reset system ui visibility
        SystemUiUtil.setFull(getKFragmentActivity());

        startService1();

        // hide the pin
        imageView.setVisibility(View.GONE);

        // Only an editor return with type 200 keeps the screen open; anything else, a null packet
        // included, closes the report the same way the upload callbacks do.
        if (data != null && data.fragment instanceof TagEditFragment && data.type == 200) {
            Bundle bundle = data.bundle;
            // Code 100 is the value addNewTag passes when opening the editor: a tag is created at
            // the stored point and onConfirm runs at once, so saving the first tag sends the
            // report.
            if (data.code == 100) {
                int x = point.x;
                int y = point.y;

                // Created on first use here, then reused by the code 200 branch.
                if (typedArray == null) {
                    typedArray = getResources().obtainTypedArray(R.array.btg_tag_priority_res);
                }
                String des = bundle.getString("des");
                int type = bundle.getInt("type", 1);
                int priority = bundle.getInt("priority", 1);
                String assignee = bundle.getString("assignee");
                // Type 1 gets the bug icon; any other type value gets the improvement icon.
                int issueIconResId = type == 1 ? R.drawable.btg_icon_issue_type_bug : R.drawable.btg_icon_issue_type_improve;
                // priority indexes btg_tag_priority_res directly, so priority 1 picks the second
                // entry; an entry that is not a resource yields -1.
                int priorityResId = typedArray.getResourceId(priority, -1);
                TagView tv = tagCloudView.newTag(x, y, des, issueIconResId, priorityResId);

                Tag tag = tv.getData();
                tag.setPriority(priority);
                tag.setDes(des);
                tag.setType(type);
                tag.setAssignee(assignee);
                // The cast assumes the extra holds an ArrayList of AlbumFile; a missing extra
                // leaves null.
                imgArrayList = (ArrayList<AlbumFile>) bundle.getSerializable("arrayList");
                onConfirm();

            } else if (data.code == 200) {
                // Code 200 is the value EditTagListener passes: the tag picked from the menu is
                // updated in place, or nothing happens if it was deleted meanwhile.
                String des = bundle.getString("des");
                int type = bundle.getInt("type", 1);
                int priority = bundle.getInt("priority", 1);
                String assignee = bundle.getString("assignee");
                if (tagView != null) {
                    int issueIconResId = type == 1 ? R.drawable.btg_icon_issue_type_bug : R.drawable.btg_icon_issue_type_improve;
                    int priorityResId = typedArray.getResourceId(priority, -1);
                    tagView.setRippleViewResource(issueIconResId, priorityResId);
                    tagView.setText(des);

                    Tag tag = tagView.getData();
                    tag.setDes(des).setType(type).setPriority(priority).setAssignee(assignee);
                }
            }

        } else {
            dismissDialog();
            YbugServiceLauncher.startService(getKFragmentActivity(), 3);
            getKFragmentActivity().finish();
        }

    }

    /**
     * Remembers the tag so the edit and delete buttons act on it, then shows its description with
     * edit, delete and cancel buttons; touching outside cancels.
     */
    @Override
    public void popTagViewMenu(TagView tagView) {
        this.tagView = tagView;

        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getKFragmentActivity(), R.style.BtgAlertDialog));

        builder.setTitle(R.string.btg_tag_menu_info);
        builder.setMessage(tagView.getData().getDes())
                .setPositiveButton(R.string.btg_tag_menu_edit, new EditTagListener(this))
                .setNeutralButton(R.string.btg_tag_menu_delete, new DeleteTagListener(this))
                .setNegativeButton(R.string.btg_global_cancel, new NegativeCancelListener(this))
                .setOnCancelListener(new MenuCancelListener(this))
                .show().setCanceledOnTouchOutside(true);

        startService4();
    }

    /**
     * Opens the editor on a parcel copy of the selected tag with code 200, which onPop uses to
     * update that tag instead of creating one.
     */
    class EditTagListener implements DialogInterface.OnClickListener {
        final ReportFragment owner;

        EditTagListener(ReportFragment instance) {
            owner = instance;
        }

        public void onClick(DialogInterface dialog, int item) {
            // cancel() also fires the dialog's OnCancelListener, so startService5 runs for every
            // button as well as for an outside touch.
            dialog.cancel();
            Bundle bundle = new Bundle();
            bundle.putParcelable("tag", tagView.getData());
            fragmentHelper.pushFragmentToPushStack(TagEditFragment.class, bundle, false, 200);
        }
    }

    class DeleteTagListener implements DialogInterface.OnClickListener {
        final ReportFragment owner;
        DeleteTagListener(ReportFragment instance) {
            owner = instance;
        }

        public void onClick(DialogInterface dialog, int item) {
            dialog.cancel();
            // Removes the view and forgets it, so a later code 200 return finds tagView null and
            // changes nothing.
            tagCloudView.removeTagView(tagView);
            tagView = null;
        }
    }

    class NegativeCancelListener implements DialogInterface.OnClickListener {
        final ReportFragment owner;

        NegativeCancelListener(ReportFragment instance) {
            owner = instance;
        }

        public void onClick(DialogInterface dialog, int item) {
            dialog.cancel();
        }
    }

    class MenuCancelListener implements DialogInterface.OnCancelListener {
        final ReportFragment owner;
        MenuCancelListener(ReportFragment instance) {
            owner = instance;
        }

        public void onCancel(DialogInterface dialog) {
            startService5();
        }
    }


    /**
     * Only one tag is allowed: once a TagView exists, a toast is shown and the editor does not
     * open.
     */
    @Override
    public void addNewTag(int x, int y) {
        int max = 1;
        if (tagCloudView.getTagViews().size() >= max) {
            fragmentHelper.showToast(R.string.btg_tag_num_max);
            return;
        }

        // Saved for onPop, which places the new tag here after the editor returns.
        point.x = x;
        point.y = y;
        // Centres the pin on the point: with x 300 and a 40 px wide pin, leftMargin becomes 280.
        // Before layout the pin measures 0, so the margins equal x and y.
        int left = x - imageView.getWidth() / 2;
        int top = y - imageView.getHeight() / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        imageView.setLayoutParams(params);
        // INVISIBLE keeps the pin laid out at the new margins while hidden; onPop later sets it
        // GONE.
        imageView.setVisibility(View.INVISIBLE);

        fragmentHelper.pushFragmentToPushStack(TagEditFragment.class, null, false, 100);
    }

    @Override
    public boolean onBackPressed() {
        showDiscardDialog();
        return false;
    }

    /**
     * Shows at most one discard dialog: alertDialog stays set until DialogDismissListener clears
     * it.
     */
    private void showDiscardDialog() {
        if (alertDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getKFragmentActivity(), R.style.BtgAlertDialog));

            builder.setMessage(R.string.btg_report_discard_alert)
                    .setPositiveButton(R.string.btg_global_confirm, new ConfirmDialogListener(this))
                    .setNegativeButton(R.string.btg_global_cancel, new CancelDialogListener(this))
                    .setOnCancelListener(new DialogDismissListener(this));

            alertDialog = builder.show();
            alertDialog.setCanceledOnTouchOutside(true);

            startService4();

        }
    }

    /**
     * Leaving is confirmed: cancel() first runs DialogDismissListener (startService5,
     * startService1), then startService5 runs again, the launcher starts with 3 and the activity
     * finishes. filePath is only logged.
     */
    class ConfirmDialogListener implements DialogInterface.OnClickListener {
        final ReportFragment owner;
        ConfirmDialogListener(ReportFragment instance) {
            owner = instance;
        }

        public void onClick(DialogInterface dialog, int item) {
            Log.d(TAG, "exit: delete file: " + filePath);
            dialog.cancel();
            startService5();
            YbugServiceLauncher.startService(owner.getKFragmentActivity(), 3);
            getKFragmentActivity().finish();
        }
    }

    class CancelDialogListener implements DialogInterface.OnClickListener {
        final ReportFragment owner;
        CancelDialogListener(ReportFragment instance) {
            owner = instance;
        }

        public void onClick(DialogInterface dialog, int item) {
            dialog.cancel();
        }
    }

    /**
     * Runs for both buttons and outside touches, since each path calls cancel(); clearing
     * alertDialog lets the next Back press show a new dialog.
     */
    class DialogDismissListener implements DialogInterface.OnCancelListener {
        final ReportFragment owner;
        DialogDismissListener(ReportFragment instance) {
            owner = instance;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            alertDialog = null;
            startService5();
            startService1();
        }
    }

}
