/*
 * Reads a stock's special-marker bit field as a set of yes/no traits and uses them, together with
 * the code type, to fill small tag views in stock lists and search results. The is* tests check
 * one bit, a four-bit group, the bits above 27, or the whole marker, and some combine others.
 * showFlagsForSearch and showFlags call these tests in a fixed order and write text or images into
 * up to three views, while addNameBySMAndCodeType picks a single market label. Colors are applied
 * by recoloring an existing GradientDrawable background or, failing that, by replacing the
 * background with a color resource. It also maps price against previous close to skin colors and
 * looks up trading session times for a code.
 */
package com.wellebex.winner.business.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.R;
import com.wellebex.winner.skin_module.SkinManager;

import java.util.List;

public class ToolUtils {
    /**
     * ~0xfffffffL keeps bits 28 to 63, and 536870912 is 0x20000000. So this holds only when bit 29
     * is the sole set bit from 28 up; any other high bit, such as one in the CDR groups, makes it
     * false.
     */
    public static boolean isSmInvestorAll(long specialMarker) {
        return (specialMarker & ~0xfffffffL) == 536870912L;
    }

    public static boolean isKcbCdr(long specialMarker) {
        // Masks bits 48 to 51. 562949953421312 is 0x2000000000000, so that group must equal
        // exactly 2. The UK marker 2^48 puts 1 in the same group and never passes here.
        return (specialMarker & 0xf000000000000L) == 562949953421312L;
    }

    public static boolean isSmOrganizationQualificationOnly(long specialMarker) {
        // Same mask as isSmInvestorAll. 1073741824 is 0x40000000, so bit 30 must be the only set
        // bit from 28 up; the O test below needs a different value under the same mask, so the two
        // never both hold.
        return (specialMarker & ~0xfffffffL) == 1073741824L;
    }

    /**
     * Same mask as isSmInvestorAll. 2147483648 is 0x80000000, so bit 31 must be the only set bit
     * from 28 up.
     */
    public static boolean isSmQualificationQnly(long specialMarker) {
        return (specialMarker & ~0xfffffffL) == 2147483648L;
    }

    public static boolean isSmForMargin(long specialMarker) {
        // Single-bit test on bit 2 (value 4). Any other bits may be set alongside it.
        return (specialMarker & 0x4L) != 0;
    }

    public static boolean isSmForSh2HK(long specialMarker) {
        // Single-bit test on bit 4 (value 16).
        return (specialMarker & 0x10L) != 0;
    }

    public static boolean isSmForHK2Sh(long specialMarker) {
        // Single-bit test on bit 5 (value 32).
        return (specialMarker & 0x20L) != 0;
    }

    public static boolean isSmForHgt(long specialMarker) {
        // True when bit 4 or bit 5 is set, for example for markers 0x10, 0x20 or 0x30.
        return isSmForSh2HK(specialMarker) || isSmForHK2Sh(specialMarker);

    }

    public static boolean isSmForSZ2HK(long specialMarker) {
        // Masks bits 24 to 27 and needs that group to equal 1 (16777216 is 0x1000000). A value of
        // 3 in that group, for instance, fails.
        return (specialMarker & 0xf000000L) == 16777216L;
    }

    public static boolean isSmForHK2SZ(long specialMarker) {
        // Masks bits 20 to 23 and needs that group to equal 1 (1048576 is 0x100000).
        return (specialMarker & 0xf00000L) == 1048576L;
    }

    public static boolean isSmForSgt(long specialMarker) {
        // True when either the bits 24–27 group or the bits 20–23 group equals 1.
        return isSmForSZ2HK(specialMarker) || isSmForHK2SZ(specialMarker);
    }

    /**
     * 是否为沪港通或者深港通
     *
     * @param specialMarker
     * @return
     */
    public static boolean isSmForTong(long specialMarker) {
        // Combines the bit-4 test with the bits 24–27 group test. The bit-5 and bits 20–23 tests
        // are not part of it.
        return isSmForSZ2HK(specialMarker) || isSmForSh2HK(specialMarker);
    }

    public static boolean isHKGU(long specialMarker) {
        // Needs both bit 5 and a value of 1 in the bits 20–23 group. For example, marker 0x100020
        // passes, while 0x20 alone does not.
        return isSmForHK2Sh(specialMarker) && isSmForHK2SZ(specialMarker);
    }

    public static boolean isUK(long specialMarker) {
        // Compares the whole marker with 2^48 (0x1000000000000), so any other bit set next to it,
        // even a single low bit, makes this false.
        return specialMarker == 281474976710656L;
    }


