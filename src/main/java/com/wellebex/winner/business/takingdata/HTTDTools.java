/*
 * Translates string keys raised by the app's screens into fixed event codes and passes them to
 * TDBaseTools. Each public static method owns its own key table and walks it as an if/else chain
 * on String.equals. A key that is not in the table sends nothing, and a null key throws
 * NullPointerException at the first comparison. Some branches widen the choice with outside state:
 * the current trade session from HsConfiguration, a passed TradeType, or a buy flag and trade
 * kind. onPageStart and onPageEnd share one key table, so the start and end of a page carry the
 * same code.
 */
package com.wellebex.winner.business.takingdata;

import android.content.Context;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Session;
import com.wellebex.common.model.TradeType;
import com.hundusn.statistic.TDBaseTools;

/**
 * Holds no state, and every method is static. Apart from the two session branches of onClickEvent,
 * each method reads only its arguments.
 */
public class HTTDTools
{
  /**
   * Maps click keys from the TD0000xx, TD1000xx, TD2000xx and TD3000xx families to one event code
   * each. TD000017 and TD000018 are the exceptions, because their code depends on the current
   * session. Comparison is exact and case-sensitive, so "td000001", or a key with a trailing
   * space, falls through and sends nothing.
   */
  public static void onClickEvent(Context context, String key)
  {
    // Each key is a distinct literal, so at most one branch runs per call. The order of the chain
    // only changes how many comparisons a late key such as TD300009 costs.
    if (key.equals("TD000001"))
    {
      TDBaseTools.onEvent(context, "100105");
    }
    else if (key.equals("TD000002"))
    {
      TDBaseTools.onEvent(context, "100106");
    }
    else if (key.equals("TD000003"))
    {
      TDBaseTools.onEvent(context, "100107");
    }
    else if (key.equals("TD000004"))
    {
      TDBaseTools.onEvent(context, "100108");
    }
    else if (key.equals("TD000005"))
    {
      TDBaseTools.onEvent(context, "100109");
    }
    else if (key.equals("TD000006"))
    {
      TDBaseTools.onEvent(context, "100110");
    }
    else if (key.equals("TD000007"))
    {
      TDBaseTools.onEvent(context, "100111");
    }
    else if (key.equals("TD000008"))
    {
      TDBaseTools.onEvent(context, "100112");
    }
    else if (key.equals("TD000009"))
    {
      TDBaseTools.onEvent(context, "100113");
    }
    else if (key.equals("TD000010"))
    {
      TDBaseTools.onEvent(context, "100114");
    }
    else if (key.equals("TD000011"))
    {
      TDBaseTools.onEvent(context, "100115");
    }
    else if (key.equals("TD000012"))
    {
      TDBaseTools.onEvent(context, "100116");
    }
    else if (key.equals("TD000013"))
    {
      TDBaseTools.onEvent(context, "100117");
    }
    else if (key.equals("TD000014"))
    {
      TDBaseTools.onEvent(context, "100118");
    }
    else if (key.equals("TD000015"))
    {
      TDBaseTools.onEvent(context, "100119");
    }
    else if (key.equals("TD000016"))
    {
      TDBaseTools.onEvent(context, "100120");
    }
    else if (key.equals("TD000017"))
    {
      // The session is fetched when the click is reported, so the code sent follows whichever
      // session is current at that moment.
      Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
      // A stock session sends one code and a margin session another. With no session, or with a
      // trade type that is neither, nothing is sent. Stock is tested first, so it wins if both
      // checks were true.
      if ((session != null) && (session.getTradeType().isStock()))
        TDBaseTools.onEvent(context, "000387");
      else if ((session != null) && (session.getTradeType().isMargin()))
        TDBaseTools.onEvent(context, "000437");
    }
    else if (key.equals("TD000018"))
    {
      // Follows the same session rule as TD000017 with its own pair of codes; for example, a
      // margin session sends "000438".
      Session session = HsConfiguration.getInstance().getTradeConfig().getCurrentSession();
      if ((session != null) && (session.getTradeType().isStock()))
        TDBaseTools.onEvent(context, "000388");
      else if ((session != null) && (session.getTradeType().isMargin()))
        TDBaseTools.onEvent(context, "000438");
    }
    else if (key.equals("TD100001"))
    {
      // TD100001 and TD300001 send the same code, so the two clicks cannot be told apart from the
      // code alone.
      TDBaseTools.onEvent(context, "000250");
    }
    else if (key.equals("TD100002"))
    {
      TDBaseTools.onEvent(context, "100445");
    }
    else if (key.equals("TD100003"))
    {
      TDBaseTools.onEvent(context, "100446");
    }
    else if (key.equals("TD100004"))
    {
      TDBaseTools.onEvent(context, "100447");
    }
    else if (key.equals("TD100005"))
    {
      TDBaseTools.onEvent(context, "100448");
    }
    else if (key.equals("TD100006"))
    {
      // TD100006 to TD100010 map in step onto 201001 to 201005. TD100016 and TD100017 continue
      // that run further down with 201006 and 201007.
      TDBaseTools.onEvent(context, "201001");
    }
    else if (key.equals("TD100007"))
    {
      TDBaseTools.onEvent(context, "201002");
    }
    else if (key.equals("TD100008"))
    {
      TDBaseTools.onEvent(context, "201003");
    }
    else if (key.equals("TD100009"))
    {
      TDBaseTools.onEvent(context, "201004");
    }
    else if (key.equals("TD100010"))
    {
      TDBaseTools.onEvent(context, "201005");
    }
    else if (key.equals("TD100011"))
    {
      TDBaseTools.onEvent(context, "100450");
    }
    else if (key.equals("TD100012"))
    {
      TDBaseTools.onEvent(context, "000471");
    }
    else if (key.equals("TD100013"))
    {
      TDBaseTools.onEvent(context, "101013");
    }
    else if (key.equals("TD100014"))
    {
      TDBaseTools.onEvent(context, "101014");
    }
    else if (key.equals("TD100015"))
    {
      TDBaseTools.onEvent(context, "101016");
    }
    else if (key.equals("TD100016"))
    {
      TDBaseTools.onEvent(context, "201006");
    }
    else if (key.equals("TD100017"))
    {
      TDBaseTools.onEvent(context, "201007");
    }
    else if (key.equals("TD200001"))
    {
      TDBaseTools.onEvent(context, "100449");
    }
    else if (key.equals("TD200002"))
    {
      TDBaseTools.onEvent(context, "000470");
    }
    else if (key.equals("TD200003"))
    {
      TDBaseTools.onEvent(context, "101006");
    }
    else if (key.equals("TD200004"))
    {
      TDBaseTools.onEvent(context, "101007");
    }
    else if (key.equals("TD200005"))
    {
      TDBaseTools.onEvent(context, "101008");
    }
    else if (key.equals("TD200006"))
    {
      TDBaseTools.onEvent(context, "101009");
    }
    else if (key.equals("TD200007"))
    {
      TDBaseTools.onEvent(context, "101010");
    }
    else if (key.equals("TD200008"))
    {
      // TD200008 to TD200013 map one to one onto 200001 to 200006, so TD200010 sends "200003". The
      // codes are literals and are not computed, so each new key needs its own branch.
      TDBaseTools.onEvent(context, "200001");
    }
    else if (key.equals("TD200009"))
    {
      TDBaseTools.onEvent(context, "200002");
    }
    else if (key.equals("TD200010"))
    {
      TDBaseTools.onEvent(context, "200003");
    }
    else if (key.equals("TD200011"))
    {
      TDBaseTools.onEvent(context, "200004");
    }
    else if (key.equals("TD200012"))
    {
      TDBaseTools.onEvent(context, "200005");
    }
    else if (key.equals("TD200013"))
    {
      TDBaseTools.onEvent(context, "200006");
    }
    else if (key.equals("TD300001"))
    {
      TDBaseTools.onEvent(context, "000250");
    }
    else if (key.equals("TD300002"))
    {
      // TD300002 to TD300009 map in step onto 202001 to 202008; for example, TD300005 sends
      // "202004".
      TDBaseTools.onEvent(context, "202001");
    }
    else if (key.equals("TD300003"))
    {
      TDBaseTools.onEvent(context, "202002");
    }
    else if (key.equals("TD300004"))
    {
      TDBaseTools.onEvent(context, "202003");
    }
    else if (key.equals("TD300005"))
    {
      TDBaseTools.onEvent(context, "202004");
    }
    else if (key.equals("TD300006"))
    {
      TDBaseTools.onEvent(context, "202005");
    }
    else if (key.equals("TD300007"))
    {
      TDBaseTools.onEvent(context, "202006");
    }
    else if (key.equals("TD300008"))
    {
      TDBaseTools.onEvent(context, "202007");
    }
    else if (key.equals("TD300009"))
    {
      TDBaseTools.onEvent(context, "202008");
    }
  }

