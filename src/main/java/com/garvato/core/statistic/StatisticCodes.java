/*
 * Holds the codes used for statistics reporting as constants only, with no methods or state.
 * SCODE_ values are ints and the rest are strings. Five-digit strings have the form of
 * PkActivitiesStatistic.EVENT_ID, and four-digit ones the form of its labels; runs of four-digit
 * values mostly sit after a five-digit one. Many values repeat, so a value alone cannot tell two
 * constants apart. As compile-time constants they are copied into calling classes, which must be
 * recompiled to see a changed value.
 */
package com.garvato.core.statistic;

public class StatisticCodes {
    /**
     * 简介模块
     */
    public static final int SCODE_BASIC = 50038;

    /**
     * 直播模块
     */
    public static final int SCODE_LIVE = 50037;
    /**
     * 频道模块
     */
    public static final int SCODE_CHANNEL = 50036;
    /**
     * 短视频模块
     */
    public static final int SCODE_SVIDEO = 50035;

    /**
     * 公共模块 没有分类的统计均使用此 code
     */
    public static final int SCODE_COMMON = 50021;

    /**
     * From here the codes switch from int to String, so an SCODE_ value has to be converted before
     * it can stand where a string id such as PkActivitiesStatistic.EVENT_ID is expected. EVENT_
     * and LABEL_ names spell out their value, so changing a value here leaves the name stating the
     * old one.
     */
    public static final String EVENT_50020 = "50020";
    public static final String EVENT_51003 = "51003";
    public static final String EVENT_51302 = "51302";
    public static final String LABEL_0024 = "0024";
    public static final String LABEL_0046 = "0046";
    public static final String LABEL_0002 = "0002";
    /**
     * LABEL_0001, LABEL_0001_2, LABEL_0001_3 and LABEL_0001_4 all hold "0001"; the suffixes keep
     * the names distinct, not the values, so any of them can be used where another is.
     */
    public static final String LABEL_0001 = "0001";
    public static final String LABEL_0005 = "0005";
    public static final String LABEL_0001_2 = "0001";
    /**
     * LABEL_0002_2 and LABEL_0002_3 hold the same "0002" as LABEL_0002; which event a label goes
     * with is decided by the event id a caller sends alongside it, not by this class.
     */
    public static final String LABEL_0002_2 = "0002";
    public static final String LABEL_0011 = "0011";
    public static final String LABEL_0001_3 = "0001";
    public static final String LABEL_0002_3 = "0002";
    public static final String LABEL_0013 = "0013";
    /**
     * A five-digit value placed among the LABEL_ constants; LABEL_0001_4 and LABEL_0016 follow it,
     * but no field or method here links them to it.
     */
    public static final String EVENT_51017 = "51017";
    public static final String LABEL_0001_4 = "0001";
    public static final String LABEL_0016 = "0016";

    /**
     * CODE_ names from here carry only a sequence number, so the value and any nearby comment are
     * the only guide to what a constant is; check both before reusing one.
     */
    public static final String CODE_3 = "51310";
    public static final String CODE_4 = "0001";
    public static final String CODE_5 = "0002";
    public static final String CODE_6 = "0003";
    public static final String CODE_7 = "0005";
    public static final String CODE_8 = "0006";
    /**
     * A five-digit value in the middle of the run; the four-digit values CODE_10 to CODE_21 follow
     * it before the next five-digit one, CODE_22.
     */
    public static final String CODE_9 = "51306";
    public static final String CODE_10 = "0009";
    public static final String CODE_11 = "0010";
    public static final String CODE_12 = "0013";
    public static final String CODE_13 = "0036";
    public static final String CODE_14 = "0037";
    public static final String CODE_15 = "0046";
    public static final String CODE_16 = "0047";
    public static final String CODE_17 = "0048";
    /**
     * CODE_12, CODE_18 and CODE_27 all hold "0013", so a switch over strings cannot give them
     * separate cases, since duplicate case labels do not compile.
     */
    public static final String CODE_18 = "0013";
    public static final String CODE_19 = "0023";
    public static final String CODE_20 = "0053";
    public static final String CODE_21 = "0052";
    public static final String CODE_22 = "51308";
    public static final String CODE_23 = "0007";
    public static final String CODE_24 = "0010";
    public static final String CODE_25 = "0011";
    public static final String CODE_26 = "0012";
    public static final String CODE_27 = "0013";
    public static final String CODE_28 = "0014";
    /**
     * Its four-digit followers CODE_30 to CODE_32 repeat values used earlier, such as "0005" in
     * CODE_7.
     */
    public static final String CODE_29 = "51309";
    public static final String CODE_30 = "0002";
    public static final String CODE_31 = "0004";
    public static final String CODE_32 = "0005";

