/*
 * Holds integer code constants, each named after its own decimal value, so a name and its value
 * must change together or the name will mislead. Each is a static final int set from a literal, so
 * Java inlines it into the classes that use it, and a changed value reaches them only after they
 * are recompiled. The values fall into three blocks, starting at 256, 4096 and 8192, and each
 * block is split into runs with gaps between them.
 */
package com.yy.mobile.sdkwrapper.yylive;

public class ProtocolCodes {
    /**
     * Codes 256 through 265 run without gaps; in hex they are 0x100 to 0x109, and the next run
     * starts at 0x110.
     */
    public static final int CODE_256 = 256;
    public static final int CODE_257 = 257;
    public static final int CODE_258 = 258;
    public static final int CODE_259 = 259;
    public static final int CODE_260 = 260;
    public static final int CODE_261 = 261;
    public static final int CODE_262 = 262;
    public static final int CODE_263 = 263;
    public static final int CODE_264 = 264;
    public static final int CODE_265 = 265;
    /**
     * 272 to 297 form one unbroken run, 0x110 to 0x129. 266 to 271 are not defined, so a lookup by
     * value must not assume every integer in the range exists.
     */
    public static final int CODE_272 = 272;
    public static final int CODE_273 = 273;
    public static final int CODE_274 = 274;
    public static final int CODE_275 = 275;
    public static final int CODE_276 = 276;
    public static final int CODE_277 = 277;
    public static final int CODE_278 = 278;
    public static final int CODE_279 = 279;
    public static final int CODE_280 = 280;
    public static final int CODE_281 = 281;
    public static final int CODE_282 = 282;
    public static final int CODE_283 = 283;
    public static final int CODE_284 = 284;
    public static final int CODE_285 = 285;
    public static final int CODE_286 = 286;
    public static final int CODE_287 = 287;
    public static final int CODE_288 = 288;
    public static final int CODE_289 = 289;
    public static final int CODE_290 = 290;
    public static final int CODE_291 = 291;
    public static final int CODE_292 = 292;
    public static final int CODE_293 = 293;
    public static final int CODE_294 = 294;
    public static final int CODE_295 = 295;
    public static final int CODE_296 = 296;
    public static final int CODE_297 = 297;
    /**
     * 305 is skipped: 304 (0x130) stands alone before the run 306 to 327, so anything iterating
     * upward from 304 must treat 305 as absent.
     */
    public static final int CODE_304 = 304;
    public static final int CODE_306 = 306;
    public static final int CODE_307 = 307;
    public static final int CODE_308 = 308;
    public static final int CODE_309 = 309;
    public static final int CODE_310 = 310;
    public static final int CODE_311 = 311;
    public static final int CODE_312 = 312;
    public static final int CODE_313 = 313;
    public static final int CODE_314 = 314;
    public static final int CODE_315 = 315;
    public static final int CODE_316 = 316;
    public static final int CODE_317 = 317;
    public static final int CODE_318 = 318;
    public static final int CODE_319 = 319;
    public static final int CODE_320 = 320;
    public static final int CODE_321 = 321;
    public static final int CODE_322 = 322;
    public static final int CODE_323 = 323;
    public static final int CODE_324 = 324;
    public static final int CODE_325 = 325;
    public static final int CODE_326 = 326;
    public static final int CODE_327 = 327;
    /**
     * After 327 the values jump to 337; 337 to 342 (0x151 to 0x156) are contiguous.
     */
    public static final int CODE_337 = 337;
    public static final int CODE_338 = 338;
    public static final int CODE_339 = 339;
    public static final int CODE_340 = 340;
    public static final int CODE_341 = 341;
    public static final int CODE_342 = 342;

    /**
     * A separate group: 384 (0x180), then 387 to 389, with 385 and 386 unused.
     */
    public static final int CODE_384 = 384;
    public static final int CODE_387 = 387;
    public static final int CODE_388 = 388;
    public static final int CODE_389 = 389;

    /**
     * 390 to 393 continue straight on from 389 and are set apart only by a blank line.
     */
    public static final int CODE_390 = 390;
    public static final int CODE_391 = 391;
    public static final int CODE_392 = 392;
    public static final int CODE_393 = 393;

    /**
     * 400 and 401 (0x190, 0x191) are the highest values in the 256 block.
     */
    public static final int CODE_400 = 400;
    public static final int CODE_401 = 401;
    /**
     * The 4096 block follows the same layout as the low one: 4096 to 4105 are 0x1000 to 0x1009.
     */
    public static final int CODE_4096 = 4096;
    public static final int CODE_4097 = 4097;
    public static final int CODE_4098 = 4098;
    public static final int CODE_4099 = 4099;
    public static final int CODE_4100 = 4100;
    public static final int CODE_4101 = 4101;
    public static final int CODE_4102 = 4102;
    public static final int CODE_4103 = 4103;
    public static final int CODE_4104 = 4104;
    public static final int CODE_4105 = 4105;
    /**
     * 4112 to 4121 are 0x1010 to 0x1019, again skipping the six values in between.
     */
    public static final int CODE_4112 = 4112;
    public static final int CODE_4113 = 4113;
    public static final int CODE_4114 = 4114;
    public static final int CODE_4115 = 4115;
    public static final int CODE_4116 = 4116;
    public static final int CODE_4117 = 4117;
    public static final int CODE_4118 = 4118;
    public static final int CODE_4119 = 4119;
    public static final int CODE_4120 = 4120;
    public static final int CODE_4121 = 4121;
    /**
     * 4608 is 0x1200, a single value well above the rest of its block.
     */
    public static final int CODE_4608 = 4608;
    /**
     * 8192 to 8197 open the third block; 8198 through 8208 are not defined.
     */
    public static final int CODE_8192 = 8192;
    public static final int CODE_8193 = 8193;
    public static final int CODE_8194 = 8194;
    public static final int CODE_8195 = 8195;
    public static final int CODE_8196 = 8196;
    public static final int CODE_8197 = 8197;
    /**
     * 8209 to 8217 are 0x2011 to 0x2019. Unlike the 4096 block, the run does not start at 0x2010
     * (8208).
     */
    public static final int CODE_8209 = 8209;
    public static final int CODE_8210 = 8210;
    public static final int CODE_8211 = 8211;
    public static final int CODE_8212 = 8212;
    public static final int CODE_8213 = 8213;
    public static final int CODE_8214 = 8214;
    public static final int CODE_8215 = 8215;
    public static final int CODE_8216 = 8216;
    public static final int CODE_8217 = 8217;
    /**
     * 8224 and 8225 (0x2020, 0x2021) are the highest codes in the class.
     */
    public static final int CODE_8224 = 8224;
    public static final int CODE_8225 = 8225;
}