  /**
   * Maps keys TD400001 to TD400007 to a stock or margin code chosen by the passed trade type.
   * tradeType is dereferenced only after a key matches. A null type with an unknown key therefore
   * returns quietly, but a null type with a known key throws NullPointerException.
   */
  public static void onLoginEvent(Context context, String key, TradeType tradeType)
  {
    if (key.equals("TD400001"))
    {
      // Stock is checked before margin, and a trade type that is neither sends nothing. For
      // example, key TD400002 with a margin type sends "205002".
      if (tradeType.isStock())
        TDBaseTools.onEvent(context, "204001");
      else if (tradeType.isMargin())
        TDBaseTools.onEvent(context, "205001");
    }
    else if (key.equals("TD400002"))
    {
      if (tradeType.isStock())
        TDBaseTools.onEvent(context, "100670");
      else if (tradeType.isMargin())
        TDBaseTools.onEvent(context, "205002");
    }
    else if (key.equals("TD400003"))
    {
      if (tradeType.isStock())
        TDBaseTools.onEvent(context, "100671");
      else if (tradeType.isMargin())
        TDBaseTools.onEvent(context, "205003");
    }
    else if (key.equals("TD400004"))
    {
      if (tradeType.isStock())
        TDBaseTools.onEvent(context, "100672");
      else if (tradeType.isMargin())
        TDBaseTools.onEvent(context, "205004");
    }
    else if (key.equals("TD400005"))
    {
      if (tradeType.isStock())
        TDBaseTools.onEvent(context, "100674");
      else if (tradeType.isMargin())
        TDBaseTools.onEvent(context, "205005");
    }
    else if (key.equals("TD400006"))
    {
      if (tradeType.isStock())
        TDBaseTools.onEvent(context, "204002");
      else if (tradeType.isMargin())
        TDBaseTools.onEvent(context, "205006");
    }
    else if (key.equals("TD400007"))
    {
      if (tradeType.isStock())
        TDBaseTools.onEvent(context, "204003");
      else if (tradeType.isMargin())
        TDBaseTools.onEvent(context, "205007");
    }
  }