    /**
     * 添加标签，从{@link Stock#getSpecial_marker()}中获取代表标签
     *
     * @param stock      股票信息
     * @param viewFirst  第一个标签
     * @param viewSecond 第二个标签
     * @param viewThird  第三个标签
     */
    public static void showFlagsForSearch(Stock stock, Context context, TextView viewFirst, TextView viewSecond, TextView viewThird) {
        // All three views start hidden, so tags from an earlier call on the same views do not
        // linger. A null stock leaves them all hidden.
        viewFirst.setVisibility(View.GONE);
        viewSecond.setVisibility(View.GONE);
        viewThird.setVisibility(View.GONE);
        if (stock != null) {

            //q
            if (isSmOrganizationQualificationOnly(stock.getSpecial_marker())) {
                viewThird.setVisibility(View.VISIBLE);
                viewThird.setText("Q");
                // A GradientDrawable background is recolored and keeps its shape. Any other
                // background is replaced by a flat color resource.
                Drawable drawable = viewThird.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setColor(context.getResources().getColor(R.color._f99708));
                } else {
                    viewThird.setBackgroundResource(R.color._f99708);
                }
            }
            //o
            if (isSmQualificationQnly(stock.getSpecial_marker())) {
                viewThird.setVisibility(View.VISIBLE);
                viewThird.setText("O");
                Drawable drawable = viewThird.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setColor(context.getResources().getColor(R.color._f99708));
                } else {
                    viewThird.setBackgroundResource(R.color._f99708);
                }
            }
            //uk/enis/margin/cdr/tong
            boolean owChecked = false;
            //uk
            if (isUK(stock.getSpecial_marker())) {
                viewFirst.setVisibility(View.VISIBLE);
                Drawable drawable = viewFirst.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setColor(context.getResources().getColor(R.color._7157FD));
                } else {
                    viewFirst.setBackgroundResource(R.color._7157FD);
                }
                viewFirst.setText("UK");
                //同时设置CDR
                viewSecond.setVisibility(View.VISIBLE);
                Drawable drawable2 = viewSecond.getBackground();
                if (drawable2 instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2;
                    gradientDrawable2.setColor(context.getResources().getColor(R.color._3985f3));
                } else {
                    viewSecond.setBackgroundResource(R.color._3985f3);
                }
                viewSecond.setText("CDR");
                owChecked = true;
            }
            //kcb
            if (isKcbCdr(stock.getSpecial_marker())) {
                viewFirst.setVisibility(View.VISIBLE);
                Drawable drawable = viewFirst.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setColor(context.getResources().getColor(R.color._7157FD));
                } else {
                    viewFirst.setBackgroundResource(R.color._7157FD);
                }
                viewFirst.setText("科");
                //同时设置CDR
                viewSecond.setVisibility(View.VISIBLE);
                Drawable drawable2 = viewSecond.getBackground();
                if (drawable2 instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2;
                    gradientDrawable2.setColor(context.getResources().getColor(R.color._3985f3));
                } else {
                    viewSecond.setBackgroundResource(R.color._3985f3);
                }
                viewSecond.setText("CDR");
                owChecked = true;

            }
            //cdr
            if (isSmForCdr(stock.getSpecial_marker())) {
                viewSecond.setVisibility(View.VISIBLE);
                Drawable drawable2 = viewSecond.getBackground();
                if (drawable2 instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2;
                    gradientDrawable2.setColor(context.getResources().getColor(R.color._3985f3));
                } else {
                    viewSecond.setBackgroundResource(R.color._3985f3);
                }
                viewSecond.setText("CDR");
            }
            //enis
            if (isSmForEis(stock.getSpecial_marker())) {
                Drawable drawable = viewFirst.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setColor(context.getResources().getColor(R.color._7157FD));
                } else {
                    viewFirst.setBackgroundResource(R.color._7157FD);
                }
                viewFirst.setVisibility(View.VISIBLE);
                viewFirst.setText("创新");
                owChecked = true;
            }

            //margin
            if (isSmForMargin(stock.getSpecial_marker())) {
                viewFirst.setVisibility(View.VISIBLE);
                Drawable drawable = viewFirst.getBackground();
                if (drawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                    gradientDrawable.setColor(context.getResources().getColor(R.color.stock_margin));
                } else {
                    viewFirst.setBackgroundResource(R.color.stock_margin);
                }
                viewFirst.setText("融");
                owChecked = true;
            }
            //tong
            if (isSmForTong(stock.getSpecial_marker())) {
                if (owChecked) {
                    Drawable drawable = viewSecond.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                        gradientDrawable.setColor(context.getResources().getColor(R.color.stock_hkandA));
                    } else {
                        viewSecond.setBackgroundResource(R.color.stock_hkandA);
                    }
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setText("通");
                } else {
                    Drawable drawable = viewFirst.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                        gradientDrawable.setColor(context.getResources().getColor(R.color.stock_hkandA));
                    } else {
                        viewFirst.setBackgroundResource(R.color.stock_hkandA);
                    }
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setText("通");
                }
            } else {
                //hgt
                if (isSmForHK2Sh(stock.getSpecial_marker()) && !owChecked) {
                    Drawable drawable = viewFirst.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                        gradientDrawable.setColor(context.getResources().getColor(R.color._cd8bea));
                    } else {
                        viewFirst.setBackgroundResource(R.color._cd8bea);
                    }
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setText("沪港");
                }

                if (isSmForHK2SZ(stock.getSpecial_marker())) {
                    Drawable drawable = viewSecond.getBackground();
                    if (drawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                        gradientDrawable.setColor(context.getResources().getColor(R.color._cd8bea));
                    } else {
                        viewSecond.setBackgroundResource(R.color._cd8bea);
                    }
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setText("深港");
                }

            }

        }
    }

    /**
     * 添加标签，从{@link Stock#getSpecial_marker()}中获取代表标签，
     * 依次填入第一、第二、第三个标签
     *
     * @param stock      股票信息
     * @param viewFirst  第一个展示的 标签
     * @param viewSecond 第二个展示的 标签
     * @param viewThird  第三个展示的 标签
     */
    public static void showFlags(Stock stock, View viewFirst, View viewSecond, View viewThird) {
        // Unlike showFlagsForSearch, this method shows image backgrounds rather than text and
        // colors, and it fills slots in order instead of using fixed positions.
        viewFirst.setVisibility(View.GONE);
        viewSecond.setVisibility(View.GONE);
        viewThird.setVisibility(View.GONE);
        if (stock != null) {
            // S, M and three mark the first, second and third views as taken. Each later tag goes
            // to the first free view and is dropped once all three are used.
            boolean S = false;
            boolean M = false;
            boolean three = false;
            //已接入的标签
            if (isSmOrganizationQualificationOnly(stock.getSpecial_marker())) {
                viewThird.setVisibility(View.VISIBLE);
                // Only the Q and O cases also store a string tag on the view; the other tags set
                // only the image.
                viewThird.setTag("Q");
                viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_q);
                three = true;
            }
            if (isSmQualificationQnly(stock.getSpecial_marker())) {
                viewThird.setVisibility(View.VISIBLE);
                viewThird.setTag("O");
                viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_o);
                three = true;
            }
            // KCB is decided by the code type, not the marker. It and UK claim slots without
            // checking the flags, so when both hold, UK's image replaces KCB's in the first view.
            if (isKcb(stock)) {
                viewFirst.setVisibility(View.VISIBLE);
                viewFirst.setBackgroundResource(R.drawable.icon_flag_portrait_kcb);
                S = true;
            }
            if (isUK(stock.getSpecial_marker())) {
                viewFirst.setVisibility(View.VISIBLE);
                viewFirst.setBackgroundResource(R.drawable.flag_uk_icon_portrait);
                viewSecond.setVisibility(View.VISIBLE);
                viewSecond.setBackgroundResource(R.drawable.icon_flag_portrait_cdr);
                S = true;
                M = true;
            }

            // CDR, 创新, margin, KCB CDR, 通, 沪港 and 深港 are tried in this order, each taking the next
            // free view, so the order decides which tags survive when more than three apply.
            if (isSmForCdr(stock.getSpecial_marker())) {
                if (!S) {
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setBackgroundResource(R.drawable.icon_flag_portrait_cdr);
                    S = true;
                } else if (!M) {
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setBackgroundResource(R.drawable.icon_flag_portrait_cdr);
                    M = true;
                } else if (!three) {
                    viewThird.setVisibility(View.VISIBLE);
                    viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_cdr);
                    three = true;
                }
            }

            if (isSmForEis(stock.getSpecial_marker())) {
                if (!S) {
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setBackgroundResource(R.drawable.icon_flag_portrait_eis);
                    S = true;
                } else if (!M) {
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setBackgroundResource(R.drawable.icon_flag_portrait_eis);
                    M = true;
                } else if (!three) {
                    viewThird.setVisibility(View.VISIBLE);
                    viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_eis);
                    three = true;
                }
            }

            if (isSmForMargin(stock.getSpecial_marker())) {
                if (!S) {
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setBackgroundResource(R.drawable.icon_flag_portrait_rong);
                    S = true;
                } else if (!M) {
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setBackgroundResource(R.drawable.icon_flag_portrait_rong);
                    M = true;
                } else if (!three) {
                    viewThird.setVisibility(View.VISIBLE);
                    viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_rong);
                    three = true;
                }
            }

            // Here KCB CDR takes the next free slot, unlike showFlagsForSearch, where it writes
            // the first and second views directly.
            if (isKcbCdr(stock.getSpecial_marker())) {
                if (!S) {
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setBackgroundResource(R.drawable.icon_flag_portrait_cdr);
                    S = true;
                } else if (!M) {
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setBackgroundResource(R.drawable.icon_flag_portrait_cdr);
                    M = true;
                } else if (!three) {
                    viewThird.setVisibility(View.VISIBLE);
                    viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_cdr);
                    three = true;
                }
            }

            // Example: marker 0x40000014 puts Q in the third view; margin (bit 2) then takes the
            // first view and 通 (bit 4) the second. The 沪港 test needs bit 5 and adds nothing.
            if (isSmForTong(stock.getSpecial_marker())) {
                if (!S) {
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setBackgroundResource(R.drawable.icon_flag_portrait_tong);
                    S = true;
                } else if (!M) {
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setBackgroundResource(R.drawable.icon_flag_portrait_tong);
                    M = true;
                } else if (!three) {
                    viewThird.setVisibility(View.VISIBLE);
                    viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_tong);
                    three = true;
                }
            }

            // 沪港 is still checked after 通, so a marker with bits 4 and 5 both set shows both tags.
            if (isSmForHK2Sh(stock.getSpecial_marker())) {
                if (!S) {
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setBackgroundResource(R.drawable.icon_flag_portrait_hu_gang);
                    S = true;
                } else if (!M) {
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setBackgroundResource(R.drawable.icon_flag_portrait_hu_gang);
                    M = true;
                } else if (!three) {
                    viewThird.setVisibility(View.VISIBLE);
                    viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_hu_gang);
                    three = true;
                }
            }

            // As the last check, this one does not update the flags.
            if (isSmForHK2SZ(stock.getSpecial_marker())) {
                if (!S) {
                    viewFirst.setVisibility(View.VISIBLE);
                    viewFirst.setBackgroundResource(R.drawable.icon_flag_portrait_shen_gang);
                } else if (!M) {
                    viewSecond.setVisibility(View.VISIBLE);
                    viewSecond.setBackgroundResource(R.drawable.icon_flag_portrait_shen_gang);
                } else if (!three) {
                    viewThird.setVisibility(View.VISIBLE);
                    viewThird.setBackgroundResource(R.drawable.icon_flag_portrait_shen_gang);
                }
            }
        }
    }

    /**
     * Masks bits 40 to 43. 8796093022208 is 0x80000000000, so that group must equal 8.
     */
    public static boolean isSmForCdr(long specialMarker) {
        return (specialMarker & 0xf0000000000L) == 8796093022208L;
    }

    public static boolean isKcb(Stock stock) {
        // Reads the code type directly, so stock.getCodeInfo() must not be null.
        return stock.getCodeInfo().getCodeType() == 4358;
    }

    public static boolean isSmForEis(long specialMarker) {
        // Masks bits 12 to 15 and needs that group to equal 8 (32768 is 0x8000).
        return (specialMarker & 0xf000L) == 32768L;
    }


    /**
     * 添加到股票标签，根据不同的 codeType 显示不同的标签
     * 通过{@link Tools#isIndex(int)} 添加指数标签
     * 通过{@link Tools#isHK(CodeInfo)} 添加港股标签
     * 通过{@link Tools#isFund(CodeInfo)} 添加基金标签
     * 通过{@link Tools#isStockOption(int)} 添加期权标签
     * 通过{@link Tools#isBund(CodeInfo)} 添加债券标签
     * 通过{@link Tools#isFutures(CodeInfo)} 添加期货标签
     */
    public static void addNameBySMAndCodeType(Stock stock, TextView label) {
        // Colors come from the resources of the context held by HsConfiguration, not from the
        // label's own context.
        Resources resources = HsConfiguration.getInstance().getContext().getResources();
        CodeInfo info = stock.getCodeInfo();
        // Branches are tried in order and only the first match sets the label. An index is
        // therefore never labeled by its marker bits, and a stock that fits no branch has its
        // label cleared.
        if (Tools.isIndex(info.getCodeType())) {
            label.setText("指数");
            Drawable drawable = label.getBackground();
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(resources.getColor(R.color.stock_index));
            } else {
                label.setBackgroundResource(R.color.stock_index);
            }
        } else if (isSmForHK2Sh(stock.getSpecial_marker()) || isSmForHK2SZ(stock.getSpecial_marker())) {
            // The background is read before the text is set; either way it gets the same stock_hk
            // color.
            Drawable drawable = label.getBackground();
            if (isSmForHK2Sh(stock.getSpecial_marker())) {
                label.setText("沪港");
            } else if (isSmForHK2SZ(stock.getSpecial_marker())) {
                label.setText("深港");
            }
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(resources.getColor(R.color.stock_hk));
            } else {
                label.setBackgroundResource(R.color.stock_hk);
            }
        } else if (Tools.isHK(info)) {
            Drawable drawable = label.getBackground();
            int codeType = info.getCodeType();
            // Code-type helpers in Tools choose 沪港 or 深港, and other HK code types fall back to the
            // text HK.
            if (Tools.isHK_HUGANG(codeType)) {
                label.setText("沪港");
            } else if (Tools.isHK_SHENGANG(codeType)) {
                label.setText("深港");
            } else {
                label.setText("HK");
            }
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(resources.getColor(R.color.stock_hk));
            } else {
                label.setBackgroundResource(R.color.stock_hk);
            }
        } else if (Tools.isFund(info)) {
            label.setText("基金");
            Drawable drawable = label.getBackground();
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(resources.getColor(R.color.stock_fund));
            } else {
                label.setBackgroundResource(R.color.stock_fund);
            }
        } else if (Tools.isStockOption(info.getCodeType())) {
            label.setText("期权");
            Drawable drawable = label.getBackground();
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(resources.getColor(R.color.stock_option));
            } else {
                label.setBackgroundResource(R.color.stock_option);
            }
        } else if (Tools.isBund(info)) {
            label.setText("债券");
            Drawable drawable = label.getBackground();
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(resources.getColor(R.color.stock_boud));
            } else {
                label.setBackgroundResource(R.color.stock_boud);
            }
        } else if (Tools.isFutures(info)) {
            label.setText("期货");
            Drawable drawable = label.getBackground();
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(resources.getColor(R.color.stock_future));
            } else {
                label.setBackgroundResource(R.color.stock_future);
            }
        } else {
            setDefaultBackground(label);
        }
    }

    /**
     * 设置标签属性为默认
     *
     * @param view view
     */
    public static void setDefaultBackground(TextView view) {
        Resources resources = HsConfiguration.getInstance().getContext().getResources();
        // Clearing the text and making the fill transparent leaves the label in the layout but
        // empty. A GradientDrawable keeps its shape and only its fill changes.
        view.setText(null);
        Drawable drawable = view.getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(resources.getColor(R.color.transparent));
        } else {
            view.setBackgroundResource(R.color.transparent);
        }
    }

    public static int getStockSkinColor(float price, float lastclosePrice) {
        int stockColor = 0;
        // A zero price gets the normal color whatever the previous close is; -0.0f also matches
        // this test.
        if (price == 0) {
            stockColor = SkinManager
                    .getColorValue("marketListViewColorNormal");
        } else {
            // 高于昨收为红色 低于昨收为绿色
            int compare = Float.compare(price, lastclosePrice);
            // Float.compare orders the two prices strictly. With a close of 10.0, a price of 10.5
            // gives a positive result and red, 9.8 gives green, and 10.0 gives the normal color.
            if (compare > 0) {
                stockColor = SkinManager
                        .getColorValue("marketListViewColorRed");
            } else if (compare == 0) {
                stockColor = SkinManager
                        .getColorValue("marketListViewColorNormal");

            } else {
                stockColor = SkinManager
                        .getColorValue("marketListViewColorGreen");
            }

        }
        return stockColor;
    }

    /**
     * 根据code 获取该品种的开盘收盘时间
     *
     * @param code
     * @return code 为空时返回 null
     */
    public static List<SecuTypeTime> getOpenCloseTime(CodeInfo code) {
        // A null code returns null before any configuration lookup.
        if (code == null) {
            return null;
        } else {
            // 先取绑定的时间，没有再按代码类型取时间
            List<SecuTypeTime> boundOpenCloseTime = HsConfiguration.getInstance().getRuntimeConfig().getBoundOpenCloseTime(code);
            // The method falls back only when the bound list is null. A non-null empty list is
            // returned as it is, and the fallback result is passed through unchecked.
            if (boundOpenCloseTime == null) {
                boundOpenCloseTime = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(code.getCodeType());
            }
            return boundOpenCloseTime;
        }

    }
}
