package com.bridelia.mylibrary;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * 与R对应的资源ID常量，供ButterKnife注解在库模块中使用
 */
public final class R2 {
	/**
	 * The nested class name mirrors the resource type, so a reference reads R2.dimen.y23 just as
	 * R.dimen.y23 would. Each field is static final with a literal initializer, which makes it a
	 * compile-time constant and so usable as an annotation argument. A field without a constant
	 * initializer could not appear inside an annotation. The values must stay equal to the IDs
	 * they correspond to. A changed number here would leave R2 and R naming different resources
	 * under the same field name.
	 */
	public static final class dimen {
		@DimenRes public static final int y23 = 2131034577;
		@DimenRes public static final int y24 = 2131034588;
		@DimenRes public static final int y25 = 2131034599;
		@DimenRes public static final int y26 = 2131034610;
		@DimenRes public static final int y27 = 2131034621;
		@DimenRes public static final int y28 = 2131034632;
		@DimenRes public static final int y29 = 2131034643;
		/**
		 * The same ordering puts y3 = 2131034654 between y299 (…653) and y30 (…655), with y300
		 * following at …656.
		 */
		@DimenRes public static final int y3 = 2131034654;
		@DimenRes public static final int y30 = 2131034655;
		@DimenRes public static final int y31 = 2131034666;
		@DimenRes public static final int y32 = 2131034677;
		@DimenRes public static final int y33 = 2131034688;
		@DimenRes public static final int y34 = 2131034699;
		@DimenRes public static final int y35 = 2131034710;
		@DimenRes public static final int y36 = 2131034721;
		@DimenRes public static final int y37 = 2131034732;
		@DimenRes public static final int y38 = 2131034743;
		@DimenRes public static final int y39 = 2131034754;
		/**
		 * y4 = 2131034765 follows y399 (…764). From y40 on the values rise by exactly 1 per line
		 * up to y99 = 2131034831. y400 (…767) slots in between y40 (…766) and y41 (…768) because
		 * "y400" sorts before "y41".
		 */
		@DimenRes public static final int y4 = 2131034765;
		@DimenRes public static final int y40 = 2131034766;
		@DimenRes public static final int y400 = 2131034767;
		@DimenRes public static final int y41 = 2131034768;
		@DimenRes public static final int y42 = 2131034769;
		@DimenRes public static final int y43 = 2131034770;
		@DimenRes public static final int y44 = 2131034771;
		@DimenRes public static final int y45 = 2131034772;
		@DimenRes public static final int y46 = 2131034773;
		@DimenRes public static final int y47 = 2131034774;
		@DimenRes public static final int y48 = 2131034775;
		@DimenRes public static final int y49 = 2131034776;
		@DimenRes public static final int y5 = 2131034777;
		@DimenRes public static final int y50 = 2131034778;
		@DimenRes public static final int y51 = 2131034779;
		@DimenRes public static final int y52 = 2131034780;
		@DimenRes public static final int y53 = 2131034781;
		@DimenRes public static final int y54 = 2131034782;
		@DimenRes public static final int y55 = 2131034783;
		@DimenRes public static final int y56 = 2131034784;
		@DimenRes public static final int y57 = 2131034785;
		@DimenRes public static final int y58 = 2131034786;
		@DimenRes public static final int y59 = 2131034787;
		@DimenRes public static final int y6 = 2131034788;
		@DimenRes public static final int y60 = 2131034789;
		@DimenRes public static final int y61 = 2131034790;
		@DimenRes public static final int y62 = 2131034791;
		@DimenRes public static final int y63 = 2131034792;
		@DimenRes public static final int y64 = 2131034793;
		@DimenRes public static final int y65 = 2131034794;
		@DimenRes public static final int y66 = 2131034795;
		@DimenRes public static final int y67 = 2131034796;
		@DimenRes public static final int y68 = 2131034797;
		@DimenRes public static final int y69 = 2131034798;
		@DimenRes public static final int y7 = 2131034799;
		@DimenRes public static final int y70 = 2131034800;
		@DimenRes public static final int y71 = 2131034801;
		@DimenRes public static final int y72 = 2131034802;
		@DimenRes public static final int y73 = 2131034803;
		@DimenRes public static final int y74 = 2131034804;
		@DimenRes public static final int y75 = 2131034805;
		@DimenRes public static final int y76 = 2131034806;
		@DimenRes public static final int y77 = 2131034807;
		@DimenRes public static final int y78 = 2131034808;
		@DimenRes public static final int y79 = 2131034809;
		@DimenRes public static final int y8 = 2131034810;
		@DimenRes public static final int y80 = 2131034811;
		@DimenRes public static final int y81 = 2131034812;
		@DimenRes public static final int y82 = 2131034813;
		@DimenRes public static final int y83 = 2131034814;
		@DimenRes public static final int y84 = 2131034815;
		@DimenRes public static final int y85 = 2131034816;
		@DimenRes public static final int y86 = 2131034817;
		@DimenRes public static final int y87 = 2131034818;
		@DimenRes public static final int y88 = 2131034819;
		@DimenRes public static final int y89 = 2131034820;
		@DimenRes public static final int y9 = 2131034821;
		@DimenRes public static final int y90 = 2131034822;
		@DimenRes public static final int y91 = 2131034823;
		@DimenRes public static final int y92 = 2131034824;
		@DimenRes public static final int y93 = 2131034825;
		@DimenRes public static final int y94 = 2131034826;
		@DimenRes public static final int y95 = 2131034827;
		@DimenRes public static final int y96 = 2131034828;
		@DimenRes public static final int y97 = 2131034829;
		@DimenRes public static final int y98 = 2131034830;
		@DimenRes public static final int y99 = 2131034831;