    /**烟花OK个数统计*/
    public static final String CODE_33 = "0007";
    /**
     * "51010" is declared four times, here and in CODE_97, CODE_101 and CODE_310; any of the four
     * can replace the others.
     */
    public static final String CODE_34 = "51010";
    public static final String CODE_35 = "0028";
    public static final String CODE_36 = "53401";
    public static final String CODE_37 = "0003";
    public static final String CODE_38 = "0004";
    /**
     * Named for its purpose instead of a number, yet typed and placed like the numbered labels
     * around it.
     */
    public static final String CODE_READ = "0061"; // 已读
    public static final String CODE_40 = "0025";
    public static final String CODE_41 = "0026";
    public static final String CODE_42 = "51714";
    public static final String CODE_43 = "0001";
    public static final String CODE_44 = "53601";
    public static final String CODE_45 = "0002";
    public static final String CODE_46 = "51317";
    public static final String CODE_47 = "0001";
    public static final String CODE_48 = "0002";
    public static final String CODE_49 = "0003";
    public static final String CODE_50 = "0004";
    public static final String CODE_51 = "51501";
    public static final String CODE_52 = "0008";
    public static final String CODE_53 = "0009";
    public static final String CODE_54 = "0010";
    public static final String CODE_55 = "0011";
    public static final String CODE_56 = "0012";
    public static final String CODE_57 = "51320";
    public static final String CODE_58 = "0015";
    public static final String CODE_59 = "0016";
    public static final String CODE_60 = "0017";
    public static final String CODE_61 = "0018";
    public static final String CODE_62 = "0019";
    public static final String CODE_63 = "0020";
    /**
     * Not a code but a property key: PkActivitiesStatistic.sendEvent names extras "key" + (i + 1),
     * so for i = 0 it builds "key1", the key under which the first extra value is put.
     */
    public static final String KEY1 = "key1";
    public static final String CODE_65 = "0022";
    public static final String CODE_66 = "51313";
    public static final String CODE_67 = "0001";
    public static final String CODE_68 = "51301";
    public static final String CODE_69 = "0020";
    public static final String CODE_70 = "0028";
    public static final String CODE_71 = "0029";
    public static final String CODE_72 = "0030";
    public static final String CODE_73 = "0031";
    public static final String CODE_74 = "0032";
    /**
     * A five-digit value whose followers CODE_76 and CODE_77 come before the next one, CODE_78;
     * CODE_77 and CODE_83 both hold "0006" and differ only by position and comment.
     */
    public static final String CODE_75 = "51315";
    public static final String CODE_76 = "0004";
    /**视频直播礼物排行收入统计 (qq) ：runway=B*/
    public static final String CODE_77 = "0006";
    public static final String CODE_78 = "51314";
    public static final String CODE_79 = "0001";
    public static final String CODE_80 = "0002";
    public static final String CODE_81 = "0003";
    public static final String CODE_82 = "0004";
    /**视频直播礼物排行收入统计 (飓风)：runway=A*/
    public static final String CODE_83 = "0006";
    public static final String CODE_84 = "0002";
    public static final String CODE_85 = "0003";
    public static final String CODE_86 = "0004";
    /**手游直播 游戏更新，检测到本地游戏版本有更新点击更新的次数 (最新版本) ：runway=A*/
    public static final String CODE_87 = "0005";
    /**
     * The four-digit values restart at "0001" here, so CODE_88 to CODE_92 reuse strings already
     * held by CODE_79 to CODE_87.
     */
    public static final String CODE_88 = "0001";
    public static final String CODE_89 = "0002";
    /**手游直播 游戏更新，检测到本地游戏版本有更新点击更新的次数 (快版本)：runway=B */
    public static final String CODE_90 = "0004";
    /**手游直播 游戏更新，检测到本地游戏版本有更新点击更新的次数 (慢版本)：runway=C */
    public static final String CODE_91 = "0005";
    public static final String CODE_92 = "0006";
    /**
     * Followed by CODE_94 to CODE_96 ("0001", "0002", "0004"), then by "51010" again in CODE_97.
     */
    public static final String CODE_93 = "51717";
    public static final String CODE_94 = "0001";
    public static final String CODE_95 = "0002";
    public static final String CODE_96 = "0004";
    public static final String CODE_97 = "51010";
    public static final String CODE_98 = "0033";
    public static final String CODE_99 = "0034";
    public static final String CODE_100 = "0035";
    public static final String CODE_101 = "51010";

