/*
 * Int message codes whose values each equal the number in their name, grouped in blocks that are
 * not in ascending order. Every value is distinct and a compile-time constant, so the codes can
 * serve as switch case labels without clashing; a new code must avoid the values already taken.
 */
package com.yy.mobile.sdkwrapper.yylive;

public class MessageCodes {
    /**
     * 256 to 260 form the lowest block; the codes that continue it, 261 to 265, are declared
     * further down.
     */
    public static final int MESSAGE_CODE_256 = 256;
    public static final int MESSAGE_CODE_257 = 257;
    public static final int MESSAGE_CODE_258 = 258;
    public static final int MESSAGE_CODE_259 = 259;
    public static final int MESSAGE_CODE_260 = 260;

    /**
     * 293 to 297 follow straight on from the 272 to 292 block declared below, leaving 298 to 303
     * unused.
     */
    public static final int MESSAGE_CODE_293 = 293;
    public static final int MESSAGE_CODE_294 = 294;
    public static final int MESSAGE_CODE_295 = 295;
    public static final int MESSAGE_CODE_296 = 296;
    public static final int MESSAGE_CODE_297 = 297;

    /**
     * 304 stands alone; 305 has no constant, so 303 and 305 are both gaps around it.
     */
    public static final int MESSAGE_CODE_304 = 304;

    /**
     * 306 to 325 is a run of twenty consecutive values, continued by 326 and 327 further down.
     */
    public static final int MESSAGE_CODE_306 = 306;
    public static final int MESSAGE_CODE_307 = 307;
    public static final int MESSAGE_CODE_308 = 308;
    public static final int MESSAGE_CODE_309 = 309;
    public static final int MESSAGE_CODE_310 = 310;
    public static final int MESSAGE_CODE_311 = 311;
    public static final int MESSAGE_CODE_312 = 312;
    public static final int MESSAGE_CODE_313 = 313;
    public static final int MESSAGE_CODE_314 = 314;
    public static final int MESSAGE_CODE_315 = 315;
    public static final int MESSAGE_CODE_316 = 316;
    public static final int MESSAGE_CODE_317 = 317;
    public static final int MESSAGE_CODE_318 = 318;
    public static final int MESSAGE_CODE_319 = 319;
    public static final int MESSAGE_CODE_320 = 320;
    public static final int MESSAGE_CODE_321 = 321;
    public static final int MESSAGE_CODE_322 = 322;
    public static final int MESSAGE_CODE_323 = 323;
    public static final int MESSAGE_CODE_324 = 324;
    public static final int MESSAGE_CODE_325 = 325;

    /**
     * 261 to 265 sit between the 256 block and 272; 266 to 271 have no constant.
     */
    public static final int MESSAGE_CODE_261 = 261;
    public static final int MESSAGE_CODE_262 = 262;
    public static final int MESSAGE_CODE_263 = 263;
    public static final int MESSAGE_CODE_264 = 264;
    public static final int MESSAGE_CODE_265 = 265;

    /**
     * 272 to 292 is the longest run here, twenty-one values, and meets 293 without a gap.
     */
    public static final int MESSAGE_CODE_272 = 272;
    public static final int MESSAGE_CODE_273 = 273;
    public static final int MESSAGE_CODE_274 = 274;
    public static final int MESSAGE_CODE_275 = 275;
    public static final int MESSAGE_CODE_276 = 276;
    public static final int MESSAGE_CODE_277 = 277;
    public static final int MESSAGE_CODE_278 = 278;
    public static final int MESSAGE_CODE_279 = 279;
    public static final int MESSAGE_CODE_280 = 280;
    public static final int MESSAGE_CODE_281 = 281;
    public static final int MESSAGE_CODE_282 = 282;
    public static final int MESSAGE_CODE_283 = 283;
    public static final int MESSAGE_CODE_284 = 284;
    public static final int MESSAGE_CODE_285 = 285;
    public static final int MESSAGE_CODE_286 = 286;
    public static final int MESSAGE_CODE_287 = 287;
    public static final int MESSAGE_CODE_288 = 288;
    public static final int MESSAGE_CODE_289 = 289;
    public static final int MESSAGE_CODE_290 = 290;
    public static final int MESSAGE_CODE_291 = 291;
    public static final int MESSAGE_CODE_292 = 292;