		/**
		 * This group is listed after y99 although its IDs are lower; y225 = 2131034572 is the
		 * smallest dimen ID in the class. The order of lines in the file carries no meaning and
		 * only the value does. Regrouping or sorting these lines changes nothing, but editing a
		 * number does.
		 */
		@DimenRes public static final int y225 = 2131034572;
		@DimenRes public static final int y226 = 2131034573;
		@DimenRes public static final int y227 = 2131034574;
		@DimenRes public static final int y228 = 2131034575;
		@DimenRes public static final int y229 = 2131034576;
		@DimenRes public static final int y230 = 2131034578;
		@DimenRes public static final int y231 = 2131034579;
		@DimenRes public static final int y232 = 2131034580;
		@DimenRes public static final int y233 = 2131034581;
		@DimenRes public static final int y234 = 2131034582;
		@DimenRes public static final int y235 = 2131034583;
		@DimenRes public static final int y236 = 2131034584;
		@DimenRes public static final int y237 = 2131034585;
		@DimenRes public static final int y238 = 2131034586;
		@DimenRes public static final int y239 = 2131034587;
		@DimenRes public static final int y240 = 2131034589;
		@DimenRes public static final int y241 = 2131034590;
		@DimenRes public static final int y242 = 2131034591;
		@DimenRes public static final int y243 = 2131034592;
		@DimenRes public static final int y244 = 2131034593;
		@DimenRes public static final int y245 = 2131034594;
		@DimenRes public static final int y246 = 2131034595;
		@DimenRes public static final int y247 = 2131034596;
		@DimenRes public static final int y248 = 2131034597;
		@DimenRes public static final int y249 = 2131034598;
		@DimenRes public static final int y250 = 2131034600;
		@DimenRes public static final int y251 = 2131034601;
		@DimenRes public static final int y252 = 2131034602;
		@DimenRes public static final int y253 = 2131034603;
		@DimenRes public static final int y254 = 2131034604;
		@DimenRes public static final int y255 = 2131034605;
		@DimenRes public static final int y256 = 2131034606;
		@DimenRes public static final int y257 = 2131034607;
		@DimenRes public static final int y258 = 2131034608;
		@DimenRes public static final int y259 = 2131034609;
		@DimenRes public static final int y260 = 2131034611;
		@DimenRes public static final int y261 = 2131034612;
		@DimenRes public static final int y262 = 2131034613;
		@DimenRes public static final int y263 = 2131034614;
		@DimenRes public static final int y264 = 2131034615;
		@DimenRes public static final int y265 = 2131034616;
		@DimenRes public static final int y266 = 2131034617;
		@DimenRes public static final int y267 = 2131034618;
		@DimenRes public static final int y268 = 2131034619;
		@DimenRes public static final int y269 = 2131034620;
		@DimenRes public static final int y270 = 2131034622;
		@DimenRes public static final int y271 = 2131034623;
		@DimenRes public static final int y272 = 2131034624;
		@DimenRes public static final int y273 = 2131034625;
		@DimenRes public static final int y274 = 2131034626;
		@DimenRes public static final int y275 = 2131034627;
		@DimenRes public static final int y276 = 2131034628;
		@DimenRes public static final int y277 = 2131034629;
		@DimenRes public static final int y278 = 2131034630;
		@DimenRes public static final int y279 = 2131034631;
		@DimenRes public static final int y280 = 2131034633;
		@DimenRes public static final int y281 = 2131034634;
		@DimenRes public static final int y282 = 2131034635;
		@DimenRes public static final int y283 = 2131034636;
		@DimenRes public static final int y284 = 2131034637;
		@DimenRes public static final int y285 = 2131034638;
		@DimenRes public static final int y286 = 2131034639;
		@DimenRes public static final int y287 = 2131034640;
		@DimenRes public static final int y288 = 2131034641;
		@DimenRes public static final int y289 = 2131034642;
		@DimenRes public static final int y290 = 2131034644;
		@DimenRes public static final int y291 = 2131034645;
		@DimenRes public static final int y292 = 2131034646;
		@DimenRes public static final int y293 = 2131034647;
		@DimenRes public static final int y294 = 2131034648;
		@DimenRes public static final int y295 = 2131034649;
		@DimenRes public static final int y296 = 2131034650;
		@DimenRes public static final int y297 = 2131034651;
		@DimenRes public static final int y298 = 2131034652;
		@DimenRes public static final int y299 = 2131034653;
		@DimenRes public static final int y300 = 2131034656;
		@DimenRes public static final int y301 = 2131034657;
		@DimenRes public static final int y302 = 2131034658;
		@DimenRes public static final int y303 = 2131034659;
		@DimenRes public static final int y304 = 2131034660;
		@DimenRes public static final int y305 = 2131034661;
		@DimenRes public static final int y306 = 2131034662;
		@DimenRes public static final int y307 = 2131034663;
		@DimenRes public static final int y308 = 2131034664;
		@DimenRes public static final int y309 = 2131034665;
		@DimenRes public static final int y310 = 2131034667;
		@DimenRes public static final int y311 = 2131034668;
		@DimenRes public static final int y312 = 2131034669;
		@DimenRes public static final int y313 = 2131034670;
		@DimenRes public static final int y314 = 2131034671;
		@DimenRes public static final int y315 = 2131034672;
		@DimenRes public static final int y316 = 2131034673;
		@DimenRes public static final int y317 = 2131034674;
		@DimenRes public static final int y318 = 2131034675;
		@DimenRes public static final int y319 = 2131034676;
		@DimenRes public static final int y320 = 2131034678;
		@DimenRes public static final int y321 = 2131034679;
		@DimenRes public static final int y322 = 2131034680;
		@DimenRes public static final int y323 = 2131034681;
		@DimenRes public static final int y324 = 2131034682;
		@DimenRes public static final int y325 = 2131034683;
		@DimenRes public static final int y326 = 2131034684;
		@DimenRes public static final int y327 = 2131034685;
		@DimenRes public static final int y328 = 2131034686;
		@DimenRes public static final int y329 = 2131034687;
		@DimenRes public static final int y330 = 2131034689;
		@DimenRes public static final int y331 = 2131034690;
		@DimenRes public static final int y332 = 2131034691;
		@DimenRes public static final int y333 = 2131034692;
		@DimenRes public static final int y334 = 2131034693;
		@DimenRes public static final int y335 = 2131034694;
		@DimenRes public static final int y336 = 2131034695;
		@DimenRes public static final int y337 = 2131034696;
		@DimenRes public static final int y338 = 2131034697;
		@DimenRes public static final int y339 = 2131034698;
		@DimenRes public static final int y340 = 2131034700;
		@DimenRes public static final int y341 = 2131034701;
		@DimenRes public static final int y342 = 2131034702;
		@DimenRes public static final int y343 = 2131034703;
		@DimenRes public static final int y344 = 2131034704;
		@DimenRes public static final int y345 = 2131034705;
		@DimenRes public static final int y346 = 2131034706;
		@DimenRes public static final int y347 = 2131034707;
		@DimenRes public static final int y348 = 2131034708;
		@DimenRes public static final int y349 = 2131034709;
		@DimenRes public static final int y350 = 2131034711;
		@DimenRes public static final int y351 = 2131034712;
		@DimenRes public static final int y352 = 2131034713;
		@DimenRes public static final int y353 = 2131034714;
		@DimenRes public static final int y354 = 2131034715;
		@DimenRes public static final int y355 = 2131034716;
		@DimenRes public static final int y356 = 2131034717;
		@DimenRes public static final int y357 = 2131034718;
		@DimenRes public static final int y358 = 2131034719;
		@DimenRes public static final int y359 = 2131034720;
		@DimenRes public static final int y360 = 2131034722;
		@DimenRes public static final int y361 = 2131034723;
		@DimenRes public static final int y362 = 2131034724;
		@DimenRes public static final int y363 = 2131034725;
		@DimenRes public static final int y364 = 2131034726;
		@DimenRes public static final int y365 = 2131034727;
		@DimenRes public static final int y366 = 2131034728;
		@DimenRes public static final int y367 = 2131034729;
		@DimenRes public static final int y368 = 2131034730;
		@DimenRes public static final int y369 = 2131034731;
		@DimenRes public static final int y370 = 2131034733;
		@DimenRes public static final int y371 = 2131034734;
		@DimenRes public static final int y372 = 2131034735;
		@DimenRes public static final int y373 = 2131034736;
		@DimenRes public static final int y374 = 2131034737;
		@DimenRes public static final int y375 = 2131034738;
		@DimenRes public static final int y376 = 2131034739;
		@DimenRes public static final int y377 = 2131034740;
		@DimenRes public static final int y378 = 2131034741;
		@DimenRes public static final int y379 = 2131034742;
		@DimenRes public static final int y380 = 2131034744;
		@DimenRes public static final int y381 = 2131034745;
		@DimenRes public static final int y382 = 2131034746;
		@DimenRes public static final int y383 = 2131034747;
		@DimenRes public static final int y384 = 2131034748;
		@DimenRes public static final int y385 = 2131034749;
		@DimenRes public static final int y386 = 2131034750;
		@DimenRes public static final int y387 = 2131034751;
		@DimenRes public static final int y388 = 2131034752;
		@DimenRes public static final int y389 = 2131034753;
		@DimenRes public static final int y390 = 2131034755;
		@DimenRes public static final int y391 = 2131034756;
		@DimenRes public static final int y392 = 2131034757;
		@DimenRes public static final int y393 = 2131034758;
		@DimenRes public static final int y394 = 2131034759;
		@DimenRes public static final int y395 = 2131034760;
		@DimenRes public static final int y396 = 2131034761;
		@DimenRes public static final int y397 = 2131034762;
		@DimenRes public static final int y398 = 2131034763;
		@DimenRes public static final int y399 = 2131034764;
	}