    /**
     * PK主播投票成功统计 PK主播等级统计
     *
     * 参数 userId ：用户id， anchorUid：主播id，level：投票等级，isAllPkVote： 全民pk投票：1 非全民pk 投票 0
     */
    public static final String CODE_102 = "0036"; // PK主播投票成功统计
    /**
     * From CODE_103 the values jump back to "0014", then count "0008" up to "0013" in CODE_104 to
     * CODE_109.
     */
    public static final String CODE_103 = "0014";
    public static final String CODE_104 = "0008";
    public static final String CODE_105 = "0009";
    public static final String CODE_106 = "0010";
    public static final String CODE_107 = "0011";
    public static final String CODE_108 = "0012";
    public static final String CODE_109 = "0013";
    public static final String CODE_110 = "0001";
    public static final String CODE_111 = "0002";
    public static final String CODE_112 = "0003";
    public static final String CODE_113 = "51712";
    public static final String CODE_114 = "0016";
    /** 大v房游戏榜曝光 */
    public static final String CODE_115 = "0017";
    /** 大v房周星礼包曝光 */
    public static final String CODE_116 = "0018";
    public static final String CODE_117 = "0019";
    /** 大v房累计充值曝光 info:{“value”:int}，int为实际值 */
    public static final String CODE_118 = "0020";
    public static final String CODE_119 = "0021";
    public static final String CODE_120 = "0022";
    public static final String CODE_121 = "0023";
    public static final String CODE_122 = "0024";
    /**
     * The run from CODE_119 is not sorted: "0040" sits between "0024" and "0026", and "0031" comes
     * before "0030", so a free value has to be found by searching, not by reading the last line.
     */
    public static final String CODE_123 = "0040";
    public static final String CODE_124 = "0026";
    public static final String CODE_125 = "0028";
    public static final String CODE_126 = "0031";
    public static final String CODE_127 = "0030";
    public static final String CODE_128 = "0032";
    public static final String CODE_129 = "0037";
    public static final String CODE_130 = "0038"; // PK主播等级统计
    /**
     * Holds "0036" like CODE_13 and CODE_102, and CODE_132 next to it holds "0035" like CODE_100,
     * so these pairs are interchangeable wherever only the value is read.
     */
    public static final String CODE_131 = "0036";
    public static final String CODE_132 = "0035";
    public static final String CODE_133 = "0039";
    /**
     * Four four-digit values, CODE_135 to CODE_138, come before the next five-digit value,
     * CODE_139.
     */
    public static final String CODE_134 = "51720";
    public static final String CODE_135 = "0001";
    public static final String CODE_136 = "0006";

    /**
     * 公平竞技 赏金定制
     */
    public static final String CODE_137 = "0013";
    public static final String CODE_138 = "0017";
    public static final String CODE_139 = "51718";
    public static final String CODE_140 = "0001";
    public static final String CODE_141 = "0002";
    public static final String CODE_142 = "0003";
    public static final String CODE_143 = "0004";
    /**
     * Followed by CODE_145 to CODE_152, several with their own comments, whose values count "0006"
     * up to "0013" by one.
     */
    public static final String CODE_144 = "51002";
    public static final String CODE_145 = "0006";
    public static final String CODE_146 = "0007";
    public static final String CODE_147 = "0008";

