/*
 * Drives a screen for describing a bug tag. It holds a description box, a type view, a priority
 * display paired with a priority picker, and a three-column grid of images chosen from the album.
 * Taps on the state views and picks in the priority picker all pass through onClick(TagStateView),
 * which keeps at most one state view expanded at a time. Album selection and preview write their
 * result into mAlbumFiles and push it to the grid adapter, so the grid follows the latest
 * selection. Finish and cancel each ask for confirmation first; finish pops this fragment with a
 * packet holding type, priority, description and files, while cancel pops it with nothing.
 */
package com.duowan.qa.ybug.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.adapter.Adapter;
import com.duowan.qa.ybug.ui.album.Album;
import com.duowan.qa.ybug.ui.album.ActionCallback;
import com.duowan.qa.ybug.ui.album.AlbumFile;
import com.duowan.qa.ybug.ui.album.api.widget.Widget;
import com.duowan.qa.ybug.ui.album.impl.AlbumItemClickListener;
import com.duowan.qa.ybug.ui.album.widget.divider.Api21ItemDivider;
import com.duowan.qa.ybug.ui.report.TagAssigneeView;
import com.duowan.qa.ybug.ui.report.TagPriorityPickView;
import com.duowan.qa.ybug.ui.report.TagPriorityView;
import com.duowan.qa.ybug.ui.report.TagTypeView;
import com.duowan.qa.ybug.ui.rounded.CircleImageView;
import com.duowan.qa.ybug.util.JsonArray2;

import java.util.ArrayList;

public class TagEditFragment extends BaseFragment implements TagStateView.OnStateClickListener, TagPriorityPickView.PriorityListener {
    /**
     * Member list whose entries onItemSelected flags with x-client-member-check; it is read by
     * index through length() and optJson().
     */
    private JsonArray2 jsonData;
    /**
     * Member adapter that onItemSelected refreshes after it rewrites the check flags.
     */
    private MemberAdapter itemOnClick;
    private HorizontalListView horizontalListView;
    private TagTypeView tagTypeView;

    private TagPriorityPickView tagPriorityPickView;
    private TagPriorityView tagPriorityView;
    private TagAssigneeView tagAssigneeView;
    /**
     * The state view that is currently expanded, or null when none is; onClick(TagStateView) swaps
     * or clears it.
     */
    private TagStateView tagStateView;
    /**
     * Pixel sizes read from dimension resources in onCreateView.
     */
    private int btgReportMemberIconSize;

    private int btgReportTagAssigneeSize;