  /**
   * Maps another family of keys to one event code each. These are plain strings such as "1-71",
   * "1-21-31" or "trade" rather than TD-prefixed keys.
   */
  public static void onBottomEvent(Context context, String key)
  {
    // Matching is by whole string, so "1-7" does not match "1-71" or "1-73", and the order of
    // these branches has no effect on the result.
    if (key.equals("1-71"))
    {
      TDBaseTools.onEvent(context, "100100");
    }
    else if (key.equals("1-72"))
    {
      TDBaseTools.onEvent(context, "100101");
    }
    else if (key.equals("trade"))
    {
      TDBaseTools.onEvent(context, "100102");
    }
    else if (key.equals("1-73"))
    {
      TDBaseTools.onEvent(context, "100103");
    }
    else if (key.equals("1-55"))
    {
      TDBaseTools.onEvent(context, "100104");
    }
    else if (key.equals("1-18"))
    {
      TDBaseTools.onEvent(context, "000004");
    }
    else if (key.equals("1-21-31"))
    {
      TDBaseTools.onEvent(context, "000002");
    }
    else if (key.equals("1-7"))
    {
      TDBaseTools.onEvent(context, "000001");
    }
    else if (key.equals("1-4"))
    {
      TDBaseTools.onEvent(context, "000000");
    }
  }