    /**
     * 商城 签到
     */
    public static final String CODE_148 = "0009";  //点击查看攻略
    public static final String CODE_149 = "0010";  //立即签到
    public static final String CODE_150 = "0011";  //点击频道签到

    /**
     * 个人钱包页面入口
     */
    public static final String CODE_151 = "0012"; //点击进入YB充值页面
    public static final String CODE_152 = "0013"; //点击进入银币兑换YB页面
    /**
     * Followed by eight values counting "0001" to "0008" in CODE_154 to CODE_161.
     */
    public static final String CODE_153 = "51046";
    public static final String CODE_154 = "0001";
    public static final String CODE_155 = "0002";
    public static final String CODE_156 = "0003";
    public static final String CODE_157 = "0004";
    public static final String CODE_158 = "0005";
    public static final String CODE_159 = "0006";
    public static final String CODE_160 = "0007";
    public static final String CODE_161 = "0008";

    /**
     * 接口更新安装包统计事件ID：52510
     * 事件码000：进度 行为码002：apk下载成功
     * 事件码00000：进度 行为码000F：应用安装成功
     * event=> 事件ID
     * action => 行为码
     * key1 => version 参数
     */
    public static final String CODE_162 = "52510";
    /**
     * CODE_163 and CODE_164 are the only four-digit values between CODE_162 and the next
     * five-digit one, CODE_165.
     */
    public static final String CODE_163 = "0002";
    public static final String CODE_164 = "0015";

    /**
     * 系统消息社区统计
     */
    public static final String CODE_165 = "51318";
    public static final String CODE_166 = "0001";

    /**
     * 点击进入个人聊天
     */
    public static final String CODE_167 = "0002";

    /**
     * 系统消息贴吧小助手打点
     *
     * @see StatisticCodes#CODE_165
     */
    public static final String CODE_168 = "0003";

    /**
     * 点击进入系统消息
     */
    public static final String CODE_169 = "0006";

    /**
     * 社区主播统计：进入频道
     */
    public static final String CODE_170 = "51319";
    /**
     * From CODE_171 the values step "0010", "0011", "0012", "0014", "0015", "0016", "0021",
     * "0022", not by one, so a free value cannot be inferred from neighbours.
     */
    public static final String CODE_171 = "0010";

    /**
     * 社区主播统计：应援神榜入口
     */
    public static final String CODE_172 = "0011";

    /**
     * 社区主播统计：应援收藏
     */
    public static final String CODE_173 = "0012";
    /**
     * 社区主播统计：收藏按钮
     */
    public static final String CODE_174 = "0014";
    /**
     * 社区主播统计：分享按钮
     */
    public static final String CODE_175 = "0015";
    /**
     * 社区主播统计：会员升级
     */
    public static final String CODE_176 = "0016";

    /**
     * 社区主播列表点击
     */
    public static final String CODE_177 = "0021";
    /**
     * 社区主播 我的收藏打点
     */
    public static final String CODE_178 = "0022";

    /**
     * 远程用户进入房间统计
     */
    public static final String CODE_179 = "51039";
    /**
     * CODE_180 and CODE_181 are the only four-digit values before the next five-digit value,
     * CODE_182.
     */
    public static final String CODE_180 = "0002";
    public static final String CODE_181 = "0003";

    /**
     * 远程用户不在本房间，播放小窗视频点击进入这个房间
     */
    public static final String CODE_182 = "51044";
    public static final String CODE_183 = "0001";
    /**
     * 远程用户互动positionId
     */
    public static final String CODE_184 = "0002";
    /**
     * 远程用户活动positionId
     */
    public static final String CODE_185 = "0003";
    /**
     * 点击头像卡进入频道
     */
    public static final String CODE_186 = "0004";
    /**
     * 点击麦序进入频道
     */
    public static final String CODE_187 = "0005";

    /**
     * 大V房游戏二维码分享
     */
    public static final String CODE_188 = "0004";
    /**
     * From CODE_188 on, the four-digit values stop counting up, jumping to "0048", "0045", "0051",
     * so their grouping cannot be read from order.
     */
    public static final String CODE_189 = "0048";

    /** 开播通知统计点击 */
    public static final String CODE_190 = "0045";

