/*
 * Static lookups that turn a bank name into a short name, an icon resource, a support flag and
 * three protocol codes. Matching is by substring in table order, and the first hit wins.
 * getBankName and isSupportBank scan the local bankNames, while getBankIconId scans the name and
 * image tables of BanksGridAdapter, so the two sets of names are kept separately. The three maps
 * are filled once in the static block and keyed by exact name, so a raw branch name that merely
 * contains a bank name finds no entry unless getBankName shortens it first.
 */
package com.bridelia.lib.kh.bankcard;

import android.text.TextUtils;

import com.bridelia.lib.kh.mobileverify.BanksGridAdapter;

import java.util.HashMap;
import java.util.Map;

public class BankUtils {
    /**
     * Returns the image at the index of the first BanksGridAdapter name found inside strBankName.
     * Empty or null input, or no match, gives null. bankImgs must line up index by index with
     * bankNames.
     */
    public static Integer getBankIconId(String strBankName) {
        Integer bankImg = null;
        if (!TextUtils.isEmpty(strBankName)) {
            for (int i = 0; i < BanksGridAdapter.bankNames.length; i++) {
                if (strBankName.contains(BanksGridAdapter.bankNames[i])) {
                    bankImg = BanksGridAdapter.bankImgs[i];
                    break;
                }
            }
        }
        return bankImg;
    }


    /**
     * Order matters because the scan stops at the first contained name. The two entries that
     * getBankName rewrites are alternate spellings of two banks, so longer branch names still
     * match.
     */
    public static String[] bankNames = {"光大银行", "建设银行", "交通银行", "农业银行", "浦发银行", "浦东发展", "平安银行",
            "兴业银行", "上海银行", "招商银行", "中信银行", "中国银行", "民生银行", "邮政储蓄", "广发银行",
            "工商银行", "宁波银行", "广东发展"};

    /**
     * Example: a branch name containing the sixth entry matches it and is rewritten to the fifth
     * entry's short name. Null or empty input, or no match, returns an empty string.
     */
    public static String getBankName(String strBankName) {
        String bankName = "";
        if (!TextUtils.isEmpty(strBankName)) {
            for (int i = 0; i < bankNames.length; i++) {
                if (strBankName.contains(bankNames[i])) {
                    bankName = bankNames[i];
                    break;
                }
            }
            if (bankName.equals("浦东发展")) {
                bankName = "浦发银行";
            }
            if (bankName.equals("广东发展")) {
                bankName = "广发银行";
            }

        }
        return bankName;
    }

    /**
     * Agreement id keyed by exact short name. One bank appears under both a four-character and a
     * six-character key with identical values in all three maps.
     */
    public static Map<String, String> econtractIdMap = new HashMap<>();

    /**
     * Bind-type code per bank, read through getBindType.
     */
    public static Map<String, String> econtractTypeMap = new HashMap<>();

    /**
     * Bank code per bank, read through getBankNo.
     */
    public static Map<String, String> bankNoMap = new HashMap<>();

    static {
        econtractIdMap.put("光大银行", "10074");
        econtractIdMap.put("建设银行", "10061");
        econtractIdMap.put("交通银行", "10072");
        econtractIdMap.put("农业银行", "10060");
        econtractIdMap.put("浦发银行", "10075");
        econtractIdMap.put("平安银行", "10093");
        econtractIdMap.put("兴业银行", "10059");
        econtractIdMap.put("上海银行", "10094");
        econtractIdMap.put("招商银行", "10058");
        econtractIdMap.put("中信银行", "10057");
        econtractIdMap.put("中国银行", "10062");
        econtractIdMap.put("民生银行", "10096");
        econtractIdMap.put("邮政储蓄", "10097");
        econtractIdMap.put("广发银行", "10121");
        econtractIdMap.put("工商银行", "10064");
        econtractIdMap.put("宁波银行", "10120");
        econtractIdMap.put("邮政储蓄银行", "10097");

        econtractTypeMap.put("光大银行", "11");
        econtractTypeMap.put("建设银行", "12");
        econtractTypeMap.put("交通银行", "12");
        econtractTypeMap.put("农业银行", "11");
        econtractTypeMap.put("浦发银行", "11");
        econtractTypeMap.put("平安银行", "11");
        econtractTypeMap.put("兴业银行", "11");
        econtractTypeMap.put("上海银行", "11");
        econtractTypeMap.put("招商银行", "11");
        econtractTypeMap.put("中信银行", "11");
        econtractTypeMap.put("中国银行", "12");
        econtractTypeMap.put("民生银行", "11");
        econtractTypeMap.put("邮政储蓄", "11");
        econtractTypeMap.put("广发银行", "12");
        econtractTypeMap.put("工商银行", "12");
        econtractTypeMap.put("宁波银行", "11");
        econtractTypeMap.put("邮政储蓄银行", "11");

        bankNoMap.put("光大银行", "GDCG");
        bankNoMap.put("建设银行", "JHCG");
        bankNoMap.put("交通银行", "JTCG");
        bankNoMap.put("农业银行", "NHCG");
        bankNoMap.put("浦发银行", "PFCG");
        bankNoMap.put("平安银行", "SFCG");
        bankNoMap.put("兴业银行", "XYCG");
        bankNoMap.put("上海银行", "SHCG");
        bankNoMap.put("招商银行", "ZSCG");
        bankNoMap.put("中信银行", "ZXCG");
        bankNoMap.put("中国银行", "ZHCG");
        bankNoMap.put("民生银行", "MSCG");
        bankNoMap.put("邮政储蓄", "YCCG");
        bankNoMap.put("广发银行", "GFCG");
        bankNoMap.put("工商银行", "GHCG");
        bankNoMap.put("宁波银行", "NBCG");
        bankNoMap.put("邮政储蓄银行", "YCCG");
    }

    /**
     * 获得协议ID
     */
    public static String getEcontractId(String bankName) {
        return econtractIdMap.get(bankName);
    }


    public static String getBankNo(String bankName) {
        return bankNoMap.get(bankName);
    }

    public static String getBindType(String branchBank) {
        return econtractTypeMap.get(branchBank);
    }

    /**
     * Runs the same first-match scan as getBankName but reports only whether a match exists. Since
     * it uses the local list, a bank can count as supported yet have no icon, or the reverse,
     * wherever the two tables differ.
     */
    public static boolean isSupportBank(String strBankName) {
        boolean result = false;
        if (strBankName != null) {
            for (int i = 0; i < bankNames.length; i++) {
                if (strBankName.contains(bankNames[i])) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
