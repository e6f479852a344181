/*
 * Mutable holder for sign-query results, whose public fields are set and read directly.
 */
package com.garvato.core.artist;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArtistState {
  public long uid;
  public int resCode;
  public Set<Long> uidSet = new HashSet();
  public String date;
  public Map<Long, IsSignin2EntValue> dayRecordMap;
  public String signNote;
  public Map<String, String> extendInfo;
  public int rankE;
  public int rankD;
  public int rankC;
  public int rankB;
  public int rankA;
  public int result;

  /**
   * Sets date and signNote to empty strings and both maps to non-null, so readers need no null
   * checks on those four fields.
   */
  public ArtistState() {
    this.date = "";
    this.dayRecordMap = new HashMap();

    this.signNote = "";

    this.extendInfo = new HashMap();
  }
}
