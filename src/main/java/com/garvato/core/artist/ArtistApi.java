/*
 * Declares the client calls for artist sign-in and fan queries: signing an anchor, querying daily
 * sign counts and sign info, and reading fan lists and fan counts. Single ids are passed as long,
 * while id sets and id lists use the protocol's Uint32 type.
 */
package com.garvato.core.artist;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Set;

public interface ArtistApi {
  void artistSign(long signUid, long anchorId, int signType, int signTime, int ticketType, int Score,
      int signLevel, String designNote);

  void queryAnchorDaySignCount(long uid, Set<Uint32> uidSet, String date);

  void questArtistSignInfo(long seq, Set<Uint32> uidSet, String anchorUid, int signStat,
      int isAll, int pageStart, int month);

  void queryAnchorFansList(long anchorId, int pageStart, int pageSize);

  void queryUserFansNum(long uid);

  void queryMyFansListInfo(long uid, long anchorId);

  void queryUserFansList(long uid, int pageStart, int pageSize);

  void batchQueryFansNum(long uid, List<Uint32> anchorUidList);
}