    /**
     * 找朋友模块的点击键
     */
    public static final String CODE_191 = "0051";
    public static final String CODE_192 = "0050";
    public static final String CODE_193 = "0017";

    /** 游戏广播 MV按钮点击统计 */
    public static final String CODE_194 = "0044";
    public static final String CODE_195 = "0040";
    public static final String CODE_196 = "0062";// 长按主播头像进入个人资料统计
    public static final String CODE_197 = "0069";
    public static final String CODE_198 = "0070";
    /**
     * CODE_199, CODE_202, CODE_205 and CODE_208 are five-digit values, each followed by two or
     * more four-digit ones.
     */
    public static final String CODE_199 = "51004";
    public static final String CODE_200 = "0021";
    public static final String CODE_201 = "0022";
    public static final String CODE_202 = "51009";
    public static final String CODE_203 = "0004";
    public static final String CODE_204 = "0003";
    public static final String CODE_205 = "51022";
    public static final String CODE_206 = "0012";
    public static final String CODE_207 = "0002";
    public static final String CODE_208 = "51048";
    public static final String CODE_209 = "0001";
    public static final String CODE_210 = "0002";

    /** 道具背包中去完善信息和推广位的曝光和点击 */
    public static final String CODE_211 = "0003";
    public static final String CODE_212 = "0004";
    public static final String CODE_213 = "0005";
    public static final String CODE_214 = "0009";
    public static final String CODE_215 = "0010";
    public static final String CODE_216 = "0012";
    public static final String CODE_217 = "0013";
    public static final String CODE_218 = "0014";
    public static final String CODE_219 = "0016";
    /**
     * Three values, "0017", "0019" and "0021", follow before CODE_224, which itself has only
     * CODE_225 after it.
     */
    public static final String CODE_220 = "51707";
    public static final String CODE_221 = "0017";
    public static final String CODE_222 = "0019";
    public static final String CODE_223 = "0021";
    public static final String CODE_224 = "51325";
    public static final String CODE_225 = "0001";
    /**
     * The values after CODE_226 are unordered, such as "0049", "0052", "0007", "0005", with "0001"
     * only at CODE_237, so search by value before adding one.
     */
    public static final String CODE_226 = "51001";
    public static final String CODE_227 = "0049";
    public static final String CODE_228 = "0052";
    public static final String CODE_229 = "0007";
    public static final String CODE_230 = "0005";
    public static final String CODE_231 = "0015";
    public static final String CODE_232 = "0024";
    public static final String CODE_233 = "0019";
    public static final String CODE_234 = "0018";
    public static final String CODE_235 = "0053";
    public static final String CODE_236 = "0027";
    public static final String CODE_237 = "0001";
    public static final String CODE_238 = "0020";

    /**
     *  点击社团菜单统计
     */
    public static final String CODE_239 = "0039";
    /**
     * CODE_240 to CODE_250 count "0011" up to "0021", so within this run the values rise by one
     * per line.
     */
    public static final String CODE_240 = "0011";
    public static final String CODE_241 = "0012";
    public static final String CODE_242 = "0013";
    public static final String CODE_243 = "0014";
    public static final String CODE_244 = "0015";
    public static final String CODE_245 = "0016";
    public static final String CODE_246 = "0017";
    public static final String CODE_247 = "0018";
    public static final String CODE_248 = "0019";
    public static final String CODE_249 = "0020";

    /**
     * 我的钱包特权充值成功统计
     */
    public static final String CODE_250 = "0021";
    /**
     * Followed by "0002" to "0007" in CODE_252 to CODE_257; "0001" does not appear among them.
     */
    public static final String CODE_251 = "51331";

    /**
     * 集卡统计 点击领取按钮，进入领奖页面，进入集卡sdk
     */
    public static final String CODE_252 = "0002";
    public static final String CODE_253 = "0003";
    public static final String CODE_254 = "0004";
    public static final String CODE_255 = "0005";
    public static final String CODE_256 = "0006";
    public static final String CODE_257 = "0007";

    /**
     * 直播/录播
     */
    public static final String CODE_258_1 = "0012";
    public static final String CODE_259_1 = "0013";