  /**
   * Reports a page end through TDBaseTools.onPageEnd using the same TD6000xx table as onPageStart.
   * When a key is added or its code is altered, both methods must be changed together, or a start
   * and an end would be sent under different codes.
   */
  public static void onPageEnd(Context context, String key)
  {
    // An unknown key makes no call at all.
    if (key.equals("TD600001"))
    {
      TDBaseTools.onPageEnd(context, "000101");
    }
    else if (key.equals("TD600002"))
    {
      TDBaseTools.onPageEnd(context, "000102");
    }
    else if (key.equals("TD600003"))
    {
      TDBaseTools.onPageEnd(context, "000103");
    }
    else if (key.equals("TD600004"))
    {
      TDBaseTools.onPageEnd(context, "000104");
    }
    else if (key.equals("TD600005"))
    {
      TDBaseTools.onPageEnd(context, "000105");
    }
    else if (key.equals("TD600006"))
    {
      TDBaseTools.onPageEnd(context, "000201");
    }
    else if (key.equals("TD600007"))
    {
      TDBaseTools.onPageEnd(context, "000202");
    }
    else if (key.equals("TD600008"))
    {
      TDBaseTools.onPageEnd(context, "000203");
    }
    else if (key.equals("TD600009"))
    {
      TDBaseTools.onPageEnd(context, "000204");
    }
    else if (key.equals("TD600010"))
    {
      TDBaseTools.onPageEnd(context, "000205");
    }
    else if (key.equals("TD600011"))
    {
      TDBaseTools.onPageEnd(context, "000206");
    }
    else if (key.equals("TD600012"))
    {
      // Codes are passed exactly as written, including the trailing plus sign on TD600012 and
      // TD600013. The same strings appear in onPageStart, so editing only one side would pair a
      // start with a different end.
      TDBaseTools.onPageEnd(context, "000207+");
    }
    else if (key.equals("TD600013"))
    {
      TDBaseTools.onPageEnd(context, "000231+");
    }
    else if (key.equals("TD600014"))
    {
      TDBaseTools.onPageEnd(context, "000250");
    }
    else if (key.equals("TD600015"))
    {
      TDBaseTools.onPageEnd(context, "000251");
    }
    else if (key.equals("TD600016"))
    {
      TDBaseTools.onPageEnd(context, "000253");
    }
    else if (key.equals("TD600017"))
    {
      TDBaseTools.onPageEnd(context, "000254");
    }
    else if (key.equals("TD600018"))
    {
      TDBaseTools.onPageEnd(context, "000256");
    }
    else if (key.equals("TD600019"))
    {
      TDBaseTools.onPageEnd(context, "000257");
    }
  }

  /**
   * Mirrors onPageEnd but reports the page start, and each key here must map to the same code as
   * there. For example, TD600015 starts "000251" and onPageEnd ends "000251".
   */
  public static void onPageStart(Context context, String key)
  {
    if (key.equals("TD600001"))
    {
      TDBaseTools.onPageStart(context, "000101");
    }
    else if (key.equals("TD600002"))
    {
      TDBaseTools.onPageStart(context, "000102");
    }
    else if (key.equals("TD600003"))
    {
      TDBaseTools.onPageStart(context, "000103");
    }
    else if (key.equals("TD600004"))
    {
      TDBaseTools.onPageStart(context, "000104");
    }
    else if (key.equals("TD600005"))
    {
      TDBaseTools.onPageStart(context, "000105");
    }
    else if (key.equals("TD600006"))
    {
      TDBaseTools.onPageStart(context, "000201");
    }
    else if (key.equals("TD600007"))
    {
      TDBaseTools.onPageStart(context, "000202");
    }
    else if (key.equals("TD600008"))
    {
      TDBaseTools.onPageStart(context, "000203");
    }
    else if (key.equals("TD600009"))
    {
      TDBaseTools.onPageStart(context, "000204");
    }
    else if (key.equals("TD600010"))
    {
      TDBaseTools.onPageStart(context, "000205");
    }
    else if (key.equals("TD600011"))
    {
      TDBaseTools.onPageStart(context, "000206");
    }
    else if (key.equals("TD600012"))
    {
      TDBaseTools.onPageStart(context, "000207+");
    }
    else if (key.equals("TD600013"))
    {
      TDBaseTools.onPageStart(context, "000231+");
    }
    else if (key.equals("TD600014"))
    {
      TDBaseTools.onPageStart(context, "000250");
    }
    else if (key.equals("TD600015"))
    {
      TDBaseTools.onPageStart(context, "000251");
    }
    else if (key.equals("TD600016"))
    {
      TDBaseTools.onPageStart(context, "000253");
    }
    else if (key.equals("TD600017"))
    {
      TDBaseTools.onPageStart(context, "000254");
    }
    else if (key.equals("TD600018"))
    {
      TDBaseTools.onPageStart(context, "000256");
    }
    else if (key.equals("TD600019"))
    {
      TDBaseTools.onPageStart(context, "000257");
    }
  }