    private EditText editText;
    private static String TAG = TagEditFragment.class.getSimpleName();
    private Adapter mAdapter;
    /**
     * Current album selection. It is null until the first album result arrives. It is passed back
     * as the checked list to the picker and the previewer so earlier choices stay marked, and it
     * goes into the result bundle on finish.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    private ArrayList<String> imgList = new ArrayList<>();

    /**
     * 调用相册
     */
    private void selectAlbum() {
        // Opens the album in multi-select mode with at most six picks and the camera item off,
        // with mAlbumFiles pre-checked so reopening keeps earlier choices.
        Album.album(this) // Image selection.
                .multipleChoice() // Multi-Mode.
                .columnCount(2) // The number of columns in the page list.
                .selectCount(6) // The maximum number of selections.
                .camera(false) // Whether the camera is available in the Item.
                .cameraVideoQuality(1) // Video quality.
                .cameraVideoLimitDuration(Integer.MAX_VALUE) // The maximum video duration.
                .cameraVideoLimitBytes(10 * 1024 * 1024) // The maximum size of the file.
                .checkedList(mAlbumFiles) // Items that have already been selected.
                .widget(Widget.newDarkBuilder(getActivity()).build()) // Set the theme.
                .onResult(new ActionCallback<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The returned list replaces mAlbumFiles outright, so items unchecked in
                        // the album drop out of the grid as well.
                        mAlbumFiles = result;
                        mAdapter.notifyDataSetChanged(mAlbumFiles);
                    }
                })
                .onCancel(new ActionCallback<String>() {
                    // Cancelling leaves mAlbumFiles and the grid as they were.
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    /**
     * @param index 预览的起始位置
     */
    private void previewAlbum(int index) {
        // There is nothing to preview without a selection, and an empty list would leave index
        // with nothing to point at.
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) return;
        // Opens the gallery on the tapped item with check buttons shown, so images can be
        // unchecked there; the returned list becomes the new selection.
        Album.galleryAlbum(this)
                .checkable(true) // Whether to display the multi-selector button of the image.
                .checkedList(mAlbumFiles)
                .currentPosition(index)  // Image preview initial position.
                .widget(Widget.newDarkBuilder(getActivity()).build()) // Set the theme.
                .onResult(new ActionCallback<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        mAdapter.notifyDataSetChanged(mAlbumFiles);
                    }
                })
                .start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.btg_fragment_tag_edit;
    }

    @Override
    protected void onCreateView(ViewGroup view, Bundle savedInstanceState) {

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        //三列网格
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Transparent dividers with sizes of 10 add spacing between the grid cells without drawing
        // anything visible.
        recyclerView.addItemDecoration(new Api21ItemDivider(Color.TRANSPARENT, 10, 10));

        // Tapping a grid cell previews the selection starting at that cell's position.
        mAdapter = new Adapter(getActivity(), new AlbumItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewAlbum(position);
            }
        });
        recyclerView.setAdapter(mAdapter);

        btgReportMemberIconSize=getResources().getDimensionPixelSize(R.dimen.btg_report_member_icon_size);
        btgReportTagAssigneeSize = getResources().getDimensionPixelSize(R.dimen.btg_report_tag_assignee_size);

        //EditText
        editText = view.findViewById(R.id.desText);
        //TagTypeView
        tagTypeView = view.findViewById(R.id.typeView);
        // pick priority from list
        tagPriorityPickView = view.findViewById(R.id.priorityPickView);//优先级选取框
        // Picks made in the picker come back to this fragment through onClick(TagPriorityPickView,
        // int).
        tagPriorityPickView.setPriorityListener(this);
        //显示当前选取的优先级。
        tagPriorityView = view.findViewById(R.id.priorityView);
        // The priority display reports its taps to onClick(TagStateView) and fades the picker in
        // and out as its slave view.
        tagPriorityView.setStateListener(this);
        tagPriorityView.setSlaveView(tagPriorityPickView);

        // finish edit
        //完成
        view.findViewById(R.id.finishButton).setOnClickListener(new FinishClickListener(this));
        // cancel edit
        view.findViewById(R.id.cancelButton).setOnClickListener(new DiscardClickListener(this));
        //从相册中获取图片
        view.findViewById(R.id.addimg).setOnClickListener(new AlbumClickListener(this));


        Log.d(TAG, "data:" + bundle);
    }


    //选相册
    class AlbumClickListener implements View.OnClickListener {

        /**
         * Fragment whose album picker a tap opens.
         */
        final TagEditFragment fragment;

        AlbumClickListener(TagEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.selectAlbum();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden only while the activity can still be reached; the description
        // box's window token tells the input manager which window to close it for.
        if (getKFragmentActivity() != null) {
            InputMethodManager manager = (InputMethodManager) getKFragmentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
        }
    }


    /**
     * 取消编辑的点击事件
     */
    class DiscardClickListener implements View.OnClickListener {

        final TagEditFragment fragment;

        DiscardClickListener(TagEditFragment fragment) {
            this.fragment = fragment;
        }



        /**
         * Confirms before discarding. The positive button pops this fragment with no result, and
         * the negative button only closes the dialog, keeping the edits.
         */
        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setMessage(R.string.btg_report_discard_alert);
            // Back also closes the dialog without discarding anything.
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.btg_global_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.onCancel();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.btg_global_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    class FinishClickListener implements View.OnClickListener {

        final TagEditFragment fragment;

        FinishClickListener(TagEditFragment fragment) {
            this.fragment = fragment;
        }


        /**
         * Confirms before reporting. Only the positive button calls onEditFinish, and that call
         * can still do nothing when the description is blank.
         */
        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setMessage(R.string.btg_report_bug);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.btg_global_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.onEditFinish();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.btg_global_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Leaves the screen without a result packet, so nothing typed or picked is handed back.
     */
    private void onCancel() {
        fragmentHelper.popTopFragment();
    }

    private void onEditFinish() {

        String des = editText.getText().toString();

        // A description that is empty or only whitespace stops the finish silently and the screen
        // stays open; for example "   " trims to length 0.
        if (!TextUtils.isEmpty(des) && des.trim().length() != 0) {

            // Result keys: type and priority are ints read from their views, des is the untrimmed
            // text, and arrayList is the file selection, which is null if the album was never
            // used.
            Bundle bundle = new Bundle();
            bundle.putInt("type", tagTypeView.getType());
            bundle.putInt("priority", tagPriorityView.getPriority());//设置优先级
            bundle.putString("des", des);
            bundle.putSerializable("arrayList", mAlbumFiles);
            LifeCyclePacket packet = LifeCyclePacket.newLifeCyclePacket(this, null, bundle, code, false);
            // The packet carries the bundle and code, is tagged with type 200, and goes out with
            // the pop.
            packet.type = 200;
            fragmentHelper.popTopFragment(packet);
        }
    }

    /**
     * Keeps at most one state view expanded. The current view is hidden first; the tapped view is
     * then shown unless it was the current one, in which case the tap only collapses it. Example:
     * with priority open, tapping priority hides it and leaves tagStateView null; tapping type
     * then shows type.
     */
    @Override
    public void onClick(TagStateView mv) {

        if (tagStateView != null) {
            tagStateView.hide();
        }

        if (tagStateView != mv) {

            tagStateView = mv;
            tagStateView.show();

            // Opening any view other than the type view hides the keyboard for the focused field.
            if (tagStateView != tagTypeView) {
                fragmentHelper.hideKeyboardForCurrentFocus();
            }

        } else {
            tagStateView = null;
        }
    }

    /**
     * A pick updates the display and then acts as a tap on it through onClick(TagStateView); while
     * the display is the expanded view, this collapses the picker.
     */
    @Override
    public void onClick(TagPriorityPickView mv, int priority) {
        tagPriorityView.setPriority(priority);
        onClick(tagPriorityView);
    }

    @Override
    public void onResume() {
        super.onResume();
        startService4();
    }

    @Override
    public void onPause() {
        super.onPause();
        startService5();
    }

    /**
     * List adapter over memberData whose rows show a nickname and a check mark; tapping a row
     * hands that row's JSON to the fragment's onItemSelected.
     */
    class MemberAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private JsonArray2 memberData;
        TagEditFragment ownerFragment;
        TagEditFragment fragment;

        @Override
        public int getCount() {
            // With no data the list is empty, and getItemJsonData returns null for any position.
            if (memberData == null) return 0;
            return memberData.length();
        }

        public JsonArray2 getItemJsonData(int position) {
            if (memberData == null) return null;
            return memberData.optJson(position);
        }

        @Override
        public Object getItem(int position) {
            return getItemJsonData(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as row ids.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            JsonArray2 data = getItemJsonData(i);

            MemberViewHolder holder;
            // A row is inflated only when no view is supplied to reuse; its child views are cached
            // in a MemberViewHolder on the row's tag, so recycled rows skip the lookups.
            if (view == null) {
                view = View.inflate(fragment.getKFragmentActivity(), R.layout.btg_view_member, null);
                // MemberViewHolder is an inner class of the fragment, so it is created through
                // ownerFragment.
                holder = ownerFragment.new MemberViewHolder(ownerFragment);
                holder.iconImage = (CircleImageView) view.findViewById(R.id.iconImage);
                holder.checkedImage = (ImageView) view.findViewById(R.id.checkedImage);
                holder.nameText = (TextView) view.findViewById(R.id.nameText);
                view.setTag(holder);
            } else {
                holder = (MemberViewHolder) view.getTag();
            }

            holder.nameText.setText(data.optString("nickname"));

            // The flag written by onItemSelected decides whether this row shows its check mark.
            boolean yes = data.optBoolean("x-client-member-check");

            holder.checkedImage.setVisibility(yes ? View.VISIBLE : View.GONE);

            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            fragment.onItemSelected(getItemJsonData(i));
        }
    }

    /**
     * Sets the flag to true on every entry whose id string equals the chosen one and to false on
     * all others. For example, ids a, b, c with b chosen give false, true, false. It then
     * refreshes the list and passes the assignee view to onClick(TagStateView).
     */
    private void onItemSelected(JsonArray2 data) {

        for (int i = 0; i < jsonData.length(); i++) {
            JsonArray2 json = jsonData.optJson(i);
            json.put("x-client-member-check", json.optString("id").equals(data.optString("id")));
        }

        itemOnClick.notifyDataSetChanged();
        // Acts as a tap on the assignee view, which collapses it when it is the expanded one.
        onClick(tagAssigneeView);

        tagAssigneeViewSetData(data);
    }

    private void tagAssigneeViewSetData(JsonArray2 data) {


    }

    /**
     * Caches a member row's child views so that recycled rows skip the lookups.
     */
    class MemberViewHolder {
        TextView nameText;
        CircleImageView iconImage;
        ImageView checkedImage;

        final TagEditFragment fragment;

        private MemberViewHolder(TagEditFragment fragment) {
            this.fragment = fragment;
        }
    }
}
