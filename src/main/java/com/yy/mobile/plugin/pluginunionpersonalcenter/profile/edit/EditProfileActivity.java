/*
 * Shows a user's profile and lets the user edit it, field by field. onCreate builds the views and
 * settles userId. It asks the user core for detailed info and the profile core for room info, then
 * binds the event binder. Bus handlers fill the text views from the replies. Row clicks open
 * editor screens for a result; onActivityResult and onDateSet update userInfo and send
 * requestEditUser with a map from field key to byte value. onRequstEditUserRsp then reconciles the
 * shown text once the edit reply arrives, and onDestroy unbinds the events.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.plugin.main.events.ModifyPwdKickOffEvent;
import com.yy.mobile.plugin.main.events.ResultCidShortCid;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.main.events.EditUserRspEvent;
import com.yy.mobile.plugin.main.events.ArtistInfoResult;
import com.yy.mobile.plugin.pluginunionpersonalcenter.R;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameInfo;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameService;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.gender.SelectGenderActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.SelectProvinceCityActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.provincecity.ProvinceCityLoader;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.text.InputTextActivity;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeDrawableHelper;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.utils.dialog.OkListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.BirthdayUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.user.Gender;
import com.garvato.core.user.UserExtraApi;
import com.garvato.core.user.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * EditProfile界面，编辑个人信息
 */
