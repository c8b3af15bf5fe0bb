package com.bridelia.mylibrary;

import android.support.annotation.DimenRes;

// Generated dimension resource identifiers.
public final class R2 {

  /**
   * The nested class is named after the Android resource type, so references read R2.dimen.x2.
   * Every field is a static final int with a literal value, so each is a compile-time constant.
   * Such constants can appear in annotation arguments and switch case labels. Java also copies
   * them into every class that reads them, so when a value here changes, each user must be
   * recompiled or it keeps the old number.
   */
  public static final class dimen {
    /**
     * Each value follows the standard Android resource ID layout: package byte, type byte, then a
     * 16-bit entry index. For example, 0x7f05006f splits into package 0x7f, type 0x05 and entry
     * 0x006f (111). Every field in this class shares the 0x7f05 prefix, so only the low 16 bits
     * tell them apart.
     */
    @DimenRes public static final int x2=0x7f05006f;
    /**
     * x3 at 0xde comes just before x30 at 0xdf and x300 at 0xe0. This is the same string ordering
     * that places x2 next to x20 and x200.
     */
    @DimenRes public static final int x3=0x7f0500de;
    /**
     * x4 at 0xfe comes just before x40 at 0xff. That keeps the x4 group (x4, x40 to x49)
     * contiguous from 0xfe to 0x108, followed by x5 at 0x109.
     */
    @DimenRes public static final int x4=0x7f0500fe;
    @DimenRes public static final int x5=0x7f050109;
    @DimenRes public static final int x6=0x7f050114;
    @DimenRes public static final int x7=0x7f05011f;
    @DimenRes public static final int x8=0x7f05012a;
    @DimenRes public static final int x9=0x7f050135;
    /**
     * x20 at 0x70 sits between x2 (0x6f) and x200 (0x71), because the string "x20" sorts between
     * those two names. Because entries follow name order, adding or removing a dimension name can
     * renumber every entry after it. These numbers should not be stored, sent elsewhere or
     * compared across builds.
     */
    @DimenRes public static final int x20=0x7f050070;
    @DimenRes public static final int x21=0x7f05007b;
    @DimenRes public static final int x22=0x7f050086;
    @DimenRes public static final int x23=0x7f050091;
    @DimenRes public static final int x24=0x7f05009c;
    @DimenRes public static final int x25=0x7f0500a7;
    @DimenRes public static final int x26=0x7f0500b2;
    @DimenRes public static final int x27=0x7f0500bd;
    @DimenRes public static final int x28=0x7f0500c8;
    @DimenRes public static final int x29=0x7f0500d3;
    @DimenRes public static final int x30=0x7f0500df;
    @DimenRes public static final int x31=0x7f0500ea;
    @DimenRes public static final int x32=0x7f0500f5;
    @DimenRes public static final int x33=0x7f0500f7;
    @DimenRes public static final int x34=0x7f0500f8;
    @DimenRes public static final int x35=0x7f0500f9;
    @DimenRes public static final int x36=0x7f0500fa;
    @DimenRes public static final int x37=0x7f0500fb;
    @DimenRes public static final int x38=0x7f0500fc;
    @DimenRes public static final int x39=0x7f0500fd;
    @DimenRes public static final int x40=0x7f0500ff;
    @DimenRes public static final int x41=0x7f050100;
    @DimenRes public static final int x42=0x7f050101;
    @DimenRes public static final int x43=0x7f050102;
    @DimenRes public static final int x44=0x7f050103;
    @DimenRes public static final int x45=0x7f050104;
    @DimenRes public static final int x46=0x7f050105;
    @DimenRes public static final int x47=0x7f050106;
    @DimenRes public static final int x48=0x7f050107;
    @DimenRes public static final int x49=0x7f050108;
    @DimenRes public static final int x50=0x7f05010a;
    @DimenRes public static final int x51=0x7f05010b;
    @DimenRes public static final int x52=0x7f05010c;
    @DimenRes public static final int x53=0x7f05010d;
    @DimenRes public static final int x54=0x7f05010e;
    @DimenRes public static final int x55=0x7f05010f;
    @DimenRes public static final int x56=0x7f050110;
    @DimenRes public static final int x57=0x7f050111;
    @DimenRes public static final int x58=0x7f050112;
    @DimenRes public static final int x59=0x7f050113;
    @DimenRes public static final int x60=0x7f050115;
    @DimenRes public static final int x61=0x7f050116;
    @DimenRes public static final int x62=0x7f050117;
    @DimenRes public static final int x63=0x7f050118;
    @DimenRes public static final int x64=0x7f050119;
    @DimenRes public static final int x65=0x7f05011a;
    @DimenRes public static final int x66=0x7f05011b;
    @DimenRes public static final int x67=0x7f05011c;
    @DimenRes public static final int x68=0x7f05011d;
    @DimenRes public static final int x69=0x7f05011e;
    @DimenRes public static final int x70=0x7f050120;
    @DimenRes public static final int x71=0x7f050121;
    @DimenRes public static final int x72=0x7f050122;
    @DimenRes public static final int x73=0x7f050123;
    @DimenRes public static final int x74=0x7f050124;
    @DimenRes public static final int x75=0x7f050125;
    @DimenRes public static final int x76=0x7f050126;
    @DimenRes public static final int x77=0x7f050127;
    @DimenRes public static final int x78=0x7f050128;
    @DimenRes public static final int x79=0x7f050129;
    @DimenRes public static final int x80=0x7f05012b;
    @DimenRes public static final int x81=0x7f05012c;
    @DimenRes public static final int x82=0x7f05012d;
    @DimenRes public static final int x83=0x7f05012e;
    @DimenRes public static final int x84=0x7f05012f;
    @DimenRes public static final int x85=0x7f050130;
    @DimenRes public static final int x86=0x7f050131;
    @DimenRes public static final int x87=0x7f050132;
    @DimenRes public static final int x88=0x7f050133;
    @DimenRes public static final int x89=0x7f050134;
    @DimenRes public static final int x90=0x7f050136;
    @DimenRes public static final int x91=0x7f050137;
    @DimenRes public static final int x92=0x7f050138;
    @DimenRes public static final int x93=0x7f050139;
    @DimenRes public static final int x94=0x7f05013a;
    @DimenRes public static final int x95=0x7f05013b;
    @DimenRes public static final int x96=0x7f05013c;
    @DimenRes public static final int x97=0x7f05013d;
    @DimenRes public static final int x98=0x7f05013e;
    @DimenRes public static final int x99=0x7f05013f;
    /**
     * Entry indexes follow the names sorted as strings, not as numbers. "x191" sorts before "x2",
     * so x191 through x199 take entries 0x66 to 0x6e, below x2 at 0x6f. The order of declarations
     * in this class therefore does not match the order of the IDs.
     */
    @DimenRes public static final int x191=0x7f050066;
    @DimenRes public static final int x192=0x7f050067;
    @DimenRes public static final int x193=0x7f050068;
    @DimenRes public static final int x194=0x7f050069;
    @DimenRes public static final int x195=0x7f05006a;
    @DimenRes public static final int x196=0x7f05006b;
    @DimenRes public static final int x197=0x7f05006c;
    @DimenRes public static final int x198=0x7f05006d;
    @DimenRes public static final int x199=0x7f05006e;
    /**
     * x200 is 0x71, right after x20 at 0x70. x201 through x209 then follow at 0x72 to 0x7a, before
     * x21 takes 0x7b.
     */
    @DimenRes public static final int x200=0x7f050071;
    @DimenRes public static final int x201=0x7f050072;
    @DimenRes public static final int x202=0x7f050073;
    @DimenRes public static final int x203=0x7f050074;
    @DimenRes public static final int x204=0x7f050075;
    @DimenRes public static final int x205=0x7f050076;
    @DimenRes public static final int x206=0x7f050077;
    @DimenRes public static final int x207=0x7f050078;
    @DimenRes public static final int x208=0x7f050079;
    @DimenRes public static final int x209=0x7f05007a;
    @DimenRes public static final int x210=0x7f05007c;
    @DimenRes public static final int x211=0x7f05007d;
    @DimenRes public static final int x212=0x7f05007e;
    @DimenRes public static final int x213=0x7f05007f;
    @DimenRes public static final int x214=0x7f050080;
    @DimenRes public static final int x215=0x7f050081;
    @DimenRes public static final int x216=0x7f050082;
    @DimenRes public static final int x217=0x7f050083;
    @DimenRes public static final int x218=0x7f050084;
    @DimenRes public static final int x219=0x7f050085;
    @DimenRes public static final int x220=0x7f050087;
    @DimenRes public static final int x221=0x7f050088;
    @DimenRes public static final int x222=0x7f050089;
    @DimenRes public static final int x223=0x7f05008a;
    @DimenRes public static final int x224=0x7f05008b;
    @DimenRes public static final int x225=0x7f05008c;
    @DimenRes public static final int x226=0x7f05008d;
    @DimenRes public static final int x227=0x7f05008e;
    @DimenRes public static final int x228=0x7f05008f;
    @DimenRes public static final int x229=0x7f050090;
    @DimenRes public static final int x230=0x7f050092;
    @DimenRes public static final int x231=0x7f050093;
    @DimenRes public static final int x232=0x7f050094;
    @DimenRes public static final int x233=0x7f050095;
    @DimenRes public static final int x234=0x7f050096;
    @DimenRes public static final int x235=0x7f050097;
    @DimenRes public static final int x236=0x7f050098;
    @DimenRes public static final int x237=0x7f050099;
    @DimenRes public static final int x238=0x7f05009a;
    @DimenRes public static final int x239=0x7f05009b;
    @DimenRes public static final int x240=0x7f05009d;
    @DimenRes public static final int x241=0x7f05009e;
    @DimenRes public static final int x242=0x7f05009f;
    @DimenRes public static final int x243=0x7f0500a0;
    @DimenRes public static final int x244=0x7f0500a1;
    @DimenRes public static final int x245=0x7f0500a2;
    @DimenRes public static final int x246=0x7f0500a3;
    @DimenRes public static final int x247=0x7f0500a4;
    @DimenRes public static final int x248=0x7f0500a5;
    @DimenRes public static final int x249=0x7f0500a6;
    @DimenRes public static final int x250=0x7f0500a8;
    @DimenRes public static final int x251=0x7f0500a9;
    @DimenRes public static final int x252=0x7f0500aa;
    @DimenRes public static final int x253=0x7f0500ab;
    @DimenRes public static final int x254=0x7f0500ac;
    @DimenRes public static final int x255=0x7f0500ad;
    @DimenRes public static final int x256=0x7f0500ae;
    @DimenRes public static final int x257=0x7f0500af;
    @DimenRes public static final int x258=0x7f0500b0;
    @DimenRes public static final int x259=0x7f0500b1;
    @DimenRes public static final int x260=0x7f0500b3;
    @DimenRes public static final int x261=0x7f0500b4;
    @DimenRes public static final int x262=0x7f0500b5;
    @DimenRes public static final int x263=0x7f0500b6;
    @DimenRes public static final int x264=0x7f0500b7;
    @DimenRes public static final int x265=0x7f0500b8;
    @DimenRes public static final int x266=0x7f0500b9;
    @DimenRes public static final int x267=0x7f0500ba;
    @DimenRes public static final int x268=0x7f0500bb;
    @DimenRes public static final int x269=0x7f0500bc;
    @DimenRes public static final int x270=0x7f0500be;
    @DimenRes public static final int x271=0x7f0500bf;
    @DimenRes public static final int x272=0x7f0500c0;
    @DimenRes public static final int x273=0x7f0500c1;
    @DimenRes public static final int x274=0x7f0500c2;
    @DimenRes public static final int x275=0x7f0500c3;
    @DimenRes public static final int x276=0x7f0500c4;
    @DimenRes public static final int x277=0x7f0500c5;
    @DimenRes public static final int x278=0x7f0500c6;
    @DimenRes public static final int x279=0x7f0500c7;
    @DimenRes public static final int x280=0x7f0500c9;
    @DimenRes public static final int x281=0x7f0500ca;
    @DimenRes public static final int x282=0x7f0500cb;
    @DimenRes public static final int x283=0x7f0500cc;
    @DimenRes public static final int x284=0x7f0500cd;
    @DimenRes public static final int x285=0x7f0500ce;
    @DimenRes public static final int x286=0x7f0500cf;
    @DimenRes public static final int x287=0x7f0500d0;
    @DimenRes public static final int x288=0x7f0500d1;
    @DimenRes public static final int x289=0x7f0500d2;
    @DimenRes public static final int x290=0x7f0500d4;
    @DimenRes public static final int x291=0x7f0500d5;
    @DimenRes public static final int x292=0x7f0500d6;
    @DimenRes public static final int x293=0x7f0500d7;
    @DimenRes public static final int x294=0x7f0500d8;
    @DimenRes public static final int x295=0x7f0500d9;
    @DimenRes public static final int x296=0x7f0500da;
    @DimenRes public static final int x297=0x7f0500db;
    @DimenRes public static final int x298=0x7f0500dc;
    @DimenRes public static final int x299=0x7f0500dd;
    @DimenRes public static final int x300=0x7f0500e0;
    @DimenRes public static final int x301=0x7f0500e1;
    @DimenRes public static final int x302=0x7f0500e2;
    @DimenRes public static final int x303=0x7f0500e3;
    @DimenRes public static final int x304=0x7f0500e4;
    @DimenRes public static final int x305=0x7f0500e5;
    @DimenRes public static final int x306=0x7f0500e6;
    @DimenRes public static final int x307=0x7f0500e7;
    @DimenRes public static final int x308=0x7f0500e8;
    @DimenRes public static final int x309=0x7f0500e9;
    @DimenRes public static final int x310=0x7f0500eb;
    @DimenRes public static final int x311=0x7f0500ec;
    @DimenRes public static final int x312=0x7f0500ed;
    @DimenRes public static final int x313=0x7f0500ee;
    @DimenRes public static final int x314=0x7f0500ef;
    @DimenRes public static final int x315=0x7f0500f0;
    @DimenRes public static final int x316=0x7f0500f1;
    @DimenRes public static final int x317=0x7f0500f2;
    @DimenRes public static final int x318=0x7f0500f3;
    @DimenRes public static final int x319=0x7f0500f4;
    /**
     * x320 at 0xf6 falls between x32 (0xf5) and x33 (0xf7). x32 has no three-digit names other
     * than x320 in this class, so x33 follows one entry later.
     */
    @DimenRes public static final int x320=0x7f0500f6;
    /**
     * All x names sort before all y names. So y1 at 0x140 directly follows x99 at 0x13f, the
     * highest x entry, and the y group occupies the entries above it.
     */
    @DimenRes public static final int y1=0x7f050140;
    /**
     * y2 at 0x1af sits between y199 (0x1ae) and y20 (0x1b0). The string "y2" sorts after "y199"
     * and before "y20".
     */
    @DimenRes public static final int y2=0x7f0501af;
    /**
     * y10 at 0x141 comes right after y1, and y100 through y109 follow at 0x142 to 0x14b. The
     * string order again puts three-digit names between y10 and y11.
     */
    @DimenRes public static final int y10=0x7f050141;
    @DimenRes public static final int y11=0x7f05014c;
    @DimenRes public static final int y12=0x7f050157;
    @DimenRes public static final int y13=0x7f050162;
    @DimenRes public static final int y14=0x7f05016d;
    @DimenRes public static final int y15=0x7f050178;
    @DimenRes public static final int y16=0x7f050183;
    @DimenRes public static final int y17=0x7f05018e;
    @DimenRes public static final int y18=0x7f050199;
    @DimenRes public static final int y19=0x7f0501a4;
    @DimenRes public static final int y20=0x7f0501b0;
    @DimenRes public static final int y21=0x7f0501bb;
    @DimenRes public static final int y22=0x7f0501c6;
    /**
     * The y group repeats the x pattern: each two-digit name yN is followed by its three-digit
     * names yN0 to yN9, so each block spans eleven entries. For example, y10 is 0x141 and y11 is
     * 0x14c, which is eleven apart.
     */
    @DimenRes public static final int y100=0x7f050142;
    @DimenRes public static final int y101=0x7f050143;
    @DimenRes public static final int y102=0x7f050144;
    @DimenRes public static final int y103=0x7f050145;
    @DimenRes public static final int y104=0x7f050146;
    @DimenRes public static final int y105=0x7f050147;
    @DimenRes public static final int y106=0x7f050148;
    @DimenRes public static final int y107=0x7f050149;
    @DimenRes public static final int y108=0x7f05014a;
    @DimenRes public static final int y109=0x7f05014b;
    @DimenRes public static final int y110=0x7f05014d;
    @DimenRes public static final int y111=0x7f05014e;
    @DimenRes public static final int y112=0x7f05014f;
    @DimenRes public static final int y113=0x7f050150;
    @DimenRes public static final int y114=0x7f050151;
    @DimenRes public static final int y115=0x7f050152;
    @DimenRes public static final int y116=0x7f050153;
    @DimenRes public static final int y117=0x7f050154;
    @DimenRes public static final int y118=0x7f050155;
    @DimenRes public static final int y119=0x7f050156;
    @DimenRes public static final int y120=0x7f050158;
    @DimenRes public static final int y121=0x7f050159;
    @DimenRes public static final int y122=0x7f05015a;
    @DimenRes public static final int y123=0x7f05015b;
    @DimenRes public static final int y124=0x7f05015c;
    @DimenRes public static final int y125=0x7f05015d;
    @DimenRes public static final int y126=0x7f05015e;
    @DimenRes public static final int y127=0x7f05015f;
    @DimenRes public static final int y128=0x7f050160;
    @DimenRes public static final int y129=0x7f050161;
    @DimenRes public static final int y130=0x7f050163;
    @DimenRes public static final int y131=0x7f050164;
    @DimenRes public static final int y132=0x7f050165;
    @DimenRes public static final int y133=0x7f050166;
    @DimenRes public static final int y134=0x7f050167;
    @DimenRes public static final int y135=0x7f050168;
    @DimenRes public static final int y136=0x7f050169;
    @DimenRes public static final int y137=0x7f05016a;
    @DimenRes public static final int y138=0x7f05016b;
    @DimenRes public static final int y139=0x7f05016c;
    @DimenRes public static final int y140=0x7f05016e;
    @DimenRes public static final int y141=0x7f05016f;
    @DimenRes public static final int y142=0x7f050170;
    @DimenRes public static final int y143=0x7f050171;
    @DimenRes public static final int y144=0x7f050172;
    @DimenRes public static final int y145=0x7f050173;
    @DimenRes public static final int y146=0x7f050174;
    @DimenRes public static final int y147=0x7f050175;
    @DimenRes public static final int y148=0x7f050176;
    @DimenRes public static final int y149=0x7f050177;
    @DimenRes public static final int y150=0x7f050179;
    @DimenRes public static final int y151=0x7f05017a;
    @DimenRes public static final int y152=0x7f05017b;
    @DimenRes public static final int y153=0x7f05017c;
    @DimenRes public static final int y154=0x7f05017d;
    @DimenRes public static final int y155=0x7f05017e;
    @DimenRes public static final int y156=0x7f05017f;
    @DimenRes public static final int y157=0x7f050180;
    @DimenRes public static final int y158=0x7f050181;
    @DimenRes public static final int y159=0x7f050182;
    @DimenRes public static final int y160=0x7f050184;
    @DimenRes public static final int y161=0x7f050185;
    @DimenRes public static final int y162=0x7f050186;
    @DimenRes public static final int y163=0x7f050187;
    @DimenRes public static final int y164=0x7f050188;
    @DimenRes public static final int y165=0x7f050189;
    @DimenRes public static final int y166=0x7f05018a;
    @DimenRes public static final int y167=0x7f05018b;
    @DimenRes public static final int y168=0x7f05018c;
    @DimenRes public static final int y169=0x7f05018d;
    @DimenRes public static final int y170=0x7f05018f;
    @DimenRes public static final int y171=0x7f050190;
    @DimenRes public static final int y172=0x7f050191;
    @DimenRes public static final int y173=0x7f050192;
    @DimenRes public static final int y174=0x7f050193;
    @DimenRes public static final int y175=0x7f050194;
    @DimenRes public static final int y176=0x7f050195;
    @DimenRes public static final int y177=0x7f050196;
    @DimenRes public static final int y178=0x7f050197;
    @DimenRes public static final int y179=0x7f050198;
    @DimenRes public static final int y180=0x7f05019a;
    @DimenRes public static final int y181=0x7f05019b;
    @DimenRes public static final int y182=0x7f05019c;
    @DimenRes public static final int y183=0x7f05019d;
    @DimenRes public static final int y184=0x7f05019e;
    @DimenRes public static final int y185=0x7f05019f;
    @DimenRes public static final int y186=0x7f0501a0;
    @DimenRes public static final int y187=0x7f0501a1;
    @DimenRes public static final int y188=0x7f0501a2;
    @DimenRes public static final int y189=0x7f0501a3;
    @DimenRes public static final int y190=0x7f0501a5;
    @DimenRes public static final int y191=0x7f0501a6;
    @DimenRes public static final int y192=0x7f0501a7;
    @DimenRes public static final int y193=0x7f0501a8;
    @DimenRes public static final int y194=0x7f0501a9;
    @DimenRes public static final int y195=0x7f0501aa;
    @DimenRes public static final int y196=0x7f0501ab;
    @DimenRes public static final int y197=0x7f0501ac;
    @DimenRes public static final int y198=0x7f0501ad;
    @DimenRes public static final int y199=0x7f0501ae;
    @DimenRes public static final int y200=0x7f0501b1;
    @DimenRes public static final int y201=0x7f0501b2;
    @DimenRes public static final int y202=0x7f0501b3;
    @DimenRes public static final int y203=0x7f0501b4;
    @DimenRes public static final int y204=0x7f0501b5;
    @DimenRes public static final int y205=0x7f0501b6;
    @DimenRes public static final int y206=0x7f0501b7;
    @DimenRes public static final int y207=0x7f0501b8;
    @DimenRes public static final int y208=0x7f0501b9;
    @DimenRes public static final int y209=0x7f0501ba;
    @DimenRes public static final int y210=0x7f0501bc;
    @DimenRes public static final int y211=0x7f0501bd;
    @DimenRes public static final int y212=0x7f0501be;
    @DimenRes public static final int y213=0x7f0501bf;
    @DimenRes public static final int y214=0x7f0501c0;
    @DimenRes public static final int y215=0x7f0501c1;
    @DimenRes public static final int y216=0x7f0501c2;
    @DimenRes public static final int y217=0x7f0501c3;
    @DimenRes public static final int y218=0x7f0501c4;
    @DimenRes public static final int y219=0x7f0501c5;
    @DimenRes public static final int y220=0x7f0501c7;
    @DimenRes public static final int y221=0x7f0501c8;
    @DimenRes public static final int y222=0x7f0501c9;
    @DimenRes public static final int y223=0x7f0501ca;
    /**
     * y224 at 0x1cb holds the highest entry in this class. That follows from "y224" sorting after
     * "y22" (0x1c6) and y220 through y223.
     */
    @DimenRes public static final int y224=0x7f0501cb;
  }
}