    /**
     * 增加安装频道、转播频道流程统计入口
     * 增加方式： 增加逻辑 例如权限逻辑
     *           增加场景 频道列表 地理位置 无限生涯 历史记录
     *           增加结果 成功 失败 与具体出错错误
     */
    public static final String CODE_260 = "55019";
    /**
     * From CODE_260 the names change style: CODE_260_1 and CODE_260_2 take the number of the
     * five-digit constant before them plus a suffix, which is the only tie between them.
     */
    public static final String CODE_260_1 = "0001";
    public static final String CODE_260_2 = "0002";

    /**
     * CODE_263_1 and CODE_263_2 hold the same "0001" and "0002" as CODE_260_1 and CODE_260_2; only
     * the five-digit value a caller sends with them tells them apart.
     */
    public static final String CODE_263 = "55020";
    public static final String CODE_263_1 = "0001";
    public static final String CODE_263_2 = "0002";

    public static final String CODE_266 = "0071";
    /**
     * CODE_266 and CODE_267 return to the plain numbered style, with no five-digit value next to
     * them.
     */
    public static final String CODE_267 = "0006";

    /**
     * CODE_268_1 to CODE_268_4 follow the suffix style, counting "0001" to "0004".
     */
    public static final String CODE_268 = "51326";
    public static final String CODE_268_1 = "0001";
    public static final String CODE_268_2 = "0002";
    public static final String CODE_268_3 = "0003";
    public static final String CODE_268_4 = "0004";

    /**
     * CODE_273 and CODE_274 are adjacent five-digit values with no four-digit value between them.
     */
    public static final String CODE_273 = "51005";
    public static final String CODE_274 = "51008";
    public static final String CODE_275 = "0003";
    /**
     * The four-digit values after CODE_276 run downward, from "0004" in CODE_277 to "0001" in
     * CODE_280.
     */
    public static final String CODE_276 = "51052";
    public static final String CODE_277 = "0004";
    public static final String CODE_278 = "0003";
    public static final String CODE_279 = "0002";
    public static final String CODE_280 = "0001";

    public static final String CODE_281 = "0072"; //直播开播
    /**
     * Followed by CODE_283 to CODE_291, holding "0001" and then "0003" through "0010"; "0002" is
     * not among them.
     */
    public static final String CODE_282 = "55101";
    public static final String CODE_283 = "0001";
    public static final String CODE_284 = "0003";

    // linegame 更新链接弹框
    public static final String CODE_285 = "0004";
    public static final String CODE_286 = "0005";
    public static final String CODE_287 = "0006";
    public static final String CODE_288 = "0007";
    public static final String CODE_289 = "0008";
    public static final String CODE_290 = "0009";
    public static final String CODE_291 = "0010";
    /**
     * Followed by fourteen values, "0001" through "0014", in CODE_293 to CODE_306.
     */
    public static final String CODE_292 = "55021";
    public static final String CODE_293 = "0001";
    public static final String CODE_294 = "0002";
    public static final String CODE_295 = "0003";
    public static final String CODE_296 = "0004";
    public static final String CODE_297 = "0005";
    public static final String CODE_298 = "0006";
    public static final String CODE_299 = "0007";
    public static final String CODE_300 = "0008";
    public static final String CODE_301 = "0009";
    public static final String CODE_302 = "0010";
    public static final String CODE_303 = "0011";
    public static final String CODE_304 = "0012";
    public static final String CODE_305 = "0013";
    public static final String CODE_306 = "0014";
    /**
     * CODE_308 and CODE_309 are the only values before "51010" returns in CODE_310.
     */
    public static final String CODE_307 = "51803";
    public static final String CODE_308 = "0001";
    public static final String CODE_309 = "0002";
    /**
     * "51010" for the fourth time; its followers, CODE_311 to CODE_316, are unsorted, with "0018"
     * before "0015".
     */
    public static final String CODE_310 = "51010";
    public static final String CODE_311 = "0037";
    public static final String CODE_312 = "0011";
    public static final String CODE_313 = "0012";
    public static final String CODE_314 = "0013";
    public static final String CODE_315 = "0018";
    public static final String CODE_316 = "0015";
}