@Route(name = "编辑资料", path = "/User/EditProfile")
public class EditProfileActivity extends BaseActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    private final static String TAG = "EditProfileActivity";
    /**
     * Request code for the head editor. Its result is recognised by result code 5 in
     * onActivityResult, which switches on the result code rather than this value.
     */
    private static final int REQ_CODE = 0x0111;

    /**
     * Compared against the EditUserRspEvent result; this code shows the guild dialog instead of a
     * toast.
     */
    public static final int NICKNAME_EDIT_ERROR = 0x02;

    /**
     * NICK_NAME and ACTIST_NAME are request codes. Both editors return result code 2, so
     * onActivityResult uses the request code to tell nickname from artist name.
     */
    public static final int NICK_NAME = 2; //昵称
    public static final int ACTIST_NAME = 4;  //艺名

    public static final int ACTIST_DESCRIPTION = 6;  //个人说明

    private TextView artistName;
    private TextView sexual;
    private TextView birthday;
    private TextView hometown;
    private TextView signature;
    private TextView description;
    private TextView nickName;
    private TextView roomIdTv;
    private TextView yyIdTv;

    private DatePickerDialog dpd;
    /**
     * Starts as the intent's "uid" extra, or -1 without one, and is replaced by the login uid when
     * logged in. Incoming detail and artist events are applied only when their uid equals this.
     */
    private long userId;

    /**
     * Null until the login cache or a detail result supplies it. onDateSet and onActivityResult
     * return early while it is null.
     */
    private UserInfo userInfo;
    private View artistNameLayout;
    private View sexualLayout;
    private View birthdayLayout;
    private View hometownLayout;
    private View signatureLayout;
    private View descriptionLayout;
    private View headLayout;
    private View nickNameLayout;
    private View yyIdLayout;
    private View roomidLayout;
    private DialogLinkManager mDialogLinkManager;
    private int userType = 0;

    private String artistNameTxt = "";

    /**
     * Decides in initView which optional rows are shown.
     */
    private EditProfileUiTheme theme = ServiceLocator.of(EditProfileUiTheme.class);
    private RecycleImageView head;
    /**
     * Holds the last submitted nickname, signature and description, kept apart from userInfo so
     * the edit reply handler can copy the submitted value rather than the displayed text.
     */
    private UserInfo mUserInfo = new UserInfo();

    /**
     * Set to true when an edit for that field is sent, and only ever set to true in this class.
     * Once true, the reply handler takes the field from mUserInfo.
     */
    private boolean signIsChange = false;
    private boolean descriptionIsChange = false;
    private boolean nickNameIsChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        initView();

        userId = getIntent().getLongExtra("uid", -1);

        // A logged-in session overrides the intent uid, so the screen then loads and edits the
        // login user's own data.
        if (isLogined()) {
            userId = LoginUtil.getUid();
            userInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
        }

        // Only warns; both profile requests below are still issued.
        if (!isNetworkAvailable()) {
            checkNetToast();
        }

        // The detail request is posted, so it runs after onCreate returns. By then the binder
        // below is bound to receive UserInfoLoadResult.
        getProfileInfo();

        CoreFactory.getCore(ProfileCore.class).requestProfile(userId);
        mDialogLinkManager = new DialogLinkManager(this);
        // The binder is created once and reused; bindEvent itself ignores repeat binds.
        if (mEditProfileActivitySniperEventBinder == null) {
            mEditProfileActivitySniperEventBinder = new EditProfileActivity$$EventBinder();
        }
        mEditProfileActivitySniperEventBinder.bindEvent(this);
    }

    /**
     * Finds the views, wires the row click listeners and applies the theme's visibility flags. The
     * birthday row is wired to the date picker instead of onClick, and the yyId row gets no
     * listener.
     */
    void initView() {
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitlte("编辑资料");
        titleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        head = (RecycleImageView) findViewById(R.id.head);
        nickName = (TextView) findViewById(R.id.nickname);
        artistName = (TextView) findViewById(R.id.artistname);
        sexual = (TextView) findViewById(R.id.sexual);
        birthday = (TextView) findViewById(R.id.birthday);
        hometown = (TextView) findViewById(R.id.hometown);
        signature = (TextView) findViewById(R.id.signature);
        description = (TextView) findViewById(R.id.description);
        roomIdTv = (TextView) findViewById(R.id.roomid);
        yyIdTv = (TextView) findViewById(R.id.yyid);
        headLayout = findViewById(R.id.edit_head_layout);
        nickNameLayout = findViewById(R.id.edit_nickname_layout);
        artistNameLayout = findViewById(R.id.edit_artistname_layout);
        sexualLayout = findViewById(R.id.edit_sexual_layout);
        roomidLayout = findViewById(R.id.roomid_layout);
        yyIdLayout = findViewById(R.id.yyid_layout);

        birthdayLayout = findViewById(R.id.edit_birthday_layout);
        dpd = new DatePickerDialog();
        // Attaches the picker to the birthday row with years 1900 to 2050; the chosen date arrives
        // in onDateSet.
        dpd.setDateOnClickListener(this, birthdayLayout, 1900, 2050);

        hometownLayout = findViewById(R.id.edit_hometown_layout);
        signatureLayout = findViewById(R.id.edit_signature_layout);
        descriptionLayout = findViewById(R.id.edit_description_layout);

        headLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        artistNameLayout.setOnClickListener(this);
        sexualLayout.setOnClickListener(this);
        hometownLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        roomidLayout.setOnClickListener(this);

        // 根据界面主题处理是否显示部分编辑项
        if (theme.getDescriptionVisible()) {
            descriptionLayout.setVisibility(View.VISIBLE);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        if (theme.getHometownVisible()) {
            hometownLayout.setVisibility(View.VISIBLE);
        } else {
            hometownLayout.setVisibility(View.GONE);
        }

        if (theme.getYyIdVisible()) {
            yyIdLayout.setVisibility(View.VISIBLE);
        } else {
            yyIdLayout.setVisibility(View.GONE);
        }

        if (theme.getRoomIdVisible()) {
            roomidLayout.setVisibility(View.VISIBLE);
        } else {
            roomidLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Every row click first needs a strictly available network; otherwise it only shows a
        // toast.
        if (!NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
            Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (v.getId() == R.id.edit_head_layout) {
            // The head editor gets the current userInfo; its result comes back as result code 5.
            ARouter.getInstance().build("/User/EditHead")
                    .withObject("user_info", userInfo)
                    .navigation((Activity) getContext(), EditProfileActivity.REQ_CODE);
        } else if (v.getId() == R.id.edit_nickname_layout) {
            // Nickname editor: up to 20 characters on two lines, prefilled with the displayed
            // nickname. The result is matched by request code NICK_NAME.
            Intent intent = new Intent();
            intent.putExtra("key_set_title", "请输入昵称");
            intent.putExtra("key_set_single_line", false);
            intent.putExtra("key_set_max_text_num", 20);
            intent.putExtra("key_set_lines", 2);
            intent.putExtra("key_set_text", nickName.getText().toString());
            intent.putExtra("key_set_only_sign", "NICKNAME");
            intent.setClass(EditProfileActivity.this, InputTextActivity.class);
            startActivityForResult(intent, EditProfileActivity.NICK_NAME);
        } else if (v.getId() == R.id.edit_artistname_layout) {
            // Opens only once userInfo is loaded. The prefill is read from artistNameInfo, which
            // the detail handler and the artist result handler fill. The name date goes over as an
            // int taken from its Uint32 value.
            if (userInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("key_set_title", "艺名");
                intent.putExtra("key_artist_uid", String.valueOf(artistNameInfo.uid));
                intent.putExtra("key_set_text", artistNameInfo.artistName);
                intent.putExtra("key_artist_name_date", artistNameInfo.artistNameDate.intValue());
                intent.putExtra("key_set_only_sign", "ARTIST");
                intent.putExtra("key_set_hint", "请输入艺名");
                intent.putExtra("key_set_single_line", true);
                intent.putExtra("key_set_max_text_num", 16);
                intent.putExtra("key_tips_text", "温馨提示：每个月仅可修改一次;\n仅支持中文、英文和数字（最多5个汉字）");
                intent.setClass(EditProfileActivity.this, InputTextActivity.class);
                startActivityForResult(intent, ACTIST_NAME);
            }
        } else if (v.getId() == R.id.edit_sexual_layout) {
            Intent intent = new Intent();
            int genderType = 0;
            // Passes 0 for male or when no info is loaded, and 1 for anything else, including a
            // null gender.
            if (null == userInfo || userInfo.gender == Gender.Male) {
                genderType = 0;
            } else {
                genderType = 1;
            }
            intent.putExtra("key_set_current_gender", genderType);
            intent.setClass(EditProfileActivity.this, SelectGenderActivity.class);
            // Request code 0; the gender screen's result code 3 selects the branch in
            // onActivityResult.
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.edit_hometown_layout) {
            Intent intent = new Intent();
            intent.setClass(EditProfileActivity.this, SelectProvinceCityActivity.class);
            // Request code 0; the result is recognised by result code 7.
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.edit_signature_layout) {
            Intent intent = new Intent();
            intent.putExtra("key_set_title", "个性签名");
            intent.putExtra("key_set_single_line", false);
            intent.putExtra("key_set_max_text_num", 20);
            intent.putExtra("key_set_lines", 2);
            intent.putExtra("key_set_hint", "请输入签名");
            intent.putExtra("key_set_text", signature.getText().toString());
            intent.putExtra("key_set_only_sign", "SIGNATURE");
            intent.setClass(EditProfileActivity.this, InputTextActivity.class);
            // Signature editor, up to 20 characters on two lines; its result is recognised by
            // result code 4.
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.edit_description_layout) {
            Intent intent = new Intent();
            intent.putExtra("key_set_title", "个人说明");
            intent.putExtra("key_set_single_line", false);
            intent.putExtra("key_set_max_text_num", 150);
            intent.putExtra("key_set_lines", 5);
            intent.putExtra("key_set_hint", "请输入个人说明");
            intent.putExtra("key_set_text", description.getText().toString());
            intent.putExtra("key_set_only_sign", "DESCRIPTION");
            intent.setClass(EditProfileActivity.this, InputTextActivity.class);
            // Description editor, up to 150 characters on five lines; its result is recognised by
            // result code 6.
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.roomid_layout) {
            // The room id row opens a JS-enabled web view at UriConfig.CANCEL_LIVE_ROOM_URL
            // instead of an editor.
            NavigationHelper.toJSSupportedWebView(this, UriConfig.CANCEL_LIVE_ROOM_URL);
        }
    }

    /**
     * 在主线程请求用户详细资料
     */
    private void getProfileInfo() {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                CoreManager.getUserCore().requestDetailUserInfo(userId, false);
            }
        });
    }

    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        // Unpacks the event into the overload below, which does the work.
        onRequestDetailUserInfo(event.getUserId(),event.getInfo(),event.getIsLocalData(),event.getError());
    }

    /**
     * Ignores results with null info or another uid, and otherwise replaces userInfo wholesale.
     * Each text field is written only when the info has a value, so the layout's placeholder text
     * stays for empty fields.
     */
    public void onRequestDetailUserInfo(long uid, UserInfo info, boolean isLocalData, CoreError error) {
        if (info == null) {
            return;
        } else {
            if (uid == userId) {
                MLog.info(TAG, "onRequestDetailUserInfo() : " + info + " isLocalData = " + isLocalData);
                userInfo = info;
                HomeDrawableHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex,
                        FaceHelperFactory.FaceType.FriendFace, head,
                        ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);

                if (!TextUtils.isEmpty(info.nickName)) {
                    nickName.setText(info.nickName);
                    nickName.setTextColor(Color.parseColor("#000000"));
                }
                // Uses the artist service's cached entry when it has a name. Otherwise it issues a
                // query whose answer arrives in onQueryUserArtistNameInfo.
                artistNameInfo = CoreFactory.getCore(ArtistNameService.class).getArtistNameInfoMap(userId);
                if (artistNameInfo != null && !StringUtils2.empty(artistNameInfo.artistName)) {
                    artistNameTxt = artistNameInfo.artistName;
                    updateArtistname();
                } else {
                    CoreFactory.getCore(ArtistNameService.class).queryUserArtistNameInfo(null);
                }
                if (info.gender != null) {
                    sexual.setText(info.gender == Gender.Male ? "男" : "女");
                    sexual.setTextColor(Color.parseColor("#000000"));
                }
                // birthday is an int in yyyymmdd form, as onDateSet builds it; for example
                // 19900307. Zero or less leaves the row unchanged.
                if (info.birthday > 0) {
                    birthday.setText(BirthdayUtils.formatIntBirthday(info.birthday));
                    birthday.setTextColor(Color.parseColor("#000000"));
                }
                // Province and city names are looked up only for area 156, the value
                // onActivityResult writes for a picked hometown. If either index is negative the
                // row text is left as is; any other area shows the selection prompt.
                if (info.area == 156) {
                    if (info.province >= 0 && info.city >= 0) {
                        String province = ProvinceCityLoader.instance(this).getProvince(info.province);
                        String city = ProvinceCityLoader.instance(this).getCity(info.province, info.city);
                        hometown.setText(province + " " + city);
                        hometown.setTextColor(Color.parseColor("#000000"));
                    }
                } else {
                    hometown.setText("请选择家乡");
                }
                if (!TextUtils.isEmpty(info.signature)) {
                    signature.setText(info.signature);
                    signature.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(info.description)) {
                    description.setText(info.description);
                    description.setTextColor(Color.parseColor("#000000"));
                }
                // Set on every accepted result, even when yyId is zero.
                yyIdTv.setText(info.yyId + "");
                yyIdTv.setTextColor(Color.BLACK);
            } else {
                MLog.info(TAG, "onRequestDetailUserInfo() : uid not matches.");
            }
        }
    }

    /**
     * Filled from the service cache in the detail handler or rebuilt from an ArtistInfoResult. The
     * artist row click reads it, and the artist editor result writes its name.
     */
    ArtistNameInfo artistNameInfo;

    @BusEvent(sync = true)
    public void onQueryUserArtistNameInfo(ArtistInfoResult event) {
        // Only result 0 for the shown user is applied; other results and uids are ignored.
        long resutltType = event.getResult();
        long anchorId = event.getUid();
        String artistName = event.getArtistName();
        long artistNameData = event.getArtistNameDate();
        int artistStyle = event.getArtistStyle();
        Vector<String> styleList = event.getStyleList();
        String guild = event.getGuild();
        Map<String, String> extendInfo = event.getExtendInfo();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "onQueryUserArtistNameInfo anchorid"
                    + anchorId + " artistName=" + artistName + " artistStyle=" + artistStyle + " guild" + guild);
        }

        try {
            if (userId == anchorId) {
                if (resutltType == 0L) {
                    artistNameInfo = new ArtistNameInfo();
                    artistNameInfo.uid = anchorId;
                    artistNameInfo.artistName = artistName;
                    // The date arrives as a long and is stored through Uint32.toUInt; the artist
                    // row click later passes it as intValue().
                    artistNameInfo.artistNameDate = Uint32.toUInt(artistNameData);
                    artistNameInfo.artistStyle = String.valueOf(artistStyle);
                    artistNameInfo.guild = guild;
                    artistNameInfo.styleList = styleList;

                    // "0" marks the style as editable and "1" as not; any other or missing value
                    // leaves the field at its default. An exception here, for example from a null
                    // extendInfo, is logged by the catch below.
                    String bArtistStyleEditable = extendInfo.get("bArtistStyleEditable");
                    if (!StringUtils.isEmpty(bArtistStyleEditable)) {
                        if (bArtistStyleEditable.equals("0")) {
                            artistNameInfo.bArtistStyleEditable = true;
                        } else if (bArtistStyleEditable.equals("1")) {
                            artistNameInfo.bArtistStyleEditable = false;
                        }
                    }

                    // A non-empty name is shown and stored in artistNameTxt. updateArtistname then
                    // sets the whole row GONE.
                    if (!StringUtils.isEmpty(artistName)) {
                        this.artistName.setText(artistName);
                        this.artistName.setTextColor(Color.BLACK);
                        artistNameTxt = artistName;
                        updateArtistname();
                    } else {
                        // 艺名为空时请求一次个人信息
                        CoreFactory.getCore(UserExtraApi.class).requestAgentPersonal(anchorId);
                    }
                }
            }
        } catch (Throwable th) {
            MLog.error(TAG, th);
        }
    }

    @SuppressWarnings("unused")
    @BusEvent(sync = true)
    public void onModifyPwdKickOff(ModifyPwdKickOffEvent modifyPwdKickOffEvent) {
        // A password change kick-off closes this screen.
        finish();
    }

    @SuppressWarnings("unused")
    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent event) {
        // Prefers roomId and falls back to roomIdLong when roomId is not positive. For example,
        // roomId 0 and roomIdLong 12345 show 12345. If neither is positive the row shows "暂无" and
        // a channel id request is sent, answered in onGetChannelIdByUidRsp.
        long roomId = 0L;
        EntUserInfo obtainEntUserInfo = event.getInfo();
        if (obtainEntUserInfo.roomId > 0L) {
            roomId = obtainEntUserInfo.roomId;
        } else {
            roomId = obtainEntUserInfo.roomIdLong;
        }
        if (roomId > 0L) {
            roomIdTv.setText(roomId + "");
            roomIdTv.setTextColor(Color.BLACK);

        } else {
            roomIdTv.setText("暂无");
            CoreManager.getCore(MobileLiveCore.class).getChannelIdByUidReq(userId);
        }

        // Stores the user type, then updateArtistname hides the artist row.
        userType = obtainEntUserInfo.userType;
        updateArtistname();
    }

    /**
     * 取到频道号后作为房间号显示
     */
    @BusEvent(sync = true)
    public void onGetChannelIdByUidRsp(ResultCidShortCid info) {
        long mChannelid = info.getCid();
        // Only a positive channel id replaces the "暂无" text.
        if (mChannelid > 0) {
            roomIdTv.setText(mChannelid + "");
            roomIdTv.setTextColor(Color.BLACK);
        }
    }

    @SuppressWarnings("unused")
    @BusEvent
    public void onRequstEditUserRsp(EditUserRspEvent event) {
        // Replies are ignored when logged out.
        if (!LoginUtil.isLogined()) {
            return;
        }
        int resCode = event.getResult();
        // The reply does not say which field changed, so all three text fields are reconciled. A
        // field never edited takes the displayed text. An edited field takes its last submitted
        // value from mUserInfo, unless that value is null. Gender, birthday and hometown need no
        // step here, because their handlers write userInfo before sending.
        if (resCode == 0) {
            MLog.info(TAG, "onUInfoModRes success! resCode = " + resCode);
            // 修改个人信息成功更新已经有的信息
            if (!nickNameIsChange) {
                userInfo.nickName = nickName.getText().toString();
            } else if (mUserInfo.nickName != null) {
                userInfo.nickName = mUserInfo.nickName;
            }
            if (!signIsChange) {
                userInfo.signature = signature.getText().toString();
            } else if (mUserInfo.signature != null) {
                userInfo.signature = mUserInfo.signature;
            }
            if (!descriptionIsChange) {
                userInfo.description = description.getText().toString();
            } else if (mUserInfo.description != null) {
                userInfo.description = mUserInfo.description;
            }
            nickName.setText(userInfo.nickName);
            signature.setText(userInfo.signature);
            description.setText(userInfo.description);
            Toast.makeText(BasicConfig.getInstance().getAppContext(), "修改个人信息成功", Toast.LENGTH_LONG).show();
        } else {
            MLog.error(TAG, "onUInfoModRes fail! resCode = " + resCode);
            // -3 gives the maintenance toast, NICKNAME_EDIT_ERROR gives the guild dialog, and any
            // other non-zero code gives the generic failure toast.
            if (resCode == -3) {
                Toast.makeText(BasicConfig.getInstance().getAppContext(), "系统维护中，当前无法修改个人信息", Toast.LENGTH_LONG).show();
            } else if (resCode == EditProfileActivity.NICKNAME_EDIT_ERROR) {
                showTips();
            } else {
                Toast.makeText(BasicConfig.getInstance().getAppContext(), "修改个人信息失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showTips() {
        // Shown through the DialogLinkManager made in onCreate; the OK listener does nothing
        // beyond closing.
        mDialogLinkManager.showDialog(new OkDialog("您是星级公会（金牌公会），不能自定义修改资料，请联系55501申请修改！", "我知道了", 0, false, false, false,
                new OkListener() {

                    @Override
                    public void onOk() {
                    }
                }));
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int y, int m, int d) {
        Date dt = new Date();
        Calendar dd = new GregorianCalendar();
        dd.setTime(dt);
        int nowyear = dd.get(Calendar.YEAR);// 获取年
        int nowmonth = dd.get(Calendar.MONTH) + 1;// 获取月，MONTH取值0~11
        int nowday = dd.get(Calendar.DAY_OF_MONTH);// 获取日

        if (y > nowyear || (y == nowyear && m > nowmonth) || (y == nowyear && m == nowmonth && d > nowday)) {
            Toast.makeText(getContext(), "请设置今天之前的日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without loaded info nothing is stored or sent.
        if (userInfo == null) {
            return;
        }

        String birthmonth = "";
        String birthday = "";
        // Month and day are zero-padded to two digits so the concatenation forms yyyymmdd. For
        // example, 1990, 3, 7 gives "1990" + "03" + "07", that is 19900307, which is sent under
        // key 3 as its decimal string bytes.
        if (m < 10) {
            birthmonth = "0" + m;
        } else {
            birthmonth = "" + m;
        }
        if (d < 10) {
            birthday = "0" + d;
        } else {
            birthday = "" + d;
        }
        try {
            int birthd = Integer.parseInt(y + birthmonth + birthday);
            userInfo.birthday = birthd;
            this.birthday.setText(BirthdayUtils.formatBirthday(y, birthmonth, birthday));
            Map<Integer, byte[]> data = new HashMap<Integer, byte[]>();
            data.put(3, String.valueOf(userInfo.birthday).getBytes());
            CoreManager.getUserCore().requestEditUser(data);
        } catch (Throwable th) {
            MLog.error(TAG, th);
        }

    }

    @SuppressLint("UseSparseArrays")
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (data == null) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        switch (resCode) {
            case 3: { //性别
                int gender = data.getIntExtra("result_select_gender", 0);

                // 1 maps to female and anything else to male. The edit goes under key 5 in
                // getGender's encoding, for example female becomes "0".
                int resId = gender == 1 ? R.string.str_female : R.string.str_male;
                sexual.setText(resId);
                userInfo.gender = gender == 1 ? Gender.Female : Gender.Male;
                Map<Integer, byte[]> datas = new HashMap<Integer, byte[]>();
                datas.put(5, getGender(userInfo.gender));
                CoreManager.getUserCore().requestEditUser(datas);
                break;
            }
            case 4: {// 单行说明内容编辑（个性签名）
                String inputText = data.getStringExtra("result_input_text");
                // A null text sends nothing. Otherwise the signature is sent under key 54, and
                // signIsChange makes the reply handler use this value.
                if (inputText != null) {
                    mUserInfo.signature = inputText;
                    signIsChange = true;
                    Map<Integer, byte[]> datas = new HashMap<Integer, byte[]>();
                    datas.put(54, mUserInfo.signature.getBytes());
                    CoreManager.getUserCore().requestEditUser(datas);
                }
                break;
            }
            case 6: { //多行说明内容编辑(个人说明)
                String inputText = data.getStringExtra("result_input_text");
                // Same flow as the signature, under key 56, and marks descriptionIsChange.
                if (inputText != null) {
                    mUserInfo.description = inputText;
                    descriptionIsChange = true;
                    Map<Integer, byte[]> datas = new HashMap<Integer, byte[]>();
                    datas.put(56, mUserInfo.description.getBytes());
                    CoreManager.getUserCore().requestEditUser(datas);
                }
                break;
            }
            case 7: { //家乡
                // Area is fixed at 156. Province and city indexes default to 0 when the extras are
                // missing, and all three go as decimal strings under keys 8, 9 and 10.
                userInfo.area = 156;
                userInfo.province = data.getIntExtra("selected_province_int", 0);
                userInfo.city = data.getIntExtra("selected_city_int", 0);

                Map<Integer, byte[]> datas = new HashMap<Integer, byte[]>();
                datas.put(8, String.valueOf(userInfo.area).getBytes());
                datas.put(9, String.valueOf(userInfo.province).getBytes());
                datas.put(10, String.valueOf(userInfo.city).getBytes());
                CoreManager.getUserCore().requestEditUser(datas);
                String province = data.getStringExtra("selected_province_str");
                String city = data.getStringExtra("selected_city_str");
                hometown.setText(province + " " + city);
                break;
            }
            case 2: {  // 单行文本输入结果（艺名或昵称）
                String inputText = data.getStringExtra("result_input_text");
                // The artist name is not sent through requestEditUser. It updates reserve1 on
                // userInfo, the artistName in artistNameInfo and, for a non-empty name, the core's
                // cached user entry.
                if (reqCode == EditProfileActivity.ACTIST_NAME) { //艺名
                    artistNameTxt = inputText;
                    updateArtistname();
                    userInfo.reserve1 = inputText;

                    if (artistNameInfo != null) {
                        artistNameInfo.artistName = inputText;
                    }
                    if (!TextUtils.isEmpty(inputText)) {
                        // This local userInfo is the core's cached copy and shadows the field.
                        UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(userId);
                        if (userInfo != null) {
                            userInfo.reserve1 = inputText;
                            CoreManager.getUserCore().modifyUserInfoCache(userId, userInfo);
                        }
                    }
                    break;
                }
                if (reqCode == EditProfileActivity.NICK_NAME) { //昵称
                    // nickNameIsChange is set even when the text is null, but only a non-null name
                    // is sent, under key 2.
                    mUserInfo.nickName = inputText;
                    nickNameIsChange = true;
                    if (mUserInfo.nickName != null) {
                        Map<Integer, byte[]> datas = new HashMap<Integer, byte[]>();
                        datas.put(2, mUserInfo.nickName.getBytes());
                        CoreManager.getUserCore().requestEditUser(datas);
                    }
                }
                break;
            }
            case 5: { //头像
                // Replaces the whole userInfo with the returned object. If the extra is missing
                // the field becomes null, and later date and result handlers return early until a
                // detail result reloads it.
                userInfo = (UserInfo) data.getSerializableExtra("user_info");
                if (userInfo != null) {
                    MLog.error(TAG, "iconIndex value is: " + userInfo.iconUrl_100_100);
                    HomeDrawableHelper.loadFace(userInfo.iconUrl_100_100,
                            userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, head,
                            ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Encodes gender as a one-character string: Female "0", Male "1", anything else including null
     * "2". This differs from the picker's 1-for-female code used above.
     */
    private byte[] getGender(Gender gender) {
        if (gender == Gender.Female) {
            return "0".getBytes();
        } else if (gender == Gender.Male) {
            return "1".getBytes();
        }
        return "2".getBytes();
    }

    /**
     * Hides the artist name row on every call, whatever artistNameTxt holds.
     */
    void updateArtistname() {
        artistNameLayout.setVisibility(View.GONE);
    }

    /**
     * Created on the first onCreate and unbound in onDestroy.
     */
    private EventBinder mEditProfileActivitySniperEventBinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bus subscriptions made in onCreate, so no handler touches the
        // views after destruction.
        if (mEditProfileActivitySniperEventBinder != null) {
            mEditProfileActivitySniperEventBinder.unBindEvent();
        }
    }
}