	/**
	 * The first run of color IDs is dense, one apart from 2131361792 (_021c3d_dlib) through
	 * 2131361855 (btn_normal_disable_dlib), in name order. The underscore-prefixed names come
	 * first because '_' sorts before lowercase letters.
	 */
	public static final class color {
		@ColorRes public static final int _021c3d_dlib = 2131361792;
		@ColorRes public static final int _021c3e_dlib = 2131361793;
		@ColorRes public static final int _29ae1b_dlib = 2131361794;
		@ColorRes public static final int _328deb_dlib = 2131361795;
		@ColorRes public static final int _333333_dlib = 2131361796;
		@ColorRes public static final int _545454_dlib = 2131361797;
		@ColorRes public static final int _676769_dlib = 2131361798;
		@ColorRes public static final int _89898b_dlib = 2131361799;
		@ColorRes public static final int _8f8f8f_dlib = 2131361800;
		@ColorRes public static final int _9b9b9d_dlib = 2131361801;
		@ColorRes public static final int _9dffffff_dlib = 2131361802;
		@ColorRes public static final int _a3a3a4_dlib = 2131361803;
		@ColorRes public static final int _b06dd3_dlib = 2131361804;
		@ColorRes public static final int _c6c6c8_dlib = 2131361805;
		@ColorRes public static final int _d6d6d9_dlib = 2131361806;
		@ColorRes public static final int _e84b4b_dlib = 2131361807;
		@ColorRes public static final int _ececee_dlib = 2131361808;
		@ColorRes public static final int _ededf0_dlib = 2131361809;
		@ColorRes public static final int _f0f0f0_dlib = 2131361810;
		@ColorRes public static final int _f6f6f8_dlib = 2131361811;
		@ColorRes public static final int _feebcf_dlib = 2131361812;
		@ColorRes public static final int _fffe83_dlib = 2131361813;
		@ColorRes public static final int _ffffff_dlib = 2131361814;
		@ColorRes public static final int abc_input_method_navigation_guard = 2131361815;
		@ColorRes public static final int abc_search_url_text_normal = 2131361816;
		@ColorRes public static final int abc_search_url_text_pressed = 2131361817;
		@ColorRes public static final int abc_search_url_text_selected = 2131361818;
		@ColorRes public static final int accent_material_dark = 2131361819;
		@ColorRes public static final int accent_material_light = 2131361820;
		@ColorRes public static final int actionbar_bg_dlib = 2131361821;
		@ColorRes public static final int all_money_data_textcolor_dlib = 2131361822;
		@ColorRes public static final int app_bg_dlib = 2131361823;
		@ColorRes public static final int app_detail_bg_dlib = 2131361824;
		@ColorRes public static final int assist_five_dlib = 2131361825;
		@ColorRes public static final int assist_four_dlib = 2131361826;
		@ColorRes public static final int assist_one_dlib = 2131361827;
		@ColorRes public static final int assist_six_dlib = 2131361828;
		@ColorRes public static final int assist_three_dlib = 2131361829;
		@ColorRes public static final int assist_two_dlib = 2131361830;
		@ColorRes public static final int auxiliary_textcolor_dlib = 2131361831;
		@ColorRes public static final int background_floating_material_dark = 2131361832;
		@ColorRes public static final int background_floating_material_light = 2131361833;
		@ColorRes public static final int background_material_dark = 2131361834;
		@ColorRes public static final int background_material_light = 2131361835;
		@ColorRes public static final int bg_aaa_dlib = 2131361836;
		@ColorRes public static final int bg_e74e3f_dlib = 2131361837;
		@ColorRes public static final int bg_grey_color_dlib = 2131361838;
		@ColorRes public static final int bgcolor_purple_dlib = 2131361839;
		@ColorRes public static final int border_dlib = 2131361840;
		@ColorRes public static final int border_line_dlib = 2131361841;
		@ColorRes public static final int bottom_nav_bg_dlib = 2131361842;
		@ColorRes public static final int bright_foreground_disabled_material_dark = 2131361843;
		@ColorRes public static final int bright_foreground_disabled_material_light = 2131361844;
		@ColorRes public static final int bright_foreground_inverse_material_dark = 2131361845;
		@ColorRes public static final int bright_foreground_inverse_material_light = 2131361846;
		@ColorRes public static final int bright_foreground_material_dark = 2131361847;
		@ColorRes public static final int bright_foreground_material_light = 2131361848;
		@ColorRes public static final int btn_close_down_dlib = 2131361849;
		@ColorRes public static final int btn_close_up_dlib = 2131361850;
		@ColorRes public static final int btn_code_dlib = 2131361851;
		@ColorRes public static final int btn_edit_disable_dlib = 2131361852;
		@ColorRes public static final int btn_edit_up_dlib = 2131361853;
		@ColorRes public static final int btn_normal_blue_down_dlib = 2131361854;
		@ColorRes public static final int btn_normal_disable_dlib = 2131361855;
		/**
		 * The value jumps from 2131361855 to 2131362137, a gap of 282, so the color constants do
		 * not form one contiguous range. A check that tests membership by the lowest and highest
		 * value listed here would also accept IDs that have no field in this class.
		 */
		@ColorRes public static final int abc_primary_text_disable_only_material_dark = 2131362137;
		@ColorRes public static final int abc_primary_text_disable_only_material_light = 2131362138;
		@ColorRes public static final int abc_primary_text_material_dark = 2131362139;
		@ColorRes public static final int abc_primary_text_material_light = 2131362140;
		/**
		 * abc_search_url_text (…141) is a separate entry whose value is unrelated to
		 * abc_search_url_text_normal (…816), despite the shared prefix. Do not infer one ID from
		 * the other by name.
		 */
		@ColorRes public static final int abc_search_url_text = 2131362141;
		@ColorRes public static final int abc_secondary_text_material_dark = 2131362142;
		@ColorRes public static final int abc_secondary_text_material_light = 2131362143;
		/**
		 * These three are listed last but sit numerically just below the group above, 2131362134
		 * to 2131362136 against 2131362137 onward. This matches the name order "abc_background" <
		 * "abc_color" < "abc_primary" < "abc_search" < "abc_secondary". As with the dimen block,
		 * the value fixes identity and the position in the file does not.
		 */
		@ColorRes public static final int abc_background_cache_hint_selector_material_dark = 2131362134;
		@ColorRes public static final int abc_background_cache_hint_selector_material_light = 2131362135;
		@ColorRes public static final int abc_color_highlight_material = 2131362136;
	}
}
