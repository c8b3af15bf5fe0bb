/*
 * Translates TDSX-prefixed keys into event codes for TDBaseTools.onEvent through two overloads
 * whose key sets do not overlap. The two-argument overload sends the code alone, and the
 * three-argument one also forwards a caller-supplied label. A key from the other overload's set,
 * an unknown key or a differently cased key sends nothing, and a null key throws
 * NullPointerException.
 */
package com.wellebex.winner.business.takingdata;

import android.content.Context;

import com.hundusn.statistic.TDBaseTools;

public class SXTDTools
{
  /**
   * Handles the keys that take no label. Through TDSX0020 the code is the key number plus 100027,
   * so TDSX0019 sends "100046". From TDSX0024 the codes jump ("100059"), so the table has to be
   * read rather than computed.
   */
  public static void onClickEvent(Context context, String key)
  {
    if (key.equals("TDSX0001"))
    {
      TDBaseTools.onEvent(context, "100028");
    }
    else if (key.equals("TDSX0002"))
    {
      TDBaseTools.onEvent(context, "100029");
    }
    else if (key.equals("TDSX0003"))
    {
      TDBaseTools.onEvent(context, "100030");
    }
    else if (key.equals("TDSX0004"))
    {
      TDBaseTools.onEvent(context, "100031");
    }
    else if (key.equals("TDSX0005"))
    {
      TDBaseTools.onEvent(context, "100032");
    }
    else if (key.equals("TDSX0006"))
    {
      TDBaseTools.onEvent(context, "100033");
    }
    else if (key.equals("TDSX0007"))
    {
      TDBaseTools.onEvent(context, "100034");
    }
    else if (key.equals("TDSX0008"))
    {
      TDBaseTools.onEvent(context, "100035");
    }
    else if (key.equals("TDSX0009"))
    {
      TDBaseTools.onEvent(context, "100036");
    }
    else if (key.equals("TDSX0010"))
    {
      TDBaseTools.onEvent(context, "100037");
    }
    else if (key.equals("TDSX0011"))
    {
      TDBaseTools.onEvent(context, "100038");
    }
    else if (key.equals("TDSX0012"))
    {
      TDBaseTools.onEvent(context, "100039");
    }
    else if (key.equals("TDSX0013"))
    {
      TDBaseTools.onEvent(context, "100040");
    }
    else if (key.equals("TDSX0014"))
    {
      TDBaseTools.onEvent(context, "100041");
    }
    else if (key.equals("TDSX0015"))
    {
      TDBaseTools.onEvent(context, "100042");
    }
    else if (key.equals("TDSX0019"))
    {
      TDBaseTools.onEvent(context, "100046");
    }
    else if (key.equals("TDSX0020"))
    {
      TDBaseTools.onEvent(context, "100047");
    }
    else if (key.equals("TDSX0024"))
    {
      TDBaseTools.onEvent(context, "100059");
    }
    else if (key.equals("TDSX0025"))
    {
      TDBaseTools.onEvent(context, "100060");
    }
    else if (key.equals("TDSX0026"))
    {
      TDBaseTools.onEvent(context, "100061");
    }
    else if (key.equals("TDSX0027"))
    {
      TDBaseTools.onEvent(context, "100062");
    }
    else if (key.equals("TDSX0028"))
    {
      TDBaseTools.onEvent(context, "100063");
    }
    else if (key.equals("TDSX0029"))
    {
      TDBaseTools.onEvent(context, "100064");
    }
    else if (key.equals("TDSX0030"))
    {
      TDBaseTools.onEvent(context, "100065");
    }
    else if (key.equals("TDSX0031"))
    {
      TDBaseTools.onEvent(context, "100066");
    }
    else if (key.equals("TDSX0032"))
    {
      TDBaseTools.onEvent(context, "100067");
    }
    else if (key.equals("TDSX0033"))
    {
      TDBaseTools.onEvent(context, "100068");
    }
  }

  /**
   * Handles the label-carrying keys TDSX0016 to TDSX0018 and TDSX0021 to TDSX0023. The label is
   * passed through unchanged, and any null or empty check is left to TDBaseTools.
   */
  public static void onClickEvent(Context context, String key, String label)
  {
    if (key.equals("TDSX0016"))
    {
      TDBaseTools.onEvent(context, "100043", label);
    }
    else if (key.equals("TDSX0017"))
    {
      TDBaseTools.onEvent(context, "100044", label);
    }
    else if (key.equals("TDSX0018"))
    {
      TDBaseTools.onEvent(context, "100045", label);
    }
    else if (key.equals("TDSX0021"))
    {
      // TDSX0021 sends "100048", but TDSX0022 jumps to "100054", so neighbouring keys do not imply
      // neighbouring codes.
      TDBaseTools.onEvent(context, "100048", label);
    }
    else if (key.equals("TDSX0022"))
    {
      TDBaseTools.onEvent(context, "100054", label);
    }
    else if (key.equals("TDSX0023"))
    {
      TDBaseTools.onEvent(context, "100055", label);
    }
  }
}