  /**
   * Sends trading events whose code depends on the key, the buy flag and tradeKind. Only tradeKind
   * 1 and 3 are handled. Any other value, such as 0 or 2, sends nothing even for a known key.
   */
  public static void onBuystockEvent(Context context, String key, boolean isBuy, int tradeKind)
  {
    if (key.equals("TD500002"))
    {
      // For most keys the choice is a two-by-two grid: tradeKind picks a pair of codes and isBuy
      // picks one within it. For example, TD500002 with isBuy false and tradeKind 3 reaches the
      // else branch below and sends "100910".
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100681");
        else
          TDBaseTools.onEvent(context, "100701");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100889");
        else
          TDBaseTools.onEvent(context, "100910");
      }
    }
    else if (key.equals("TD500003"))
    {
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100689");
        else
          TDBaseTools.onEvent(context, "100709");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100898");
        else
          TDBaseTools.onEvent(context, "100919");
      }
    }
    else if (key.equals("TD500004"))
    {
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100683");
        else
          TDBaseTools.onEvent(context, "100703");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100892");
        else
          TDBaseTools.onEvent(context, "100913");
      }
    }
    else if (key.equals("TD500005"))
    {
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100687");
        else
          TDBaseTools.onEvent(context, "100707");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100896");
        else
          TDBaseTools.onEvent(context, "100917");
      }
    }
    else if (key.equals("TD500006"))
    {
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100686");
        else
          TDBaseTools.onEvent(context, "100706");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100895");
        else
          TDBaseTools.onEvent(context, "100916");
      }
    }
    else if (key.equals("TD500007"))
    {
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100685");
        else
          TDBaseTools.onEvent(context, "100705");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100894");
        else
          TDBaseTools.onEvent(context, "100915");
      }
    }
    else if (key.equals("TD500008"))
    {
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100684");
        else
          TDBaseTools.onEvent(context, "100704");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "100893");
        else
          TDBaseTools.onEvent(context, "100914");
      }
    }
    else if (key.equals("TD500009"))
    {
      // TD500009 ignores isBuy and only tradeKind chooses, so a buy and a sell with tradeKind 1
      // both send "100688".
      if (tradeKind == 1)
        TDBaseTools.onEvent(context, "100688");
      else if (tradeKind == 3)
        TDBaseTools.onEvent(context, "100897");
    }
    else if (key.equals("TD500014"))
    {
      // TD500014 also ignores isBuy. It sits between TD500009 and TD500010 in the chain, which
      // changes nothing because keys are compared by exact equality.
      if (tradeKind == 1)
        TDBaseTools.onEvent(context, "100708");
      else if (tradeKind == 3)
        TDBaseTools.onEvent(context, "100918");
    }
    else if (key.equals("TD500010"))
    {
      // TD500010 to TD500012 use the prefixes 206, 207, 208 and 209 for kind 1 buy, kind 1 sell,
      // kind 3 buy and kind 3 sell, in that order. The last digit of the code follows the key:
      // TD500011 with kind 3 and a sell sends "209002".
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "206001");
        else
          TDBaseTools.onEvent(context, "207001");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "208001");
        else
          TDBaseTools.onEvent(context, "209001");
      }
    }
    else if (key.equals("TD500011"))
    {
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "206002");
        else
          TDBaseTools.onEvent(context, "207002");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "208002");
        else
          TDBaseTools.onEvent(context, "209002");
      }
    }
    else if (key.equals("TD500012"))
    {
      if (tradeKind == 1)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "206003");
        else
          TDBaseTools.onEvent(context, "207003");
      }
      else if (tradeKind == 3)
      {
        if (isBuy)
          TDBaseTools.onEvent(context, "208003");
        else
          TDBaseTools.onEvent(context, "209003");
      }
    }
    else if (key.equals("TD500013"))
    {
      // TD500013 ignores isBuy and fills the fourth slot of the buy prefixes, giving 206004 for
      // kind 1 or 208004 for kind 3.
      if (tradeKind == 1)
        TDBaseTools.onEvent(context, "206004");
      else if (tradeKind == 3)
        TDBaseTools.onEvent(context, "208004");
    }
    else if (key.equals("TD500015"))
    {
      // TD500015 is chosen by tradeKind alone, like TD500013, but fills the sell prefixes; for
      // example, tradeKind 3 sends "209004".
      if (tradeKind == 1)
        TDBaseTools.onEvent(context, "207004");
      else if (tradeKind == 3)
        TDBaseTools.onEvent(context, "209004");
    }
  }
}
