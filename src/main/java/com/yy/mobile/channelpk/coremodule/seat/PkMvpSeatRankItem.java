/*
 * Holds one seat's entry in the PK MVP ranking as public mutable fields. It has getters for the
 * display flags, and refreshMySelf recomputes whether the entry belongs to the logged-in user.
 */
package com.yy.mobile.channelpk.coremodule.seat;

import com.yy.mobile.bizmodel.login.LoginUtil;

public class PkMvpSeatRankItem
{
  public String headUrl;
  public boolean isFailed = false;
  public boolean isFirstRank = false;
  public boolean isMvp = false;
  public boolean isMySelf = false;
  public boolean isOurTeam;
  public String nick;
  public int rank;
  public long uid;
  
  /**
   * Sets isMySelf by comparing uid with LoginUtil.getUid() and returns the new value. A uid of 0
   * never counts as the current user, so an unfilled seat is never flagged as mine even if
   * getUid() also returns 0.
   */
  public boolean refreshMySelf()
  {
    if ((this.uid != 0L) && (this.uid == LoginUtil.getUid())) {
      this.isMySelf = true;
    } else {
      this.isMySelf = false;
    }
    return this.isMySelf;
  }
  
  public String getHeadUrl() {
    return this.headUrl;
  }
  
  public boolean isOurTeam() {
    return this.isOurTeam;
  }
  
  public int getRank() {
    return this.rank;
  }
  
  public boolean isFailed() {
    return this.isFailed;
  }
  
  public boolean isMvp() {
    return this.isMvp;
  }
  
  public boolean isFirstRank() {
    return this.isFirstRank;
  }
  
  /**
   * Lists every field for logging, with headUrl and nick wrapped in single quotes.
   */
  @Override
  public String toString()
  {
    return "PkMvpSeatRankItem{uid=" + this.uid + ", rank=" + this.rank + ", headUrl='" + this.headUrl + '\'' + ", isOurTeam=" + this.isOurTeam + ", isMvp=" + this.isMvp + ", isFailse=" + this.isFailed + ", nick='" + this.nick + '\'' + ", isFirstRank=" + this.isFirstRank + '}';
  }
}