    /**
     * 4104 and 4105 continue the 4096 to 4103 block declared below; 4106 to 4111 are unused.
     */
    public static final int MESSAGE_CODE_4104 = 4104;
    public static final int MESSAGE_CODE_4105 = 4105;

    /**
     * 4112 to 4121 is a separate run of ten values after the gap that follows 4105.
     */
    public static final int MESSAGE_CODE_4112 = 4112;
    public static final int MESSAGE_CODE_4113 = 4113;
    public static final int MESSAGE_CODE_4114 = 4114;
    public static final int MESSAGE_CODE_4115 = 4115;
    public static final int MESSAGE_CODE_4116 = 4116;
    public static final int MESSAGE_CODE_4117 = 4117;
    public static final int MESSAGE_CODE_4118 = 4118;
    public static final int MESSAGE_CODE_4119 = 4119;
    public static final int MESSAGE_CODE_4120 = 4120;
    public static final int MESSAGE_CODE_4121 = 4121;

    /**
     * 4608 stands alone, well above the 4096 to 4121 codes.
     */
    public static final int MESSAGE_CODE_4608 = 4608;

    /**
     * 8192 to 8197 begin the highest range; 8198 to 8208 have no constant.
     */
    public static final int MESSAGE_CODE_8192 = 8192;
    public static final int MESSAGE_CODE_8193 = 8193;
    public static final int MESSAGE_CODE_8194 = 8194;
    public static final int MESSAGE_CODE_8195 = 8195;
    public static final int MESSAGE_CODE_8196 = 8196;
    public static final int MESSAGE_CODE_8197 = 8197;

    /**
     * 8209 to 8215 run on without a gap into 8216 and 8217, which are declared singly below.
     */
    public static final int MESSAGE_CODE_8209 = 8209;
    public static final int MESSAGE_CODE_8210 = 8210;
    public static final int MESSAGE_CODE_8211 = 8211;
    public static final int MESSAGE_CODE_8212 = 8212;
    public static final int MESSAGE_CODE_8213 = 8213;
    public static final int MESSAGE_CODE_8214 = 8214;
    public static final int MESSAGE_CODE_8215 = 8215;

    public static final int MESSAGE_CODE_326 = 326;
    public static final int MESSAGE_CODE_327 = 327;

    /**
     * 337 to 342 follow a gap after 327; nothing is defined from 343 to 383.
     */
    public static final int MESSAGE_CODE_337 = 337;
    public static final int MESSAGE_CODE_338 = 338;
    public static final int MESSAGE_CODE_339 = 339;
    public static final int MESSAGE_CODE_340 = 340;
    public static final int MESSAGE_CODE_341 = 341;
    public static final int MESSAGE_CODE_342 = 342;

    public static final int MESSAGE_CODE_384 = 384;

    /**
     * 387 to 392 run on into 393, which is declared on its own, giving 387 to 393 with no gap; 385
     * and 386 are unused.
     */
    public static final int MESSAGE_CODE_387 = 387;
    public static final int MESSAGE_CODE_388 = 388;
    public static final int MESSAGE_CODE_389 = 389;
    public static final int MESSAGE_CODE_390 = 390;
    public static final int MESSAGE_CODE_391 = 391;
    public static final int MESSAGE_CODE_392 = 392;

    public static final int MESSAGE_CODE_393 = 393;

    /**
     * 400 and 401 close the low range; nothing is defined from 402 up to 4095.
     */
    public static final int MESSAGE_CODE_400 = 400;
    public static final int MESSAGE_CODE_401 = 401;

    /**
     * 4096 to 4103 lead straight into 4104 and 4105 above, making 4096 to 4105 one gapless run.
     */
    public static final int MESSAGE_CODE_4096 = 4096;
    public static final int MESSAGE_CODE_4097 = 4097;
    public static final int MESSAGE_CODE_4098 = 4098;
    public static final int MESSAGE_CODE_4099 = 4099;
    public static final int MESSAGE_CODE_4100 = 4100;
    public static final int MESSAGE_CODE_4101 = 4101;
    public static final int MESSAGE_CODE_4102 = 4102;
    public static final int MESSAGE_CODE_4103 = 4103;

    public static final int MESSAGE_CODE_8216 = 8216;

    public static final int MESSAGE_CODE_8217 = 8217;

    /**
     * 8224 and 8225 are the largest codes, separated from 8217 by the unused 8218 to 8223.
     */
    public static final int MESSAGE_CODE_8224 = 8224;

    public static final int MESSAGE_CODE_8225 = 8225;
}
